package com.ixlevio.taltazo_new.model

import com.google.gson.annotations.SerializedName

/**
 * deepLink opens the payment page of the application; taltazoId is the TaltaZo it created.
 */
data class TaltazoApplicationResponse(
    @SerializedName("deep_link") val deepLink: String?,
    @SerializedName("taltazo_id") val taltazoId: String?,
)
