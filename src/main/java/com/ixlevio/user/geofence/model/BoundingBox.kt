/*
 * Gson model for one bounding-box point, with coordinates kept as strings.
 */
package com.ixlevio.user.geofence.model

import com.google.gson.annotations.SerializedName

class BoundingBox {
    @SerializedName("lat")
    var lat: String? = null
    @SerializedName("long")
    var long: String? = null
}
