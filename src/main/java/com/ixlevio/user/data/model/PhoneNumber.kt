/*
 * Gson-mapped phone number entry with its id, number string and otp_verified flag, found nested
 * inside UserDataResponse.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class PhoneNumber {
    @SerializedName("otp_verified")
    var otpVerified: Boolean = false

    @SerializedName("id")
    var id: Long = 0L

    @SerializedName("number")
    var number: String = ""
}
