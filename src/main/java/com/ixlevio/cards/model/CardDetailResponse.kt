/*
 * Gson model for a card detail reply, holding a request payload, a nullable success flag and a
 * message.
 */
package com.ixlevio.cards.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardDetailResponse {

    @SerializedName("request")
    @Expose
    var request: Request? = null

    @SerializedName("success")
    @Expose
    var isSuccess: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}
