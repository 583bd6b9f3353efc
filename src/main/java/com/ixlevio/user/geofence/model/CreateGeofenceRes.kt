/*
 * Gson response from creating a geofence, holding the "polygon" object and a success flag.
 */
package com.ixlevio.user.geofence.model

import com.google.gson.annotations.SerializedName

class CreateGeofenceRes {
    @SerializedName("polygon")
    var geofence: Geofence? = null
    @SerializedName("success")
    var success: Boolean? = false
}
