/*
 * Gson target for a response that carries a success flag and one VehicleIcon, both nullable.
 */
package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

data class VehicleIconResponseModel(@SerializedName("success")
                                    val success: Boolean?,
                                    @SerializedName("data")
                                    val data: VehicleIcon?)
