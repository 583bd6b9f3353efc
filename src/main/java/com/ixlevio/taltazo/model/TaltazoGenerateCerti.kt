/*
 * Gson model of certificate details (name, address, vehicle make and chassis number), each mapped
 * to its snake_case JSON key.
 */
package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName

data class TaltazoGenerateCerti(
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("vehicle_make")
    val vehicleMake: String,
    @SerializedName("chassis_number")
    val chassisNumber: String
)
