package com.ixlevio.vehicle1.history.geofencehistorymodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The geofence an alert belongs to.
 */
data class Polygon(
    @SerializedName("id")
    @Expose
    var id: Long? = null,
    @SerializedName("name")
    @Expose
    var geofenceHistoryname: String? = null
)
