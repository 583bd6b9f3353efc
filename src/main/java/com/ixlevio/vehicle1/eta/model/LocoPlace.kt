/*
 * Parcelable place holding an address and coordinates. The parcel constructor reads the fields in
 * the same order that writeToParcel writes them.
 */
package com.ixlevio.vehicle1.eta.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A destination for the ETA screen. A missing coordinate counts as 0.
 */
class LocoPlace(val address: String?, latitude: Double?, longitude: Double?) : Parcelable {

    /**
     * Defaulting here means a parcel never carries a null coordinate, so the parcel constructor
     * can read plain doubles.
     */
    val latitude: Double = latitude ?: 0.0
    val longitude: Double = longitude ?: 0.0

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readDouble(), parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocoPlace> {
        override fun createFromParcel(parcel: Parcel): LocoPlace = LocoPlace(parcel)
        override fun newArray(size: Int): Array<LocoPlace?> = arrayOfNulls(size)
    }
}
