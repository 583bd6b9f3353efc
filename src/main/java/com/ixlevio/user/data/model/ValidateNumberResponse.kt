/*
 * Holds the parsed reply to a number validation request; Gson fills each field from the JSON key
 * in its annotation and leaves the default when that key is absent.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class ValidateNumberResponse() {

    @SerializedName("success")
    var isSuccess: Boolean = false

    @SerializedName("number")
    var number: String? = null

    @SerializedName("phone_id")
    var phoneId: Long? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("last_updated_at")
    var timeStamp: Long? = 0
}
