package app.core

import com.google.gson.annotations.SerializedName

/**
 * The part of ip-api.com's answer the app reads: the region (state) of the device's IP address.
 */
data class CityFromIpModel(
    @SerializedName("region")
    val region: String? = null
)
