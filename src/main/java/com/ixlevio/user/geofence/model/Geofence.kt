/*
 * Geofence record that is read from JSON by Gson and passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor use the same field order: id, name, lat, lng, radius,
 * updatedAt. boundingBox is not written to the parcel, so it is null after a round trip. A null
 * id, radius or updatedAt comes back as 0.
 */
package com.ixlevio.user.geofence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class Geofence : Parcelable {
    @SerializedName("id")
    internal var id: Int? = null
    @SerializedName("name")
    internal var name: String? = null
    @SerializedName("bounding_box")
    internal var boundingBox: List<BoundingBox>? = null
    @SerializedName("lat")
    internal var lat: String? = null
    @SerializedName("long")
    internal var lng: String? = null
    @SerializedName("radius")
    internal var radius: Int? = null
    @SerializedName("updated_at")
    internal var updatedAt: Long? = null

    constructor(parcel: Parcel) {
        id = parcel.readInt()
        name = parcel.readString()
        lat = parcel.readString()
        lng = parcel.readString()
        radius = parcel.readInt()
        updatedAt = parcel.readLong()
    }

    /**
     * Parses the stored strings, so it throws if lat or lng is null or not a number; for example,
     * lat "12.5" and lng "77.1" give LatLng(12.5, 77.1).
     */
    val latLng: LatLng get() {
        return LatLng(lat!!.toDouble(), lng!!.toDouble())
    }

    /**
     * Reads lng using the JSON key name.
     */
    fun getLong(): String? {
        return lng
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id ?: 0)
        parcel.writeString(name)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeInt(radius ?: 0)
        parcel.writeLong(updatedAt ?: 0L)
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Geofence> = object : Parcelable.Creator<Geofence> {
            override fun createFromParcel(parcel: Parcel): Geofence {
                return Geofence(parcel)
            }

            override fun newArray(size: Int): Array<Geofence?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun setLong(s: String?) {
        this.lng = s
    }
}
