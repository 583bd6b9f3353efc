/*
 * Gson fills the address from the JSON keys shown, and Parcelable lets it travel between Android
 * components; createFromParcel reads the seven fields in exactly the order writeToParcel writes
 * them.
 */
package com.ixlevio.taltazo_new.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A saved delivery address. state holds the state's name, pincode its number.
 */
data class DeliveryAddressModel(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("house_number") val house_number: String? = null,
    @SerializedName("address_line_1") val address_line_1: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("pincode") val pincode: Int? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("complete_address") val complete_address: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id and pincode are boxed, so writeValue is used to keep a null value null after the
        // round trip.
        parcel.writeValue(id)
        parcel.writeString(house_number)
        parcel.writeString(address_line_1)
        parcel.writeString(city)
        parcel.writeValue(pincode)
        parcel.writeString(state)
        parcel.writeString(complete_address)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryAddressModel> {
        /**
         * Each read must match the write at the same position; the two readValue results are cast
         * back to Long? and Int?.
         */
        override fun createFromParcel(parcel: Parcel) = DeliveryAddressModel(
            parcel.readValue(Long::class.java.classLoader) as Long?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<DeliveryAddressModel?> = arrayOfNulls(size)
    }
}
