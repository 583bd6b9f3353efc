/*
 * Drives the screen for adding or editing a geofence: a marker and circle on the map, a name
 * field, an address field and a radius control. The init block depends on its order: injection and
 * view binding come first, and the marker, circle and radius controller must exist before
 * setupMode uses them. With no geofence, it posts a location check and sets the radius to 50; with
 * one, it fills the fields from it. Location results, radius changes and save results arrive as
 * GeofenceEvent messages on the main thread. The owner must call destroy to unregister from
 * EventBus and unbind the views.
 */
package com.ixlevio.user.geofence.controller

import android.content.Context
import android.location.Location
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import app.analytics.AnalyticsEvents
import app.di3.ComponentFactory
import app.map.MapController
import app.util.MapHelper
import app.util.ToastUtils
import app.login.tracking.UserEvent
import app.geofence.search.GeofenceEvent
import app.geofence.search.GeofenceRepository
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixlevio.R
import com.ixlevio.user.geofence.model.Geofence
import com.ixlevio.user.geofence.model.GeofenceBuilder
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Controller for the map and ui used to add or edit a geofence
 */

class AddGeofenceController(view: View, private val geofence: Geofence?, private val mapDisplay: MapController) {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var geofenceRepository: GeofenceRepository

    @BindView(R.id.address)
    lateinit var address: EditText

    @BindView(R.id.geofence_name)
    lateinit var geofenceName: EditText

    @BindView(R.id.center_progress)
    lateinit var centerProgress: ProgressBar

    @BindView(R.id.geofence_recenter)
    lateinit var recenter: FloatingActionButton

    /**
     * Set by initMarker during init, and kept hidden until the first moveMarker call.
     */
    private lateinit var marker: Marker
    private var circle: Circle? = null
    private val radiusSpinnerController: RadiusSpinnerController
    private val unbinder: Unbinder

    @Inject
    lateinit var mapUtils: MapHelper

    init {
        mapDisplay.setGesturesEnabled(false)
        // Injection must come before drawCircle, because drawCircle reads context.resources.
        ComponentFactory.getInstance().component.inject(this)
        unbinder = ButterKnife.bind(this, view)
        // Registering before setupMode means that events posted during setup, and any replies to
        // them, reach onGeofenceEvents.
        registerEventBus()
        initMarker()
        drawCircle()
        // Created before setupMode, which calls updateRadius on it.
        radiusSpinnerController = RadiusSpinnerController(view)
        setupMapListeners()
        setupRecenterButton()
        setupAddressField()
        setupMode()
    }

    private fun drawCircle() {
        // The circle starts at the default position and stays hidden until moveMarker gives it a
        // real center.
        val latLng = MapController.defaultLatLng
        val defaultStrokeWidth = 0f
        val defaultStrokeColor = context.resources.getColor(R.color.trans_blue)
        val defaultFillColor = context.resources.getColor(R.color.trans_dark_blue)
        circle = mapDisplay.drawCircle(
            defaultStrokeWidth.toInt(),
            latLng,
            defaultStrokeColor,
            defaultFillColor
        )
        circle?.isVisible = false
    }

    private fun populateFields() {
        geofenceName.setText(geofence?.name)
        // name must be non-null here; the cursor goes to the end of the text, so the name "Home"
        // gives selection 4.
        geofenceName.setSelection(geofence?.name!!.length)
        moveMarker(geofence.latLng)
        // radius must be non-null for an existing geofence.
        radiusSpinnerController.updateRadius(geofence.radius!!)
        recenter.show()
    }

    private fun initMarker() {
        marker = mapDisplay.addTrackedMarker(MapController.defaultLatLng, R.drawable.ic_geofence_pointer)
        marker.isDraggable = true
        marker.isVisible = false
    }

    /**
     * Unregistering stops events from reaching this object after the screen has gone, and
     * unbinding releases the views.
     */
    fun destroy() {
        radiusSpinnerController.destroy()
        unregisterEventBus()
        unbinder.unbind()
    }

    private fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun onSaveClicked() {
        // The circle's radius is what the listeners last set, so it is 0.0 while the camera moves
        // and saving is refused with a toast.
        if (circle != null && circle?.radius!! >= 10) {
            // The marker follows the camera target, so the geofence is centred on the map centre.
            val builder = marker.let { GeofenceBuilder(geofenceName.text.toString(), radiusSpinnerController.radius, it.position) }
            // The progress bar stays visible until a success or failure event hides it.
            centerProgress.visibility = View.VISIBLE
            if (geofence == null) {
                geofenceRepository.createPolygon(builder)
            } else {
                geofence.id?.let { id -> geofenceRepository.updatePolygon(id.toInt(), builder) }
            }
        } else {
            ToastUtils.showShortToast(context.getString(R.string.enter_value_between_10_50))
        }
    }

