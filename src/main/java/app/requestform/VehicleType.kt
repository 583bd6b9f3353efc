/*
 * A vehicle option for display: its name, icon resource, numeric type code and two colours. It can
 * be passed between Android components as a Parcelable. It also has value equality, so two
 * instances with identical fields are equal and hash alike.
 */
package app.requestform

import android.os.Parcel
import android.os.Parcelable

class VehicleType(
    var vehicleName: String,
    var vehicleIconId: Int,
    var vehicleType: Int,
    var vehicleBgColor: Int,
    var vehicleStatusBarColor: Int
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null name read back
     * becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun toString(): String {
        return "VehicleType(vehicleName='$vehicleName', vehicleIconId=$vehicleIconId," +
                " vehicleType=$vehicleType, vehicleBgColor=$vehicleBgColor, vehicleStatusBarColor=$vehicleStatusBarColor)"
    }

    /**
     * The write order here must stay in step with the Parcel constructor, or the fields will be
     * read back shifted.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(vehicleName)
        parcel.writeInt(vehicleIconId)
        parcel.writeInt(vehicleType)
        parcel.writeInt(vehicleBgColor)
        parcel.writeInt(vehicleStatusBarColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleType) return false
        return vehicleName == other.vehicleName &&
                vehicleIconId == other.vehicleIconId &&
                vehicleType == other.vehicleType &&
                vehicleBgColor == other.vehicleBgColor &&
                vehicleStatusBarColor == other.vehicleStatusBarColor
    }

    /**
     * Combines the same five fields that equals compares, using a multiplier of 31, so equal
     * objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = vehicleName.hashCode()
        result = 31 * result + vehicleIconId
        result = 31 * result + vehicleType
        result = 31 * result + vehicleBgColor
        result = 31 * result + vehicleStatusBarColor
        return result
    }

    /**
     * Android finds this creator through the CREATOR name to rebuild instances from a Parcel and
     * to make typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<VehicleType> {
        override fun createFromParcel(parcel: Parcel): VehicleType {
            return VehicleType(parcel)
        }

        override fun newArray(size: Int): Array<VehicleType?> {
            return arrayOfNulls(size)
        }
    }
}
