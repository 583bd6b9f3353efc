/*
 * Gson-mapped reply to adding a phone number; the JSON key phone_id is read into the property
 * named id.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class AddNumberResponse {
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("message")
    var message: String? = ""
    @SerializedName("number")
    var number: String? = ""
    @SerializedName("phone_id")
    var id: Long? = 0
}
