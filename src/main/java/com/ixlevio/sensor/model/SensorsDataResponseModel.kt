package com.ixlevio.sensor.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One vehicle's current sensor values: data maps each sensor id to its reading.
 */
data class SensorsDataResponseModel(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: JsonObject? = null
)
