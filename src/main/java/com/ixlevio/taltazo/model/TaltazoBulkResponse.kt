/*
 * Gson model pairing a success flag with a nested Message object.
 */
package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName

class TaltazoBulkResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("message")
    var message: Message
)
