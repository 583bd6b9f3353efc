package com.ixlevio.vehicle1.history.timelineresponsemodel

import com.ixlevio.user.data.model.UnitModel
import com.google.gson.annotations.SerializedName

/**
 * One segment of a vehicle's day: moving, stopped or offline. Times are epoch seconds; sequence
 * is "lat,long" of the segment.
 */
data class Timeline(
    @SerializedName("movement_status") var movementStatus: String? = null,
    @SerializedName("start_time") var startTime: Int? = null,
    @SerializedName("end_time") var endTime: Int? = null,
    @SerializedName("sequence") var sequence: String? = null,
    @SerializedName("location") var location: String? = null,
    @SerializedName("started_ts") var startedTs: Long? = null,
    @SerializedName("ended_ts") var endedTs: Long? = null,
    @SerializedName("start_address") var startAddress: String? = null,
    @SerializedName("end_address") var endAddress: String? = null,
    @SerializedName("distance") var distance: UnitModel? = null
)
