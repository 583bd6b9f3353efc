/*
 * Gson body that pairs the numeric account id with the otp string.
 */
package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

data class VerifyAccountRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("otp") val otp: String
)
