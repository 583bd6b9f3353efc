/*
 * Holds one sensor's details as Gson maps them; sensorId has no SerializedName, so Gson matches it
 * by its own name, and value fields arrive as strings.
 */
package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

data class SensorData(
    var sensorId: String,
    @SerializedName("display_name") val sensorName: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("value_in_percentage") val valuePercentage: String? = null,
    @SerializedName("uuid") val uuid: Long? = null
)
