/*
 * Gson body that pairs the numeric account id with the new password.
 */
package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("password") val password: String
)
