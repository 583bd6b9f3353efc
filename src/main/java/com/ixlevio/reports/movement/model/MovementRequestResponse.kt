/*
 * Holds one trip from a movement report, read from JSON through Gson's serialized names, with
 * coordinates kept as strings. startTime, endTime, duration and the body fields are transient, so
 * Gson skips them and other code must fill them.
 */
package com.ixlevio.reports.movement.model

import com.ixlevio.user.data.model.UnitModel
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and absent JSON
 * keys keep these defaults.
 */
data class MovementRequestResponse(

    @SerializedName("trip_start_time")
    var tripStartTs: Long = 0,

    @SerializedName("trip_end_time")
    var tripEndTs: Long = 0,

    @SerializedName("start_point_lat")
    var startLatitude: String? = null,

    @SerializedName("start_point_long")
    var startLongitude: String? = null,

    @SerializedName("end_point_lat")
    var endLatitude: String? = null,

    @SerializedName("end_point_long")
    var endLongitude: String? = null,

    @SerializedName("distance_with_unit")
    var distanceWithUnit: UnitModel? = null,

    @SerializedName("start_point_address")
    var startAddress: String? = null,

    @SerializedName("end_point_address")
    var endAddress: String? = null,

    @Transient
    var startTime: String? = null,

    @Transient
    var endTime: String? = null,

    @Transient
    var duration: String? = null
) {
    // UI state, kept out of equals/hashCode/copy
    @Transient
    var isSelected: Boolean = false

    /**
     * Never filled from JSON, and stays 0 until assigned.
     */
    @Transient
    var position: Int = 0
}
