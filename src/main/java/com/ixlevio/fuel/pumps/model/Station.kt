/*
 * Gson model of one station with its geometry and identifiers, where every field is nullable and
 * defaults to null.
 */
package com.ixlevio.fuel.pumps.model

import com.google.gson.annotations.SerializedName

class Station(
    @SerializedName("geometry")
    var geometry: Geometry? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("place_id")
    var placeId: String? = null,
    @SerializedName("reference")
    var reference: String? = null
)
