/*
 * Gson response wrapper holding a success flag and optional device details.
 */
package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

data class DeviceDetailResponseModel(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("data") val data: DeviceDetails?,
)
