package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

/**
 * Either the e-mail or the phone (with its country code) identifies the account.
 */
data class ForgotPasswordRequest(
    @SerializedName("email") val email: String?,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("phone") val phone: String?
)
