/*
 * Gson model for a day's report: running and stoppage times as Long values and a distance as a
 * UnitModel, all nullable.
 */
package com.ixlevio.landing.vehiclefragment.model

import com.ixlevio.user.data.model.UnitModel

import com.google.gson.annotations.SerializedName

data class TodayReport(@SerializedName("running_time") val runningTime: Long? = null,
                            @SerializedName("stoppage_time") val stoppageTime: Long? = null,
                            @SerializedName("distance_with_unit") val distance: UnitModel? = null)
