package com.ixlevio.sensor.model

import m.h.e.v.c

/**
 * sensorId has no key annotation, is required and mutable; the rest default to null.
 */
data class SensorData(
    var sensorId: String,
    @c("display_name") val sensorName: String? = null,
    @c("description") val description: String? = null,
    @c("unit") val unit: String? = null,
    @c("value") val value: String? = null,
    @c("value_in_percentage") val valuePercentage: String? = null,
    @c("uuid") val uuid: Long? = null
)
