package com.ixlevio.vehicle1.history.timelineresponsemodel

import com.ixlevio.user.data.model.UnitModel
import com.google.gson.annotations.SerializedName

/**
 * A vehicle's timeline for a period, with its motion summary.
 */
data class TimeLineResponse(
    @SerializedName("timeline") var timeline: List<Timeline>? = null,
    @SerializedName("motion") var motion: Motion? = null
) {
    /** Totals for the period; running and stoppage times are in seconds. */
    data class Motion(
        @SerializedName("total_distance") var totalDistance: UnitModel? = null,
        @SerializedName("total_running_time") var totalRunningTime: UnitModel? = null,
        @SerializedName("total_stoppage_time") var totalStoppageTime: UnitModel? = null
    )
}
