/*
 * Gson request body that carries a vehicle's edited display number.
 */
package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

data class DisplayNumberEditRequestModel(
    @SerializedName("display_number")
    val displayNumber : String
)
