/*
 * Carries a user's name, address, vehicle make and chassis number, with Gson names for JSON
 * mapping and Parcelable support for passing between Android components. writeToParcel and the
 * Parcel constructor must use the same four-string order, and CREATOR rebuilds each instance
 * through that constructor.
 */
package com.ixlevio.taltazo.model

import android.os.Parcel
import android.os.Parcelable

data class FastCertificateUserDetails(
    @com.google.gson.annotations.SerializedName("name")
    val name: String? = "",

    @com.google.gson.annotations.SerializedName("address")
    val address: String? = "",

    @com.google.gson.annotations.SerializedName("vehicle_make")
    val vehicleMake: String? = "",

    @com.google.gson.annotations.SerializedName("chassis_number")
    val chassisNumber: String? = ""
): Parcelable {
    /**
     * Reads back in writeToParcel's order, so a null name, address or make returns null, while a
     * null chassis number returns as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(vehicleMake)
        if (chassisNumber == null){
            // a missing chassis number is written as an empty string
            parcel.writeString("")
        } else{
            parcel.writeString(chassisNumber)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<FastCertificateUserDetails> {
        override fun createFromParcel(parcel: Parcel): FastCertificateUserDetails {
            return FastCertificateUserDetails(parcel)
        }

        override fun newArray(size: Int): Array<FastCertificateUserDetails?> {
            return arrayOfNulls(size)
        }
    }
}
