/*
 * Holds a certificate download link and message, and passes them between Android components as a
 * Parcelable.
 */
package com.ixlevio.taltazo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaltazoCertiDownloadResponse(
    @SerializedName("link")
    val link: String? = "",
    @SerializedName("message")
    val message: String? = ""
) : Parcelable {
    /**
     * Reads link and then message, in the same order that writeToParcel writes them, so a null
     * string comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the object named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TaltazoCertiDownloadResponse> {
        override fun createFromParcel(parcel: Parcel): TaltazoCertiDownloadResponse {
            return TaltazoCertiDownloadResponse(parcel)
        }

        override fun newArray(size: Int): Array<TaltazoCertiDownloadResponse?> {
            return arrayOfNulls(size)
        }
    }
}
