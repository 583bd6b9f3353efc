/*
 * Gson model for a reply that carries a message and a success flag.
 */
package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName

data class TaltazoCertiExists(
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
