package com.ixlevio.sensor.model

import m.h.e.v.c

/**
 * Every field defaults to null, so a request can set any subset of them.
 */
data class FuelStatisticRequestModel(
    @c("time_range") val timeRange: TimeRange? = null,
    @c("sensors") val sensorsData: List<SensorsData>? = null,
    @c("interval_in_minutes") val intervalInMinutes: Int? = null,
    @c("alert_types") val alertTypes: List<Int>? = null,
    @c("transition_types") val transitionTypes: List<Int>? = null
)
