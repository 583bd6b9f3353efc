/*
 * Keeps the state of a clustered vehicle map and wires its listeners. The caller assigns
 * googleMap, cluster, renderer and cameraController, then calls onClusterClick, onVehicleItemClick
 * and onVehiclesLoaded; map and cluster steps are skipped while those fields are null. A vehicle
 * put in the vehicle field is a pending selection whose info window opens after a later camera
 * idle. clearState drops every reference and returns to loading.
 */
package app.ixdetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents
import app.dateformat.DateFormats
import app.di3.ComponentFactory
import app.map.InfoWindowManager
import app.map.MapController
import app.model.common.MapPlace
import app.util.MapHelper
import app.vehicle.manager.VehicleManager
import app.vehicle.model.VehicleMapItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.ixlevio.landing.vehiclefragment.model.Location
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

class IxdeTixViewModel : ViewModel() {
    fun loadVehicles() = vehicleRepository.fetchVehicles()

    /**
     * Injection runs here, before any method, so vehicleRepository and mapUtils are always set once
     * construction ends.
     */
    init {
        inject()
    }

    @Inject
    lateinit var vehicleRepository: VehicleRepository
    @Inject
    lateinit var mapUtils: MapHelper

    var cluster: com.google.maps.android.clustering.ClusterManager<VehicleMapItem>? = null

    val loadingState = MutableLiveData<Boolean>()
    fun showLoading() { loadingState.value = true }
    var googleMap: GoogleMap? = null
    /**
     * Pending selection; it is cleared once its window opens, and also cleared by any item click.
     */
    var vehicle: Vehicle? = null

    private val infoHelper by lazy {
        InfoWindowManager()
    }

    var cameraController: MapController? = null
    var renderer: VehicleClusterRenderer? = null

    /**
     * After this, listeners must be registered again on new map and cluster objects.
     */
    fun clearState() {
        googleMap?.clear()
        googleMap = null
        cameraController = null
        cluster = null
        renderer = null
        vehicle = null
        showLoading()
    }

    fun onClusterClick() {
        cluster?.setOnClusterClickListener(com.google.maps.android.clustering.ClusterManager.OnClusterClickListener<VehicleMapItem> { cluster ->
            AnalyticsEvents.logEvent("Veh_Vehicle_Map_cluster_click")
            val bounds = LatLngBounds.builder()
            if (cluster != null) {
                cluster.items.forEach { bounds.include(it.position) }
            }
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
            // Returning true consumes the click, so the default cluster handling does not also
            // run.
            true
        })
    }
    val infoWindowVisible = MutableLiveData<Boolean>()
    fun onVehicleItemClick() {
        cluster?.setOnClusterItemClickListener(com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<VehicleMapItem> { item ->
            vehicle = null
            infoWindowVisible.value = true
            val marker = renderer?.getMarker(item)

            // Build MapPlace model
            val isSelected = false
            val model = MapPlace()
            model.title = item.title
            model.subtitle = mapUtils.getAddressString(item.latLng, isSelected)
            // label holds the formatted received time once onVehiclesLoaded has processed the
            // item, not an address.
            model.address = item.label

            infoHelper.bindMarkerInfo(model)
            marker?.showInfoWindow()
            infoWindowVisible.value = false
            AnalyticsEvents.logEvent("Veh_Vehicle_Map_Vehicle_item_click")
            // Returning false leaves the click unconsumed, so the map's default marker handling
            // still runs.
            false
        })
    }
    fun renderClusters() {
        infoHelper.attachToMap(cluster, googleMap)
    }

    fun onVehiclesLoaded(vehicles: List<VehicleMapItem>) {
        infoWindowVisible.value = false
        val bounds = LatLngBounds.builder()
        var hasPoints = false
        vehicles.forEach { it.latLng?.let { latLng -> bounds.include(latLng); hasPoints = true } }
        // map serves only for side effects: every item gets its receivedTs formatted as its label,
        // and a vehicle that VehicleManager knows by that id gets the item's position, time and
        // orientation, with a Location created if missing.
        vehicles.map { mapItem ->
            mapItem.label = DateFormats.formatDateTimeFull().format(Date(mapItem.receivedTs))

            val item = VehicleManager.getInstance().getItemFromId(mapItem.vehicleId)
            item?.let {
                it.location = item.location ?: Location()
            }
            item?.let {
                item.location?.apply {
                    this.latitude = mapItem.latitude
                    this.longitude = mapItem.longitude
                    this.receivedTs = mapItem.receivedTs
                    this.orientation = mapItem.orientation
                }
            }
        }
        // LatLngBounds.Builder.build throws when nothing was included, so if every latLng is null
        // the camera stays where it is.
        if (hasPoints) {
            val latLngBounds = bounds.build()
            cameraController?.moveToBounds(latLngBounds)
        }

        // Setting the listener replaces any earlier one, so repeated calls do not stack handlers.
        googleMap?.setOnCameraIdleListener {
            cluster?.onCameraIdle()

            viewModelScope.launch {
                delay(50)
                vehicle?.let { vehicle ->
                    vehicle.location?.let { loc ->
                        loc.latLng.let {
                            // Matches only a marker in the cluster's item marker collection at
                            // exactly this position. If there is none, for instance while the
                            // vehicle is inside a cluster, nothing is shown and the selection
                            // stays pending for the next idle.
                            findMarker(it)?.apply {
                                infoWindowVisible.value = true
                                val isSelected = false
                                val model = MapPlace()
                                model.title = vehicle.vehicleNumber
                                model.subtitle = mapUtils.getAddressString(it, isSelected)
                                loc.receivedTs?.let { receivedTs ->
                                    model.address = DateFormats.formatDateTimeFull().format(Date(receivedTs.toLong()))
                                }

                                infoHelper.bindMarkerInfo(model)
                                showInfoWindow()

                                this@IxdeTixViewModel.vehicle = null
                                infoWindowVisible.value = false
                            }
                        }
                    }
                }
            }
        }
        // Sends marker clicks to the cluster manager, which dispatches them to the listeners set
        // by onClusterClick and onVehicleItemClick.
        googleMap?.setOnMarkerClickListener(cluster)
    }

    private fun inject() {
        ComponentFactory.getInstance().component.inject(this)
    }

    private fun findMarker(latLng: LatLng): Marker? {
        val collection = this.cluster?.markerCollection
        // Searches a copy of the markers and returns null when there is no cluster manager.
        val markers = ArrayList(collection?.markers ?: return null)
        return markers.find { it.position == latLng }
    }
}
