/*
 * Gson-read result of a password change. success stays false when the key is absent.
 */
package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

class ChangePasswordResponse {
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("message")
    var message: String? = null
}
