/*
 * Gson fills a success flag and the movements list of polyline data from the JSON reply; both
 * start as null.
 */
package com.ixlevio.vehicle1.history

import java.util.ArrayList

import app.history.coordinate.PolyLineData
import com.google.gson.annotations.SerializedName

data class PolylineList(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("movements")
    var movements: ArrayList<PolyLineData>? = null,
)
