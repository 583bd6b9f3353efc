package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of every password step: the account's id and masked phone, and a new token after
 * the other sessions are logged out.
 */
class ResetPasswordResponse {
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("message")
    var message: String? = null
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("user_id")
        var userID: String? = null
        @SerializedName("phone_number")
        var phoneNumber: String? = null
        @SerializedName("token")
        var token: String? = null
    }
}
