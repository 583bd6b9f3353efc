package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

/**
 * A request's time window, both ends in seconds.
 */
data class TimeRange(
    @SerializedName("start") val start: Long? = null,
    @SerializedName("end") val end: Long? = null
)
