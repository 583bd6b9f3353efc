/*
 * Gson model holding the location read from a JSON geometry key.
 */
package com.ixlevio.fuel.pumps.model

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("location")
    var location: Location? = null
)
