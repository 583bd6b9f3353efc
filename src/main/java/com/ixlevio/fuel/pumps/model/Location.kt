/*
 * Gson model of a nullable latitude/longitude pair that converts to a map LatLng.
 */
package com.ixlevio.fuel.pumps.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("lng")
    var lng: Double? = null

) {
    /**
     * Copying to locals lets the null checks smart-cast, and it returns null if either coordinate
     * is missing.
     */
    fun getLatLng(): LatLng? {
        val lat = this.lat
        val lng = this.lng
        if (lat != null && lng != null) return LatLng(lat, lng)
        return null
    }
}
