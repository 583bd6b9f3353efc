/*
 * Gson-mapped request body for fuel statistics; every field defaults to null, and the sensors list
 * pairs vehicle ids with sensor uuids through SensorsData.
 */
package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

data class FuelStatisticRequestModel(
    @SerializedName("time_range") val timeRange: TimeRange? = null,
    @SerializedName("sensors") val sensorsData: List<SensorsData>? = null,
    @SerializedName("interval_in_minutes") val intervalInMinutes: Int? = null,
    @SerializedName("alert_types") val alertTypes: List<Int>? = null,
    @SerializedName("transition_types") val transitionTypes: List<Int>? = null
)
