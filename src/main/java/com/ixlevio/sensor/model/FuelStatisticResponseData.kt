/*
 * Holds a success flag and a list of DataModel entries read from JSON by Gson, and is Parcelable;
 * the parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.ixlevio.sensor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FuelStatisticResponseData(
    @SerializedName("success") val isSuccess: Boolean? = null,
    @SerializedName("data") val data: List<DataModel>? = null
) : Parcelable {
    /**
     * readValue gives back null when null was written, and createTypedArrayList does the same for
     * a null list, so absent fields survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createTypedArrayList(DataModel.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isSuccess)
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FuelStatisticResponseData> {
        override fun createFromParcel(parcel: Parcel): FuelStatisticResponseData {
            return FuelStatisticResponseData(parcel)
        }

        override fun newArray(size: Int): Array<FuelStatisticResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
