/*
 * Gson fills a success flag and the addresses list from the JSON reply; both are nullable and
 * start as null.
 */
package com.ixlevio.vehicle1.history

import java.util.ArrayList

import app.history.coordinate.CurrentAddressInfo
import com.google.gson.annotations.SerializedName

data class GetCoordinateAddress(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("addresses")
    var addresses: ArrayList<CurrentAddressInfo>? = null,
)
