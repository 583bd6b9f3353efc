/*
 * Gson-mapped reply to a profile update that echoes the edited fields along with a success flag
 * and a message. Only success has a non-null default (false), so a missing key reads as failure,
 * and every other field stays null when absent.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class UserUpdateResponse {
    @SerializedName("image_url")
    var imageUrl: String? = null
    @SerializedName("login_id")
    var loginId: String? = null
    @SerializedName("contact_number")
    var contactNumber: String? = null
    @SerializedName("alert_email")
    var alertEmail: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("success")
    var success: Boolean? = false
    @SerializedName("name")
    var name: String? = null
}
