/*
 * Gson model for a speed report: a distance with its unit for each of five speed bands, from low
 * to highest, plus a speed unit string. Every field defaults to null, so keys missing from the
 * JSON stay null.
 */
package com.ixlevio.reports.speed

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UnitModel

data class SpeedReportRequestResponse(
    @SerializedName("low_with_unit") var lowRangeDistance: UnitModel? = null,
    @SerializedName("mid_with_unit") var midRangeDistance: UnitModel? = null,
    @SerializedName("high_with_unit") var highRangeDistance: UnitModel? = null,
    @SerializedName("higher_with_unit") var higherRangeDistance: UnitModel? = null,
    @SerializedName("highest_with_unit") var highestRangeDistance: UnitModel? = null,
    @SerializedName("speed_unit") var speedUnit: String? = null
)
