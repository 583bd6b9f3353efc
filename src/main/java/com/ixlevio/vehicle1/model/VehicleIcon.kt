/*
 * Holds one vehicle's icon data, filled from JSON by Gson's SerializedName keys, and passes it
 * between Android components as a Parcelable. The secondary constructor rebuilds an instance by
 * reading the four fields in the same order that writeToParcel writes them. The CREATOR companion
 * sends unparceling through that constructor, and getIconKindEnum turns the free-text kind into a
 * VehicleType value.
 */
package com.ixlevio.vehicle1.model

import android.os.Parcel
import android.os.Parcelable
import app.icon.model.VehicleType
import com.ixlevio.user.data.model.UnitModel
import java.util.Locale
import com.google.gson.annotations.SerializedName

data class VehicleIcon(@SerializedName("id")
                       val id: Long?,
                       @SerializedName("display_number")
                       var displayNumber: String?,
                       @SerializedName("icon_kind")
                       var iconKind: String?,
                       @SerializedName("fuel_capacity")
                       var fuelCapacity: UnitModel?) : Parcelable {

    /**
     * Reads id with readValue so that a null id survives the round trip; any change to the read
     * order here or in writeToParcel would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(UnitModel::class.java.classLoader)) {
    }

    /**
     * Matches iconKind, uppercased in the root locale, against enum names; a null or unmatched
     * kind gives null.
     */
    fun getIconKindEnum(): VehicleType? {
        return VehicleType.values().firstOrNull { vt ->
            vt.name == iconKind?.toUpperCase(Locale.ROOT)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(displayNumber)
        parcel.writeString(iconKind)
        parcel.writeParcelable(fuelCapacity, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the unparceling factory through a static field named CREATOR, which this named
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<VehicleIcon> {
        override fun createFromParcel(parcel: Parcel): VehicleIcon {
            return VehicleIcon(parcel)
        }

        override fun newArray(size: Int): Array<VehicleIcon?> {
            return arrayOfNulls(size)
        }
    }
}
