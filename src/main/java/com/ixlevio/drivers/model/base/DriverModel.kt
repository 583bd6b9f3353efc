/*
 * Holds one driver record, which Gson fills from JSON keys, which search screens match against a
 * query, and which Android passes between components as a Parcelable. The search lowercases the
 * query once and checks it as a substring against several text fields and against the number of
 * the assigned vehicle, found through VehicleManager. Parceling writes fields in a fixed order,
 * with a presence byte before each nullable Long. The Parcel constructor reads them back in that
 * same order, so the two must always change together.
 */
package com.ixlevio.drivers.model.base

import android.os.Parcel
import android.os.Parcelable
import app.core.ErrorReporter
import app.ui.base.Searchable
import app.dateformat.DateFormats
import app.vehicle.manager.VehicleManager
import app.model.Expirable
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale

data class DriverModel(
    @SerializedName(value = "id")
    private var id: Long? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "phone_number")
    var phoneNumber: String? = null,
    @SerializedName(value = "driver_country_code")
    var driverCountryCode: String? = null,
    @SerializedName(value = "aadhar_number")
    var adharNumber: String? = null,
    @SerializedName(value = "license_number")
    var licenseNumber: String? = null,
    @SerializedName(value = "guarantor_name")
    var guarantorName: String? = null,
    @SerializedName(value = "guarantor_country_code")
    var guarantorCountryCode: String? = null,
    @SerializedName(value = "guarantor_phone_number")
    var guarantorPhoneNumebr: String? = null,
    @SerializedName(value = "assigned_to")
    var vehicleId: Long? = null,
    @SerializedName(value = "dob")
    var dob: Long? = null
) : Expirable(), Searchable, Parcelable {
    fun setDob1(dob: Long?) {
        this.dob = dob
    }

    /**
     * Treats dob as epoch milliseconds and formats it with the ISO date formatter. A null dob
     * gives null, not an empty string.
     */
    fun getDob_2(): String? {
        return dob?.let { DateFormats.formatIsoDate().format(Date(it)) }
    }

    fun setGuarantorName1(guarantorName: String?) {
        this.guarantorName = guarantorName
    }

    // Guarantor name cut to at most its first 10 characters
    fun getGuarantorName1(): String {
        // For example, "ABCDEFGHIJKL" becomes "ABCDEFGHIJ", while "ABCD" stays whole. A null name
        // gives "".
        return guarantorName?.let { it.substring(0, if (it.length > 10) 10 else it.length) } ?: ""
    }

    override fun getUniqueId(): String? {
        // Kotlin's toString on a null Long returns the text "null", so this never returns null
        // itself.
        return id.toString()
    }

    fun setUniqueId(id: Long?) {
        this.id = id
    }

    override fun doesSearchPresent(query: String): Boolean {
        // The checks below stop at the first match in this order. The vehicle lookup, and any
        // error report it makes, runs only when no earlier field matched.
        val queryLowCase = query.lowercase(Locale.getDefault())
        return isNamePresent(queryLowCase)
                || isAdharNumberPresent(queryLowCase)
                || isGuarantorNamePresent(queryLowCase)
                || isGuarantorPhoneNumberPresent(queryLowCase)
                || isPhoneNumberPresent(queryLowCase)
                || isVehicleNumberpresent(queryLowCase)
                || isLicenseNumberPresent(queryLowCase)
    }

    private fun isVehicleNumberpresent(queryLowCase: String): Boolean {
        "Vehicle id :${this.vehicleId}"
        "DriverId: $id"
        // Until the manager is initialised, vehicle numbers never match.
        if (VehicleManager.getInstance().isInitialised) {
            val vehicle = VehicleManager.getInstance().getItemFromId(vehicleId)
            if (vehicle == null || vehicle.vehicleNumber == null){
                // The assigned vehicle is not among the loaded vehicles
                vehicleId?.let {
                    // Reports the driver whose assigned vehicle is missing, passing both ids as
                    // strings. When vehicleId is null, no report is made, but the method still
                    // returns false.
                    ErrorReporter.logVehicleNotFoundForDriver("$it","$id")

                }
                return false
            }
            // Example: the number "KA01AB1234" is lowercased to "ka01ab1234", so the query "ab12"
            // matches.
            return vehicleId != null && vehicle?.vehicleNumber?.lowercase(Locale.getDefault())?.contains(queryLowCase) == true
        }
        return false
    }

    private fun isLicenseNumberPresent(queryLowCase: String): Boolean {
        return licenseNumber?.lowercase(Locale.ROOT)?.contains(queryLowCase) == true
    }

    private fun isGuarantorPhoneNumberPresent(queryLowCase: String): Boolean {
        return guarantorPhoneNumebr?.lowercase(Locale.getDefault())?.contains(queryLowCase) == true
    }

    private fun isGuarantorNamePresent(queryLowCase: String): Boolean {
        // This searches the name cut to 10 characters. So for "ABCDEFGHIJKL", the query "kl" finds
        // nothing in this field.
        return getGuarantorName1()?.lowercase(Locale.getDefault())?.contains(queryLowCase) == true
    }

    private fun isAdharNumberPresent(queryLowCase: String): Boolean {
        return adharNumber?.lowercase(Locale.getDefault())?.contains(queryLowCase) == true
    }

    private fun isPhoneNumberPresent(queryLowCase: String): Boolean =
        phoneNumber?.lowercase(Locale.getDefault())?.contains(queryLowCase) == true

    private fun isNamePresent(queryLowCase: String): Boolean =
        name?.lowercase(Locale.getDefault())?.contains(queryLowCase) == true

    /**
     * A presence byte of 0 means the Long is null and no value follows. Any other byte means a
     * Long follows.
     */
    constructor(parcel: Parcel) : this() {
        id = if (parcel.readByte() == 0.toByte()) null else parcel.readLong()
        name = parcel.readString()
        phoneNumber = parcel.readString()
        driverCountryCode = parcel.readString()
        adharNumber = parcel.readString()
        licenseNumber = parcel.readString()
        guarantorName = parcel.readString()
        guarantorPhoneNumebr = parcel.readString()
        guarantorCountryCode = parcel.readString()
        vehicleId = if (parcel.readByte() == 0.toByte()) null else parcel.readLong()
        dob = if (parcel.readByte() == 0.toByte()) null else parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes byte 1 and then the value, or a lone 0 for null. This lets the reader tell null
        // apart from any Long.
        id?.let {
            parcel.writeByte(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeByte(0)
        }
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(driverCountryCode)
        parcel.writeString(adharNumber)
        parcel.writeString(licenseNumber)
        parcel.writeString(guarantorName)
        // The guarantor phone is written before the guarantor country code, unlike the declaration
        // order, and the constructor reads them the same way. Keep both in step.
        parcel.writeString(guarantorPhoneNumebr)
        parcel.writeString(guarantorCountryCode)
        vehicleId?.let {
            parcel.writeByte(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeByte(0)
        }
        dob?.let {
            parcel.writeByte(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeByte(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverModel> = object : Parcelable.Creator<DriverModel> {
            override fun createFromParcel(parcel: Parcel): DriverModel {
                return DriverModel(parcel)
            }

            override fun newArray(size: Int): Array<DriverModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
