package com.ixlevio.vehicle1.location.fragment

import com.google.android.gms.maps.GoogleMap

import k.q.h0
import k.q.y

/**
 * Map settings live in the companion object, so a new instance starts from the last choice made in
 * this process rather than the defaults.
 */
class MapConfigViewModel(val googleMap: GoogleMap) : h0() {

    /**
     * Created on first read of terrainEnabled. When the stored flag is set, MAP_TYPE_NORMAL is
     * passed to googleMap.a at that point.
     */
    private val terrainEnabledDelegate = lazy {
        if (Companion.isTerrainEnabled) {
            googleMap.a(GoogleMap.MAP_TYPE_NORMAL)
        }
        y(Companion.isTerrainEnabled)
    }

    private val satelliteEnabledDelegate = lazy {
        if (Companion.isSatelliteEnabled) {
            googleMap.a(GoogleMap.MAP_TYPE_HYBRID)
        }
        y(Companion.isSatelliteEnabled)
    }

    private val trafficEnabledDelegate = lazy {
        googleMap.b(Companion.isTrafficEnabled)
        y(Companion.isTrafficEnabled)
    }
    private val petrolPumpsEnabledDelegate = lazy { y(false) }


    val terrainEnabled: y<Boolean> by terrainEnabledDelegate
    val satelliteEnabled: y<Boolean> by satelliteEnabledDelegate
    val trafficEnabled: y<Boolean> by trafficEnabledDelegate
    val petrolPumpsEnabled: y<Boolean> by petrolPumpsEnabledDelegate

    /**
     * Throws if flag.a() returns null, because of the !! assertion.
     */
    private fun toggleFeature(flag: y<Boolean>) {
        flag.b(!flag.a()!!)
    }

    fun funChangeMapView(mapType: Int) {
        googleMap.a(mapType)
        // Both flags are cleared before either holder is first read. A lazy holder created below
        // then sees false and does not pass an older map type to googleMap.a after mapType. Any
        // type other than HYBRID or NORMAL leaves both flags false.
        TERRAIN_ENABLED = false
        SATELLITE_ENABLED = false
        if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
            satelliteEnabled.a(true)
            terrainEnabled.a(false)
            SATELLITE_ENABLED = true
        } else if (mapType == GoogleMap.MAP_TYPE_NORMAL) {
            terrainEnabled.a(true)
            satelliteEnabled.a(false)
            TERRAIN_ENABLED = true
        }
    }

    fun toggleTraffic() {
        toggleFeature(trafficEnabled)
        googleMap.b(trafficEnabled.a()!!)
        TRAFFIC_ENABLED = trafficEnabled.a()!!
    }

    fun togglePetrolPump() {
    }

    companion object {
        /**
         * Terrain is on by default; satellite and traffic are off.
         */
        private var TERRAIN_ENABLED = true
        private var SATELLITE_ENABLED = false
        private var TRAFFIC_ENABLED = false
        val isSatelliteEnabled get() = SATELLITE_ENABLED
        val isTerrainEnabled get() = TERRAIN_ENABLED
        val isTrafficEnabled get() = TRAFFIC_ENABLED
    }

}
