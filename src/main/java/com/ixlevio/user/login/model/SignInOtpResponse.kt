/*
 * Gson fills this object from the OTP sign-in response, which carries the signup and success
 * flags, phone details, a user payload and a message.
 */
package com.ixlevio.user.login.model

import com.ixlevio.user.data.model.UserDataResponse

import com.google.gson.annotations.SerializedName

class SignInOtpResponse {
    /**
     * This defaults to false, so a response without "is_signup" is treated as a sign-in.
     */
    @SerializedName("is_signup") var isSignUp = false

    @SerializedName("phone_id") var phoneId: Long? = null

    @SerializedName("success") var isSuccess: Boolean = false

    @SerializedName("last_updated_at") var lastUpdatedAt: Long? = null

    @SerializedName("number") var number: String? = null

    @SerializedName("user") var userDataResponse: UserDataResponse? = null

    @SerializedName("message") var message: String? = null

}
