package com.ixlevio.sensor.model

import m.h.e.v.c

/**
 * sensorName is mapped to the "success" key and holds a Boolean.
 */
data class SensorAllVehicleResponse(
    @c("success") val sensorName: Boolean? = null,
    @c("data") val data: List<SensorEachVehicleResponse>? = null
)
