/*
 * Holds the figures of one report card as Gson maps them from JSON keys; every field is nullable
 * and defaults to null, so a key missing from the payload leaves its field null.
 */
package com.ixlevio.reports.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.user.data.model.UnitModel

/**
 * Speed and distance arrive as UnitModel values, the OBD fuel percentage as a String, and the
 * other measures as plain Double or Int with no unit attached.
 */
data class ReportCardInnerData(

    @SerializedName("average_speed_with_unit")
    var avgSpeedWithUnit: UnitModel? = null,
    @SerializedName("distance_with_unit")
    val distanceWithUnit: UnitModel? = null,
    @SerializedName("max_speed_with_unit")
    val maxSpeedWithUnit: UnitModel? = null,
    @SerializedName("stoppage_hours")
    val stoppages: Double? = null,
    @SerializedName("trips")
    val trips: Int? = null,
    @SerializedName("fuel")
    val fuel: Double? = null,
    @SerializedName("ignition")
    val ignition: Double? = null,
    @SerializedName("temperature")
    val temperature: Double? = null,
    @SerializedName("compressor")
    val compressor: Double? = null,
    @SerializedName("ac")
    val ac: Double? = null,
    @SerializedName("door")
    val door: Double? = null,
    @SerializedName("drum")
    val drum: Double? = null,

    @SerializedName("obd_fuel_percentage")
    var obdFuelPercentage: String? = null,
)
