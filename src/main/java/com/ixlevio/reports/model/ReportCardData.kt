/*
 * Holds one report card as Gson maps it from JSON: a numeric card type, its inner figures, and a
 * vehicle id that Gson neither reads nor writes because the field is transient.
 */
package com.ixlevio.reports.model

import com.google.gson.annotations.SerializedName

data class ReportCardData(

    @SerializedName("card_type")
    var cardType: Int? = null,
    @SerializedName("data")
    var reportCardInnerData: ReportCardInnerData? = null,
    @Transient
    var vehicleId: Long? = null

) {
    /**
     * Twelve distinct codes from 0 to 11 with no gaps.
     */
    companion object {
        const val SPEED_DISTANCE_REPORT = 0
        const val HOURLY_REPORT = 1
        const val STOPPAGE_REPORT = 2
        const val TRIP_REPORT = 3
        const val FUEL_REPORT = 4
        const val IGNITION_REPORT = 5
        const val TEMPERATURE_REPORT = 6
        const val COMPRESSOR_REPORT = 7
        const val AC_REPORT = 8
        const val DOOR_REPORT = 9
        const val DRUM_REPORT = 10
        const val OBD_FUEL_REPORT = 11
    }
}
