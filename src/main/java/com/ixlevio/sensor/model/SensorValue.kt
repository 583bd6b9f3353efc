/*
 * Holds a timestamped sample read from the JSON keys t and v, and is Parcelable, with both fields
 * written as nullable boxed values.
 */
package com.ixlevio.sensor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SensorValue(
    @SerializedName("t") val timeStamp: Long? = null,
    @SerializedName("v") val value: Float? = null
) : Parcelable {
    /**
     * Reads the Long and then the Float, the same order writeToParcel uses; swapping either side
     * would assign the wrong bytes to each field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Float::class.java.classLoader) as? Float
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(timeStamp)
        parcel.writeValue(value)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SensorValue> {
        override fun createFromParcel(parcel: Parcel): SensorValue {
            return SensorValue(parcel)
        }

        override fun newArray(size: Int): Array<SensorValue?> {
            return arrayOfNulls(size)
        }
    }
}
