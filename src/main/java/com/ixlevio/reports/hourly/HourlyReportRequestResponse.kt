/*
 * Gson-mapped record of one hourly report entry: the vehicle location, start and end timestamps, a
 * duration, and maximum speed, average speed and distance, each carried with its unit. Unset
 * fields stay null, and duration defaults to zero.
 */
package com.ixlevio.reports.hourly

import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.vehiclefragment.model.Location
import com.ixlevio.user.data.model.UnitModel

data class HourlyReportRequestResponse(
    @SerializedName("location")
    var location: Location? = null,
    @SerializedName("start_time")
    var startTs: Long? = null,
    @SerializedName("end_time")
    var endTs: Long? = null,
    @SerializedName("duration")
    var duration: Double = 0.0,
    @SerializedName("max_speed_with_unit")
    var maxSpeed: UnitModel? = null,
    @SerializedName("avg_speed_with_unit")
    var avgSpeed: UnitModel? = null,
    @SerializedName("distance_travelled_with_unit")
    var distanceTravelled: UnitModel? = null
)
