/*
 * One device as Gson parses it from JSON, with its timestamps kept as raw Long values; the
 * odometer reading is a non-null Int, while every other field may be null.
 */
package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

data class DeviceDetails(
    @SerializedName("id") val id: Long?,
    @SerializedName("display_number") var displayNumber: String?,
    @SerializedName("number") var number: String?,
    @SerializedName("current_odometer_reading") val odometerReading: Int,
    @SerializedName("device_type") val deviceType: String?,
    @SerializedName("serial_number") val serialNumber: String?,
    @SerializedName("installated_ts") val installatedTS: Long?,
    @SerializedName("subscription_expires_ts") val subscriptionExpiresTs: Long?,
    @SerializedName("subscription_starting_ts") val subscriptionStartingTs: Long?,
)
