package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName

/**
 * Same shape as TaltazoCertiExists: the JSON keys are message and success.
 */
data class SuccessMessageResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
