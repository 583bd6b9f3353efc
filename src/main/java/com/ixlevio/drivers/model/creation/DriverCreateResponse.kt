package com.ixlevio.drivers.model.creation

import com.google.gson.annotations.SerializedName

/** Answer of the driver create, update, change and remove calls. */
data class DriverCreateResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("message")
    val message: String? = null
)
