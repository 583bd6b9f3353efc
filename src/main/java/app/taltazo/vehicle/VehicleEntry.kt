/*
 * Holds one vehicle's id with its error, success and in-progress texts, and writes them to a
 * Parcel so the entry can pass between Android components.
 */
package app.taltazo.vehicle

import android.os.Parcel
import android.os.Parcelable

class VehicleEntry(
    var id: String? = null,
    var errorText: String? = null,
    var successText: String? = null,
    var inProgressText: String? = null
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes (error, success, id, in-progress), which
     * differs from the constructor order; both must stay in step.
     */
    constructor(parcel: Parcel) : this(null, null, null, null) {
        errorText = parcel.readString()
        successText = parcel.readString()
        id = parcel.readString()
        inProgressText = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorText)
        parcel.writeString(successText)
        parcel.writeString(id)
        parcel.writeString(inProgressText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<VehicleEntry> {
        override fun createFromParcel(parcel: Parcel): VehicleEntry {
            return VehicleEntry(parcel)
        }

        override fun newArray(size: Int): Array<VehicleEntry?> {
            return arrayOfNulls(size)
        }
    }

}
