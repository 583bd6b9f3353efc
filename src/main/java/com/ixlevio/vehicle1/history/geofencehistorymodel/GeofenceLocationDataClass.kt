/*
 * Pairs a map LatLng with an address text and a time. Its equals and hashCode cover all three
 * fields in the same order.
 */
package com.ixlevio.vehicle1.history.geofencehistorymodel

import com.google.android.gms.maps.model.LatLng

data class GeofenceLocationDataClass(
    var latLng: LatLng? = null,
    var address: String? = null,
    val time: Long? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GeofenceLocationDataClass

        if (latLng != other.latLng) return false
        if (address != other.address) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so two instances with every field null are equal and both hash
        // to 0.
        var result = latLng?.hashCode() ?: 0
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        return result
    }
}
