/*
 * Gson writes each property under the key in its annotation, so vehicleId goes out as
 * "assigned_to". Every property is nullable and starts as null, and Gson by default leaves null
 * properties out of the JSON. That means a caller sends only the fields it sets.
 */
package com.ixlevio.drivers.model.creation

import com.google.gson.annotations.SerializedName

/** Body of the driver create and update calls; the licence fields come from the licence lookup. */
class DriverCreateRequest {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("phone_number")
    var phoneNumber: String? = null
    @SerializedName("driver_country_code")
    var driverCountryCode: String? = null
    @SerializedName("guarantor_name")
    var guarantorName: String? = null
    @SerializedName("guarantor_phone_number")
    var guarantorPhoneNumber: String? = null
    @SerializedName("guarantor_country_code")
    var guarantorCountryCode: String? = null
    @SerializedName("license_number")
    var licenseNumber: String? = null
    @SerializedName("assigned_to")
    var vehicleId: Long? = null
    @SerializedName("license_status")
    var licenseStatus: String? = null
    @SerializedName("last_used_place")
    var lastUsedPlace: String? = null
    /**
     * The three licence dates and dob are numbers, not formatted text.
     */
    @SerializedName("license_issue_date")
    var licenseIssueDate: Long? = null
    @SerializedName("license_valid_from")
    var licenseValidFrom: Long? = null
    @SerializedName("license_valid_upto")
    var licenseValidUpto: Long? = null
    @SerializedName("dob")
    var dob: Long? = null
}
