/*
 * Request body for creating a geofence; Gson writes the name, the radius, and the LatLng split
 * into numeric lat and long.
 */
package com.ixlevio.user.geofence.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class GeofenceBuilder(name : String?, radius : Int, latLng: LatLng) {
    @SerializedName("name") var name = name
    @SerializedName("radius") var radius = radius
    @SerializedName("long") var lng: Double? = latLng.longitude
    @SerializedName("lat") var lat: Double? = latLng.latitude
}
