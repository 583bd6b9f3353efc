/*
 * Gson-mapped user profile returned by the server, covering identity, contact details, region,
 * timezone, distance unit and account counters. Every field is nullable. Most default to null, but
 * alertEmail, name and loginId start as empty strings, so a missing key leaves those blank rather
 * than null. The phone number arrives as a nested PhoneNumber object.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class UserDataResponse {
    @SerializedName("client_id")
    var clientId: String? = null
    @SerializedName("region_name")
    var regionName: String? = null
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("transporter_type")
    var transporterType: String? = null
    @SerializedName("slug")
    var slug: String? = null
    /**
     * Arrives here as a string, while UnitChangeRequest sends the unit as an Int.
     */
    @SerializedName("distance_unit")
    var distanceUnit: String? = null
    @SerializedName("entity_name")
    var entityName: String? = null
    /**
     * A nested JSON object that is parsed into PhoneNumber, not a plain string.
     */
    @SerializedName("phone_number")
    var phoneNumber: PhoneNumber? = null
    @SerializedName("image_url")
    var imageUrl: String? = null
    @SerializedName("contact_number")
    var contactNumber: String? = null
    @SerializedName("transporter_role")
    var transporterRole: String? = null
    @SerializedName("alert_email")
    var alertEmail: String? = ""
    /**
     * Session token from the server, kept as a plain nullable string.
     */
    @SerializedName("authentication_token")
    var authenticationToken: String? = null
    @SerializedName("timezone")
    var timezone: String? = null
    @SerializedName("parent_id")
    var parentId: String? = null
    @SerializedName("name")
    var name: String? = ""
    @SerializedName("kyc_status")
    var kycStatus: Int? = null
    @SerializedName("entity")
    var entity: String? = null
    @SerializedName("vehicles_count")
    var vehiclesCount: Int? = null
    @SerializedName("login_id")
    var loginId: String? = ""
}
