package com.ixlevio.reports.stoppage

import com.google.gson.annotations.SerializedName

/**
 * One stop of a vehicle: where (address, coordinates), from and to (start_time, end_time in
 * milliseconds) and how long (duration in minutes).
 */
data class StoppageReportRequestResponse(
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null,
    @SerializedName("start_time")
    var startTs: Long? = null,
    @SerializedName("end_time")
    var endTs: Long? = null,
    @SerializedName("duration")
    var duration: Long? = null
)
