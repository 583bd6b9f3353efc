package com.ixlevio.sensor.model

import m.h.e.l_2
import m.h.e.v.c

/**
 * Both fields may be null; sensor_data maps to l_2 rather than a typed model.
 */
data class SensorEachVehicleResponse(
    @c("truck_id") val truckID: Int? = null,
    @c("sensor_data") val data: l_2? = null
)
