/*
 * Holds per-vehicle sensor responses; the JSON "success" flag lands in the Boolean named
 * sensorName.
 */
package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

data class SensorAllVehicleResponse(
    @SerializedName("success") val sensorName: Boolean? = null,
    @SerializedName("data") val data: List<SensorEachVehicleResponse>? = null
)
