/*
 * Pairs one vehicle_id with a list of sensor_uuids inside FuelStatisticRequestModel.
 */
package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

data class SensorsData(
    @SerializedName("vehicle_id") val vehicleId: Long? = null,
    @SerializedName("sensor_uuids") val sensorUuids: List<Long>? = null
)
