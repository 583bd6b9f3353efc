/*
 * EventDataModel and the EventLocation it contains are Parcelable data classes filled by Gson.
 * Boxed numbers go through writeValue and readValue, which keep null, and the location is nested
 * with writeParcelable.
 */
package com.ixlevio.sensor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A refuel or theft event: timeStamp in seconds, value in litres, and where it happened.
 */
data class EventDataModel(
    @SerializedName("timestamp") val timeStamp: Long? = null,
    @SerializedName("value") val value: Float? = null,
    @SerializedName("location") val eventLocation: EventLocation? = null
) : Parcelable {
    /**
     * The safe casts turn a read value of another type into null rather than throwing; the reads
     * follow the write order below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readParcelable(EventLocation::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(timeStamp)
        parcel.writeValue(value)
        // writeParcelable records a null location, so readParcelable returns null for it.
        parcel.writeParcelable(eventLocation, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EventDataModel> {
        override fun createFromParcel(parcel: Parcel): EventDataModel = EventDataModel(parcel)

        override fun newArray(size: Int): Array<EventDataModel?> = arrayOfNulls(size)
    }
}

/**
 * The place of a refuel or theft event: its address and its lat and lng coordinates, any of which
 * may be null.
 */
data class EventLocation(
    @SerializedName("address") val address: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lng") val lng: Double? = null
) : Parcelable {
    /**
     * Latitude is read before longitude, the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeValue(lat)
        parcel.writeValue(lng)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EventLocation> {
        override fun createFromParcel(parcel: Parcel): EventLocation = EventLocation(parcel)

        override fun newArray(size: Int): Array<EventLocation?> = arrayOfNulls(size)
    }
}
