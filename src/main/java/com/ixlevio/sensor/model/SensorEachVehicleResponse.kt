package com.ixlevio.sensor.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Both fields may be null; sensor_data maps to JsonObject rather than a typed model.
 */
data class SensorEachVehicleResponse(
    @SerializedName("truck_id") val truckID: Int? = null,
    @SerializedName("sensor_data") val data: JsonObject? = null
)
