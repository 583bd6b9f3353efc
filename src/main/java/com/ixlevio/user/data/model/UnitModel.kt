/*
 * Holds a numeric value with its unit label, filled from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same order,
 * double then string. Because a null value is written as 0.0, a parcel round trip turns a null
 * value into 0.0. The two text getters show the value either cut down to a whole number or passed
 * through AmountFormatter.
 */
package com.ixlevio.user.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.util.AmountFormatter

data class UnitModel(
    @SerializedName("value") var value: Double? = null,
    @SerializedName("unit") var unit: String? = null
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them, so the double comes first and the
     * string second.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()
    ) {
    }

    /**
     * Drops the fraction rather than rounding, so 42.9 with unit X gives "42 X". A null value
     * prints as 0, and a null unit prints as "null".
     */
    fun getSpeedWithUnit() = String.format("%d %s", value?.toInt() ?: 0, unit)

    /**
     * A null value is formatted as 0.0; a null unit prints as "null".
     */
    val valueWithUnit: String get() = String.format("%s %s", AmountFormatter.format(value ?: 0.0), unit)

    /**
     * Two models are equal only when both value and unit match, with null matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnitModel

        if (value != other.value) return false
        if (unit != other.unit) return false

        return true
    }

    /**
     * Combines the same two fields as equals with the factor 31, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + (unit?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Always write the double so it lines up with the Parcel constructor
        parcel?.writeDouble(value ?: 0.0)
        parcel?.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android reaches this companion through the static CREATOR field when rebuilding a UnitModel
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UnitModel> {
        override fun createFromParcel(parcel: Parcel): UnitModel {
            return UnitModel(parcel)
        }

        override fun newArray(size: Int): Array<UnitModel?> {
            return arrayOfNulls(size)
        }
    }
}