    private fun setupMode() {
        if (geofence == null) {
            requestLocationPermission()
        } else {
            populateFields()
        }
    }

    private fun setupAddressField() {
        // Not focusable, so a tap posts the place picker request instead of opening the keyboard;
        // onPlaceSelected applies the chosen place.
        address.isFocusable = false
        address.setOnClickListener { EventBus.getDefault().post(GeofenceEvent("open_place_picker_activity")) }
    }

    private fun setupRecenterButton() {
        // Re-centering posts the same location check that requestLocationPermission uses.
        recenter.setOnClickListener { EventBus.getDefault().post(GeofenceEvent("check_loc_per")) }
    }

    private fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: GeofenceEvent) {
        // Messages that match no case are ignored.
        when (event.message) {
            "on_loc_fetch_failure" -> {
                ToastUtils.showLongToast(context.getString(R.string.loc_not_found_search_above))
            }
            "on_create_geofence_failure" -> {
                // Failure events carry their error text as the object.
                ToastUtils.showShortToast(event.`object` as String)
                centerProgress.visibility = View.GONE
            }
            "on_circle_radius_change" -> {
                // The object must be an Int, the new radius in the same unit as the circle's
                // radius.
                onRadiusChanged(event.`object` as Int)
            }
            "on_geofence_update_success" -> {
                ToastUtils.showLongToast(context.getString(R.string.geo_updated_success))
                EventBus.getDefault().post(UserEvent("open_view_geofence"))
                centerProgress.visibility = View.GONE
            }
            "on_create_geofence_success" -> {
                ToastUtils.showLongToast(context.getString(R.string.geo_saved_success))
                EventBus.getDefault().post(UserEvent("open_view_geofence"))
                centerProgress.visibility = View.GONE
            }
            "on_geofence_update_failure" -> {
                ToastUtils.showShortToast(event.`object` as String)
                centerProgress.visibility = View.GONE
            }
            "on_loc_fetch_success" -> {
                // The object must be a Location; its coordinates become the new center.
                val loc = event.`object` as Location
                moveMarker(LatLng(loc.latitude, loc.longitude))
            }
        }
    }

    private fun moveMarker(latLng: LatLng) {
        marker.position = latLng
        if (marker.isVisible.not())
            marker.isVisible = true
        // onRadiusChanged runs afterwards and moves the camera to the circle's bounds, so the view
        // ends up fitted to the circle.
        mapDisplay.moveToZoom(latLng, MapController.defaultZoom)
        circle?.let {
            it.center = latLng
            if (it.isVisible.not()) {
                it.isVisible = true
            }
        }
        onRadiusChanged(radiusSpinnerController.radius)
    }

    private fun requestLocationPermission() {
        EventBus.getDefault().post(GeofenceEvent("check_loc_per"))
        recenter.hide()
        // A new geofence starts with a radius of 50.
        radiusSpinnerController.updateRadius(50)
    }


    private fun setupMapListeners() {
        // The marker follows the camera target while the map moves
        mapDisplay.map?.setOnCameraMoveListener {
            // A radius of 0.0 while moving collapses the circle so it does not lag behind the
            // marker.
            marker.position = mapDisplay.map?.cameraPosition?.target
            circle?.radius = 0.0
            circle?.center = marker.position
        }
        mapDisplay.map?.setOnCameraIdleListener {
            // The address lookup runs once the camera settles, not on every move, and the circle
            // gets back its chosen radius.
            address.setText(mapUtils.getAddressString(marker.position, true))
            circle?.radius = radiusSpinnerController.radius.toDouble()
        }
        mapDisplay.map?.setOnInfoWindowClickListener {
            AnalyticsEvents.logEvent("Geofence_Marker_Click")
        }
    }

    private fun onRadiusChanged(radius: Int) {
        // Clearing focus takes the cursor and keyboard off the name field when the radius changes.
        geofenceName.clearFocus()
        circle?.let {
            it.radius = radius.toDouble()
            // Fits the camera to the resized circle, for example zooming out when the radius
            // grows.
            circle?.let { mapDisplay.moveToBounds(mapUtils.getCircleBounds(it)) }
        }
    }

    fun onPlaceSelected(place: Place) {
        address.setText(place.address)
        // If the place has no coordinates, only the address text changes and the marker stays
        // where it is.
        place.latLng?.let { moveMarker(it) }
    }
}
