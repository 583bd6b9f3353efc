/*
 * Shows one geofence on a GoogleMap as a marker, a circle of its radius and an info window, driven
 * by EventBus messages. Construction adds bottom padding to the map, turns map gestures off, runs
 * injection, registers on the bus and creates the marker and circle hidden at (0,0). A
 * "set_data_on_map" event moves both overlays to the geofence, fits the camera to the circle and
 * fills the info-window model, and "no_search_result_found" hides them again. destroy()
 * unregisters from the bus.
 */
package app.inject.geofence

import android.content.Context
import app.geofence.search.GeofenceEvent
import app.map.InfoWindowManager
import app.map.MapController
import app.model.common.MapPlace
import app.di3.ComponentFactory
import app.util.DimensionUtils
import app.util.MapHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.ixlevio.R
import com.ixlevio.user.geofence.model.Geofence
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GeofenceMapController(private val context: Context, private val googleMap: GoogleMap) {

    /**
     * Assigned by addMarker during init(); showGeofence and the overlay methods depend on that
     * having run.
     */
    private lateinit var marker: Marker

    /**
     * Always latitude and longitude zero; used only as the first position of the marker and
     * circle, which showGeofence later moves.
     */
    private val center: LatLng = LatLng(0.0, 0.0)

    private val mapDrawer: MapController

    lateinit var mapUtils: MapHelper

    /**
     * Every use goes through ?., so circle updates and camera fitting are skipped while this is
     * null.
     */
    private var circle: Circle? = null

    private val infoWindowManager: InfoWindowManager = InfoWindowManager()

    /**
     * One model reused for every geofence; updateInfoWindow overwrites all four fields before each
     * bind.
     */
    private val infoWindow = MapPlace()

    /**
     * mapDrawer has to be built before init(), which uses it to add the marker and circle.
     * mapUtils is not assigned in this class and is only used after the injector call.
     */
    init {
        setupCamera()
        mapDrawer = MapController(googleMap, context)
        mapDrawer.setGesturesEnabled(false)
        ComponentFactory.getInstance().injector.inject(this)
        register()
        init()
    }

    fun drawCircle() {
        // The circle starts with radius 0; showGeofence gives it the geofence's real radius.
        circle = mapDrawer.drawCircle(
            0,
            center, context.resources.getColor(R.color.trans_blue),
            context.resources.getColor(R.color.trans_dark_blue)
        )
    }

    fun showGeofence(geofence: Geofence) {
        // init() leaves both overlays hidden, so they are made visible before they are moved.
        showOverlays()
        marker.position = geofence.latLng
        circle?.let {
            it.center = geofence.latLng
            it.radius = geofence.radius!!.toDouble()
            // The camera is fitted to the circle's bounds, and the bottom padding from setupCamera
            // keeps the circle clear of the lower edge of the map.
            mapDrawer.animateToBounds(mapUtils.getCircleBounds(it))
        }
        updateInfoWindow(geofence)
        // Binding happens after updateInfoWindow and before showInfoWindow, so the window shows
        // the geofence that was just applied.
        infoWindowManager.bindMarkerInfo(infoWindow)
        marker.showInfoWindow()
    }

    fun init() {
        addMarker()
        drawCircle()
        hideOverlays()
        infoWindowManager.attachAdapter(googleMap)
    }

    fun hideOverlays() {
        marker.isVisible = false
        circle?.isVisible = false
    }

    fun showOverlays() {
        marker.isVisible = true
        circle?.isVisible = true
    }

    fun destroy() {
        unregister()
    }

    fun register() {
        EventBus.getDefault().register(this)
    }

    fun setupCamera(){
        googleMap.setPadding(0,0,0, DimensionUtils.dpToPxInt(200f))
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: GeofenceEvent) {
        when (event.message) {
            "set_data_on_map" -> {
                // The sender has to attach a Geofence as the event object, because this cast is
                // not checked first.
                val item: Geofence = event.`object` as Geofence
                showGeofence(item)
            }
            "no_search_result_found" -> {
                hideOverlays()
            }
        }
    }

    fun updateInfoWindow(geofence: Geofence) {
        infoWindow.latLng = geofence.latLng
        infoWindow.title = geofence.name
        // For a radius of 150, the line reads "<radius label> : 150 <metres label>", with both
        // labels taken from string resources.
        infoWindow.address = String.format(
            "%s : %s %s",
            context.getString(R.string.radius), geofence.radius,
            context.getString(R.string.metres)
        )
        infoWindow.subtitle = mapUtils.getAddressString(geofence.latLng, true)
    }

    fun addMarker() {
        marker = mapDrawer.addTrackedMarker(center, R.drawable.ic_geofence_pointer)
    }
}
