/*
 * Shows the vehicles nearest to the user's current position or to a place picked in search, as map
 * markers, a list and a route on a map screen. onMapReady stores the map, builds the presenter and
 * the location fetcher, and starts the permission check, so the lateinit fields it sets must exist
 * before any callback or event uses them. A location fix or picked place is passed to the
 * presenter, and results come back as EventBus AppError events whose message string selects the
 * branch and whose payload type depends on that branch. vehicleLocations and vehicleMarkers are
 * kept in the same order, so a list position picks both the vehicle and its marker.
 */
package com.ixlevio.prisavel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixlevio.R
import com.ixlevio.prisavel.model.VehicleLocation
import com.ixlevio.common.widget.TouchSupportMapFragment
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.prisavel.presenter.PrisaVelPresenter
import app.prisavel.presenter.PrisaVelPresenterImpl
import app.prisavel.presenter.PrisaVelView
import app.core.manager.RatingManager
import app.di3.ComponentFactory
import app.error2.AppError
import app.icon.model.IconFactory
import app.location.inject.MapConfigFragment
import app.map.MapController
import app.provider.ActivityNavigator
import app.ui.base.BaseFragment
import app.ui.base.MapHolder
import app.util.DateUtils
import app.util.LocationFetcher
import app.util.MapHelper
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the map holder, the presenter's view and the click listener for the recenter button and
 * the edit-location row.
 */
class NearestPrisaVel : BaseFragment(), OnMapReadyCallback, PrisaVelView, View.OnClickListener, MapHolder {

    @BindView(R.id.searchLocation)
    lateinit var searchLocation: TextView

    @BindView(R.id.no_location_found)
    lateinit var noLocationFound: View

    @Inject
    lateinit var mapUtils: MapHelper
    @BindView(R.id.edit_location_parent)
    lateinit var editLocationParent: LinearLayout

    /**
     * Markers are appended in the order of the list given to showVehicleList, so index i matches
     * the vehicle at position i.
     */
    private val vehicleMarkers = ArrayList<Marker>()
    /**
     * Set only when a vehicle response succeeds; onStop needs it before it offers the rating flow.
     */
    private var hasLoadedVehicles = false

    /**
     * This adapter is created in clearRoute()
     */
    private
    lateinit var nalRecyclerAdapter: NALRecyclerAdapter


    @BindView(R.id.rv_nearest_vehicles)
    lateinit var rvNearestVehicles: RecyclerView

    /**
     * The same list object is passed to the adapter in clearRoute, and showVehicles refills it in
     * place.
     */
    private val vehicleLocations = ArrayList<VehicleLocation>()
    /**
     * Holds only the last drawn route; selecting another vehicle removes it before a new one is
     * drawn.
     */
    private var polyline: Polyline? = null

    @BindView(R.id.recenter)
    lateinit var recenter: FloatingActionButton

    @BindView(R.id.progress_circular)
    lateinit var progressBar: ProgressBar

    private var unbinder: Unbinder? = null
    /**
     * Set in onStart and read in onStop. If the screen starts at 10,000 ms and stops at 70,000 ms,
     * 60,000 ms is reported as time spent.
     */
    private var startTimeMillis: Long = 0

    lateinit var presenter: PrisaVelPresenter
    private lateinit var currentLocationUtil: LocationFetcher
    private lateinit var googleMap: GoogleMap
    private var mapFragment: TouchSupportMapFragment? = null
    private val mapConfigFragment = MapConfigFragment.newInstance()

    var mapRenderer: MapController? = null

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var configHelper: IconFactory

