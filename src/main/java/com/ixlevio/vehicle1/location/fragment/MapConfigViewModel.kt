/*
 * Keeps a GoogleMap's map type and traffic layer in step with observable on/off flags, and
 * remembers the last choices in companion fields shared by every instance. Each flag is built
 * lazily, and its first read applies the remembered setting to the map, so a new instance restores
 * the earlier map state. funChangeMapView and toggleTraffic then change the map, the flags and the
 * remembered values together.
 */
package com.ixlevio.vehicle1.location.fragment

import com.google.android.gms.maps.GoogleMap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class MapConfigViewModel(val googleMap: GoogleMap) : ViewModel() {

    /**
     * The map is switched to normal on first read only when terrain was the remembered choice;
     * otherwise the map is left untouched.
     */
    private val terrainEnabledDelegate = lazy {
        if (Companion.isTerrainEnabled) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        }
        MutableLiveData(Companion.isTerrainEnabled)
    }

    private val satelliteEnabledDelegate = lazy {
        if (Companion.isSatelliteEnabled) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID)
        }
        MutableLiveData(Companion.isSatelliteEnabled)
    }

    private val trafficEnabledDelegate = lazy {
        googleMap.setTrafficEnabled(Companion.isTrafficEnabled)
        MutableLiveData(Companion.isTrafficEnabled)
    }
    private val petrolPumpsEnabledDelegate = lazy { MutableLiveData(false) }


    val terrainEnabled: MutableLiveData<Boolean> by terrainEnabledDelegate
    val satelliteEnabled: MutableLiveData<Boolean> by satelliteEnabledDelegate
    val trafficEnabled: MutableLiveData<Boolean> by trafficEnabledDelegate
    val petrolPumpsEnabled: MutableLiveData<Boolean> by petrolPumpsEnabledDelegate

    private fun toggleFeature(flag: MutableLiveData<Boolean>) {
        // A null value would throw here, but each flag starts with a value.
        flag.setValue(!flag.getValue()!!)
    }

    fun funChangeMapView(mapType: Int) {
        googleMap.setMapType(mapType)
        // The remembered flags are cleared before the LiveData are read, so a first read here sees
        // false in its lazy setup and does not override the map type just set.
        TERRAIN_ENABLED = false
        SATELLITE_ENABLED = false
        // Any other type leaves both remembered flags false and posts nothing.
        if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
            satelliteEnabled.postValue(true)
            terrainEnabled.postValue(false)
            SATELLITE_ENABLED = true
        } else if (mapType == GoogleMap.MAP_TYPE_NORMAL) {
            terrainEnabled.postValue(true)
            satelliteEnabled.postValue(false)
            TERRAIN_ENABLED = true
        }
    }

    fun toggleTraffic() {
        toggleFeature(trafficEnabled)
        // setValue in toggleFeature is synchronous, so the flipped value can be read back at once.
        googleMap.setTrafficEnabled(trafficEnabled.getValue()!!)
        TRAFFIC_ENABLED = trafficEnabled.getValue()!!
    }

    fun togglePetrolPump() {
    }

    companion object {
        private var TERRAIN_ENABLED = true
        private var SATELLITE_ENABLED = false
        private var TRAFFIC_ENABLED = false
        val isSatelliteEnabled get() = SATELLITE_ENABLED
        val isTerrainEnabled get() = TERRAIN_ENABLED
        val isTrafficEnabled get() = TRAFFIC_ENABLED
    }

}
