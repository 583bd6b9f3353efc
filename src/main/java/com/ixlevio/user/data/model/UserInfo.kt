/*
 * Plain Gson holder for a user's email, contact number and country code, each nullable and null by
 * default.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class UserInfo {
    @SerializedName("email")
    var email: String? = null

    @SerializedName("contact_number")
    var contactNumber: String? = null

    @SerializedName("country_code")
    var countryCode: String? = null
}
