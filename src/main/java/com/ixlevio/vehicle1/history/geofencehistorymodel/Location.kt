package com.ixlevio.vehicle1.history.geofencehistorymodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Where a geofence alert happened. Coordinates arrive as strings.
 */
data class Location(
    @SerializedName("lat")
    @Expose
    var geofenceHistorylat: String? = null,
    @SerializedName("long")
    @Expose
    var geofenceHistorylong: String? = null,
    @SerializedName("address")
    @Expose
    var geofenceHistoryaddress: String? = null
)
