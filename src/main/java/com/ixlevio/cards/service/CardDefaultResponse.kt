/*
 * Gson-mapped reply carrying a nullable success flag and a nullable error message.
 */
package com.ixlevio.cards.service

import com.google.gson.annotations.SerializedName

class CardDefaultResponse {
    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("error")
    var error: String? = null
}