    /**
     * Views are touched only on the UI thread and only while isSafe() holds. A null fix falls back
     * to the search prompt and the no-location view.
     */
    private var locationCallback: LocationFetcher.LocationCallback = object : LocationFetcher.LocationCallback() {
        override fun onLocationFound(location: Location?) {
            activity?.runOnUiThread {
                if (isSafe()) {
                    if (location != null) {
                        val source = LatLng(location.latitude, location.longitude)
                        // Clearing first removes markers and routes from any earlier search before
                        // the new origin is shown.
                        googleMap.clear()
                        presenter.showAddress(getString(R.string.your_location))
                        presenter.showSelectedLocation(source)
                        progressBar.visibility = View.VISIBLE
                        presenter.showLocation(source)
                        mapRenderer?.animateToThen(source, null)
                    } else {
                        searchLocation.setText(R.string.search_location_here)
                        progressBar.visibility = View.GONE
                        noLocationFound.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun getMap(): GoogleMap {
        return googleMap
    }

    override fun getScreenName(): String {
        return SCREEN_NAME
    }

    /**
     * Called from onStop, so each stop reports the time since the latest onStart.
     */
    fun reportSearchEvent() {
        EventTracker.trackEventWithUser(AnalyticsConstants.EntityTypes.getNearestVehicleEvent(),
                AnalyticsTracker.getTrackingId(),
                EventProperties().apply {
                    putLong(AnalyticsConstants.EntityTypes.getTimeSpentKey(), System.currentTimeMillis() - startTimeMillis)
                })
        AnalyticsTracker.setTrackingId("Find Nearest Vehicle")
    }

    companion object {
        fun newInstance(title: String): NearestPrisaVel = NearestPrisaVel()
        private const val SCREEN_NAME = "NAL_Dashboard"
    }

    override fun setViewId(): Int {
        return R.layout.fragment_nearest_asset_locator
    }

    override fun bindButterKnife(view: View) {
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only an OK result with this request code and the place extra. The as? cast turns
        // any other Parcelable into null, and a place without an address or coordinates is
        // ignored.
        if (Activity.RESULT_OK == resultCode && requestCode == 2779 && data != null && data.hasExtra("selected_place_model")) {
            val place = data.getParcelableExtra<Parcelable>("selected_place_model") as? Place
            if (place?.address != null && place.latLng != null) {
                presenter.notifyPlaceSelected(place.latLng!!)
                presenter.showAddress(place.address!!)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration starts here and is undone in onDestroyView, where isRegistered is checked
        // first, and in onDetach.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrisaVelEventsReceived(event: AppError) {
        // Payload types by message: "on_place_selected" carries a LatLng, "on_vehicle_selected" a
        // list position as Int, and the success branch a List of VehicleLocation.
        when (event.message) {
            "on_place_selected" -> {
                val source = event.`object` as LatLng
                googleMap.clear()
                presenter.showSelectedLocation(source)
                progressBar.visibility = View.VISIBLE
                presenter.showLocation(source)
            }
            "on_vehicle_selected" -> {
                polyline?.remove()
                // The position indexes both vehicleLocations and vehicleMarkers, so both must have
                // been filled from the same list.
                val position = event.`object` as Int
                val vehicleLocation = vehicleLocations[position]
                vehicleMarkers[position].showInfoWindow()
                presenter.showRoute(mapUtils.decodePolyline(vehicleLocation.polylinePoints))
            }
            "on_nal_response_success" -> {
                hasLoadedVehicles = true
                progressBar.visibility = View.GONE
                // The same payload is passed to both presenter calls, one for the list state and
                // one for the markers.
                presenter.showVehicles(event.`object` as List<VehicleLocation>)
                presenter.showVehicleList(event.`object` as List<VehicleLocation>)
                // Draws the route to the first entry, which matches the adapter selection reset to
                // 0 in showVehicles. An empty list draws no route.
                vehicleLocations.firstOrNull()?.let { presenter.showRoute(mapUtils.decodePolyline(it.polylinePoints)) }

            }
            "on_nal_response_failure" -> {
                progressBar.visibility = View.GONE
                Toast.makeText(context, getString(R.string.error_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            com.quicktrack24.R.id.recenter -> {
                AnalyticsEvents.logEvent("Asset_Locator_Map_Current_Location")
                checkPermissionTakePermission()
            }
            R.id.edit_location -> {
                // Updates stop so that a late fix cannot replace the place being searched. The row
                // stays disabled until onResume re-enables it, which blocks a second search
                // launch.
                currentLocationUtil.stopUpdates()
                activityNavigator.openPlaceSearch(activity)
                editLocationParent.isEnabled = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onFragmentViewInflated() {
        initMapFragment()
    }

    override fun onLocationPermissionDenied() {
        Toast.makeText(context, R.string.location_permission_denied, Toast.LENGTH_LONG).show()
        searchLocation.setText(R.string.search_location_here)
        noLocationFound.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun onLocationPermissionGranted() {
        // The blue dot needs the location permission, so it is switched on only once granted.
        if (::googleMap.isInitialized) googleMap.isMyLocationEnabled = true
        currentLocationUtil.requestLocation(locationCallback)
    }

    override fun onResume() {
        super.onResume()
        editLocationParent.isEnabled = true
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Offer the rating flow once vehicles were shown and the screen was used long enough
        if (hasLoadedVehicles && System.currentTimeMillis() - startTimeMillis > DateUtils.SESSION_THRESHOLD_MILLIS) {
            RatingManager.instance.checkAndShowRating("LANDING")
        }
        reportSearchEvent()
    }

    fun initMapFragment() {
        // The cast throws if the map container does not hold a TouchSupportMapFragment.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as TouchSupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    fun setupBackKeyListener() {
        view?.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener { _, keyCode, event ->
                if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    mapConfigFragment.collapseFab()
                } else
                    false
            }
        }
    }

    override fun setupComponents() {
        ComponentFactory.getInstance()
                .getMainComponent()
                .inject(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // googleMap is lateinit, so getMap and the event handlers throw if they run before this
        // assignment.
        this.googleMap = googleMap
        mapRenderer = MapController(googleMap, context)

        googleMap.setOnInfoWindowClickListener(object : GoogleMap.OnInfoWindowClickListener {
            override fun onInfoWindowClick(marker: Marker) {
                (marker.tag as VehicleLocation?)?.apply {
                    activityNavigator.openVehicleDetail(activity, this.vehicleId)
                }
            }
        })

        presenter = PrisaVelPresenterImpl(this)
        currentLocationUtil = LocationFetcher(context)
        editLocationParent.setOnClickListener(this)
        recenter.setOnClickListener(this)

        // The location flow starts only after the presenter and currentLocationUtil exist, because
        // the permission outcomes use both.
        checkPermissionTakePermission()
        mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(event: MotionEvent?): Boolean {
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    mapConfigFragment.collapseFab()
                }
                return true
            }
        })

        // The guard stops the config fragment from being added twice if the map becomes ready
        // again.
        if (!mapConfigFragment.isAdded) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.map_config_container, mapConfigFragment)
            transaction.commit()
            setupBackKeyListener()
        }
    }

    override fun showVehicleList(vehicleList: List<VehicleLocation>) {
        vehicleMarkers.clear()
        for (location in vehicleList) {
            val markerOptions = MarkerOptions()
            // The !! operators throw if a vehicle arrives without a latitude, longitude or
            // orientation.
            val source = LatLng(location.lat!!.toDouble(), location.long!!.toDouble())

            markerOptions.apply {
                position(source)
                rotation(location.orientation!!.toFloat())
                title(location.vehicleNumber)
                snippet(DateUtils.formatHoursMinutes(location.time, context))
            }
            var marker = googleMap.addMarker(markerOptions)
            // The tag lets the info-window click listener find the vehicle behind a marker.
            marker.tag = location
            mapRenderer?.setMarkerIcon(marker, location.icon)
            vehicleMarkers.add(marker)
        }
    }

    override fun showVehicles(vehicles: List<VehicleLocation>) {
        vehicleLocations.clear()
        vehicleLocations.addAll(vehicles)
        // This needs the adapter from clearRoute; calling it before clearRoute throws because the
        // lateinit field is unset.
        nalRecyclerAdapter.setSelectedPosition(0)
        nalRecyclerAdapter.notifyDataSetChanged()
        noLocationFound.visibility = View.GONE
    }

    override fun clearRoute() {
        // context!! throws if the fragment is not attached when the presenter calls this.
        nalRecyclerAdapter = NALRecyclerAdapter(context!!, vehicleLocations)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvNearestVehicles.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(rvNearestVehicles.context, layoutManager.orientation)
        rvNearestVehicles.addItemDecoration(dividerItemDecoration)
        rvNearestVehicles.adapter = nalRecyclerAdapter
    }

    override fun showRoute(points: List<LatLng>) {
        // If mapRenderer is null, polyline becomes null and no route is kept.
        polyline = mapRenderer?.drawPolyline(points)
    }

    override fun hideProgress() {
        polyline?.apply {
            // Zooms to the current route only if one was drawn; with no route the camera stays
            // where it is.
            mapRenderer?.zoomToPolyline(polyline!!)
        }
    }

    override fun showLocation(source: LatLng?) {
        // A null source adds no marker.
        source?.let { mapRenderer?.addMarker(it, R.drawable.ic_location_pointer_red) }
    }

    override fun showAddress(address: CharSequence) {
        // Used both for the fixed "your location" label and for the address of a picked place.
        searchLocation.setText(address)
    }
}
