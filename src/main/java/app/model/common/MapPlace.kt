package app.model.common

import com.google.android.gms.maps.model.LatLng

/**
 * What a map marker's info window shows: a title, a subtitle and an address line.
 */
class MapPlace {
    var latLng: LatLng? = null
    var title: String? = null
    var subtitle: String? = null
    var address: String? = null
}
