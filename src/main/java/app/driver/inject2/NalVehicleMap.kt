/*
 * Shows the vehicles near one chosen vehicle as map markers and as a list. `start` injects
 * dependencies, registers on EventBus, wires the views and asks `NalRequester` for locations
 * around the vehicle's cached position. Replies arrive as `PrisaVelEvent` on the main thread. A
 * success fills `vehicleLocations`, puts a red pointer on this vehicle, removes it from the list,
 * then redraws the markers, the route and the list. List selections redraw the route for one
 * entry, and position updates for this vehicle repeat the request. `stop` unregisters from
 * EventBus.
 */
package app.driver.inject2

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prisavel.presenter.PrisaVelEvent
import app.prisavel.presenter.NalRequester
import app.map.MapController
import app.provider.ActivityNavigator
import app.util.MapHelper
import app.util.ToastUtils
import app.util.DateUtils
import app.vehicle.manager.VehicleManager
import app.di3.ComponentFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixlevio.R
import com.ixlevio.prisavel.NALRecyclerAdapter
import com.ixlevio.prisavel.model.VehicleLocation
import com.ixlevio.initlializer.notify.VehicleManagerNotifier
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NalVehicleMap(private val view: View, private val vehicleId: Long, private val googleMap: GoogleMap) {

    @Inject
    lateinit var mapUtil: MapHelper

    @Inject
    lateinit var apiService: NalRequester

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var context: Context

    /**
     * View fields below stay null until `initViews` looks them up in `view`.
     */
    private var adapter: NALRecyclerAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var polyline: Polyline? = null
    private var progressBarHolder: ProgressBar? = null
    private var noVehiclePlaceholder: TextView? = null
    private var recenterButton: FloatingActionButton? = null
    private lateinit var mapDisplay: MapController
    private var pointerMarker: Marker? = null

    /**
     * This same list object is handed to the adapter and read by the hosting fragment in `onStop`,
     * so it is cleared and refilled in place and never reassigned.
     */
    val vehicleLocations = ArrayList<VehicleLocation>()

    /**
     * Built from `vehicleLocations` in the same order, so a list position also indexes the
     * matching marker.
     */
    private val mapMarkers = ArrayList<Marker>()

    private fun setupRecyclerView() {
        recyclerView = view.findViewById(R.id.rv_vehicles)
        // The adapter gets the live list, so later changes show only after `notifyDataSetChanged`
        // in `refreshVehicleList`.
        adapter = NALRecyclerAdapter(context, vehicleLocations)
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = mLayoutManager
        val dividerItemDecoration = DividerItemDecoration(context, mLayoutManager.orientation)
        recyclerView?.addItemDecoration(dividerItemDecoration)
        recyclerView?.adapter = adapter
    }

    private fun initViews() {
        progressBarHolder = view.findViewById(com.quicktrack24.R.id.progress_bar)
        noVehiclePlaceholder = view.findViewById(R.id.no_vehicle_found)
        // `mapDisplay` is lateinit and is set here, which `start` runs before the first request
        // goes out.
        mapDisplay = MapController(map = googleMap, context = context)
        setupRecyclerView()
        setupRecenterButton()
        setupInfoWindowClick()
    }

    fun start() {
        // Must run first, because `initViews` needs the injected `context` and `centerOnVehicle`
        // needs `apiService`.
        ComponentFactory.getInstance().component.inject(this)
        EventBus.getDefault().register(this)
        initViews()
        centerOnVehicle(vehicleId)
    }

    fun stop() {
        EventBus.getDefault().unregister(this)
    }

    private fun drawMarkers() {
        // Removes the markers from the previous response so that repeated responses don't stack
        // markers on the map.
        for (old in mapMarkers) old.remove()
        mapMarkers.clear()
        for (item in vehicleLocations) {
            val markerOptions = MarkerOptions()
            // Each location needs non-null `lat`, `long` and `orientation`; the `!!` throws
            // otherwise.
            val latitude: Double = item.lat!!.toDouble()
            val longitude: Double = item.long!!.toDouble()
            val latLng = LatLng(latitude, longitude)
            markerOptions.position(latLng)
            markerOptions.rotation(item.orientation!!.toFloat())
            markerOptions.title(item.vehicleNumber)
            markerOptions.snippet(DateUtils.formatHoursMinutes(item.time, context))
            val marker = googleMap.addMarker(markerOptions)
            mapDisplay.setMarkerIcon(marker, item.icon)
            // The click listener in `setupInfoWindowClick` casts this tag back to `Long`.
            marker.tag = item.vehicleId
            mapMarkers.add(marker)
        }
    }

    private fun refreshVehicleList() {
        drawMarkers()
        // Drops the previous route before any new one is drawn, so an empty response leaves no
        // route.
        polyline?.remove()
        polyline = null
        // Only the entry at index 0 gets a route, a camera move and an open info window; with
        // three vehicles left, the first row's vehicle is focused.
        if (!mapMarkers.isEmpty()) {
            val decodedPoints =
                mapUtil.decodePolyline(
                    vehicleLocations[0].polylinePoints
                )
            polyline = mapDisplay.drawPolyline(decodedPoints)
            mapDisplay.moveToZoom(vehicleLocations[0].latLng, 12)
            mapMarkers[0].showInfoWindow()
            noVehiclePlaceholder?.visibility = View.GONE

        } else {
            noVehiclePlaceholder?.visibility = View.VISIBLE
        }
        // The adapter shares `vehicleLocations`, so this redraws the list with the new contents.
        adapter?.notifyDataSetChanged()
    }

    private fun setupInfoWindowClick() {
        googleMap.setOnInfoWindowClickListener { marker ->
            activityNavigator.openVehicleInfo(view.context as Activity, marker.tag as Long)
        }
    }

    private fun setupRecenterButton() {
        recenterButton = view.findViewById(com.quicktrack24.R.id.recenter)
        recenterButton?.setOnClickListener {
            // `pointerMarker` is set only by a success response that contained this vehicle, so
            // the button does nothing before then.
            if (pointerMarker != null) {
                mapDisplay.animateToCenter(pointerMarker!!.position)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openPage(nalEvents: PrisaVelEvent) {
        // Events are told apart by their message string, and each branch casts `object` to the
        // type that message carries.
        if (nalEvents.message == "on_nal_response_success") {
            // Replaces the previous contents in place, keeping the reference the adapter holds.
            vehicleLocations.clear()
            vehicleLocations.addAll(nalEvents.`object` as List<VehicleLocation>)
            var selectedVehicle: VehicleLocation? = null
            if (vehicleLocations.isNotEmpty()) {
                // If the id appears more than once, the last match wins.
                for (v in vehicleLocations) {
                    val vId = v.vehicleId
                    if (vId != null && vId == vehicleId) {
                        selectedVehicle = v
                    }
                }
                // The pointer marker is placed only when this vehicle is in the response.
                if (selectedVehicle != null) {
                    // Removes the old pointer so that only one stays on the map across responses.
                    pointerMarker?.remove()
                    pointerMarker = mapDisplay.addMarker(
                        selectedVehicle.latLng,
                        R.drawable.ic_location_pointer_red
                    )
                    // The own vehicle is dropped from the list, so it is neither drawn as an
                    // ordinary marker nor shown as a list row.
                    vehicleLocations.remove(selectedVehicle)
                }
            }
            refreshVehicleList()
            // Hides the spinner that was shown when the request was made.
            progressBarHolder?.visibility = View.GONE
        } else if (nalEvents.message == "on_nal_response_failure") {
            ToastUtils.showLongToast(nalEvents.`object` as String)
            progressBarHolder?.visibility = View.GONE
        } else if (nalEvents.message == "on_vehicle_selected") {
            polyline?.remove()
            // The position indexes both lists; for example, position 2 is the third row and the
            // third marker.
            val position = nalEvents.`object` as Int
            val vehicleLocation = vehicleLocations[position]
            mapMarkers[position].showInfoWindow()
            val decodedPoints =
                mapUtil.decodePolyline(vehicleLocation.polylinePoints)
            polyline = mapDisplay.drawPolyline(decodedPoints)
            mapDisplay.moveToZoom(vehicleLocation.latLng, 12)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vehicleUpdateEvent(events: VehicleManagerNotifier) {
        // Only updates for this vehicle count; `uniqueId` is a string, so a `vehicleId` of 42
        // matches "42".
        if (events.message == "notify_single_vehicle_updated_success") {
            val vehicle: Vehicle = events.`object` as Vehicle
            if (vehicle.uniqueId == vehicleId.toString()) {
                apiService.requestVehicles(
                    vehicle.location.latLng.latitude,
                    vehicle.location.latLng.longitude,
                    6
                )
                progressBarHolder?.visibility = View.VISIBLE
            }
        }
    }

    private fun centerOnVehicle(vehicleId: Long) {
        // Uses the cached vehicle; if it or its location is missing, no request is made and the
        // spinner stays hidden.
        val vehicle = VehicleManager.getInstance().getItemFromId(vehicleId)
        if (vehicle != null) {
            val location = vehicle.location
            if (location != null) {
                apiService.requestVehicles(
                    location.latLng?.latitude,
                    location.latLng?.longitude,
                    6
                )
                progressBarHolder?.visibility = View.VISIBLE
            }
        }
    }
}
