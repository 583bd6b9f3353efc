package com.ixlevio.common.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of a request made for several items at once (such as renewing vehicles): under message,
 * the ids that went through and, per field, what was refused.
 */
data class MessageSuccessErrorModel(
    @SerializedName("message")
    val message: Message? = null
) {
    data class Message(
        @SerializedName("success")
        val success: List<Long>? = null,
        @SerializedName("error")
        val error: Error? = null
    )

    data class Error(
        @SerializedName("phone_number")
        val phone_number: String? = null,
        /** Refusal reason by vehicle id. */
        @SerializedName("vehicle_ids")
        val vehicle_ids: LinkedHashMap<String, String>? = null
    )
}
