/*
 * Holds a payment-gateway transaction status that Gson parses from JSON and that moves between
 * Android components as a Parcelable. writeToParcel and createFromParcel must handle the ten
 * fields in the same order and with matching kinds. Nullable numbers and booleans go through
 * writeValue/readValue so that null survives the trip, and strings go through
 * writeString/readString.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The status of a payment-gateway transaction, from the status API or from a payment deep link.
 */
data class PgCheckStatusResponse(
    @SerializedName("amount") val amount: Double?,
    @SerializedName("deep_link") val deepLink: String?,
    @SerializedName("pg_support_phone") val pgSupportPhone: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("stop_hitting_api") val stopHittingApi: Boolean?,
    @SerializedName("txn_epoch") val txnEpoch: Long?,
    @SerializedName("txn_id") val txnId: String?,
    @SerializedName("vehicle_number") val vehicle_number: String? = null,
    @SerializedName("from_notification") val isFromNotification: Boolean? = null,
    @SerializedName("request_id") val requestId: String? = null,
) : Parcelable {

    /**
     * Read-only alias of isFromNotification under its snake_case name; it stores nothing of its
     * own.
     */
    val from_notification: Boolean? get() = isFromNotification

    val request_id: String? get() = requestId

    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel, or
     * every later field is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(amount)
        parcel.writeString(deepLink)
        parcel.writeString(pgSupportPhone)
        parcel.writeValue(status)
        parcel.writeValue(stopHittingApi)
        parcel.writeValue(txnEpoch)
        parcel.writeString(txnId)
        parcel.writeString(vehicle_number)
        parcel.writeValue(isFromNotification)
        parcel.writeString(requestId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PgCheckStatusResponse> {
        override fun createFromParcel(parcel: Parcel): PgCheckStatusResponse {
            // Each cast below assumes its slot holds the type written at the same position in
            // writeToParcel; a mismatch throws ClassCastException.
            val loader = PgCheckStatusResponse::class.java.classLoader
            return PgCheckStatusResponse(
                parcel.readValue(loader) as Double?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Long?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Boolean?,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PgCheckStatusResponse?> = arrayOfNulls(size)
    }
}
