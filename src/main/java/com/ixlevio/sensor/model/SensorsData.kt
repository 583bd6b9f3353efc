package com.ixlevio.sensor.model

import m.h.e.v.c

/**
 * Pairs one vehicle with its sensor UUIDs; either may be null.
 */
data class SensorsData(
    @c("vehicle_id") val vehicleId: Long? = null,
    @c("sensor_uuids") val sensorUuids: List<Long>? = null
)
