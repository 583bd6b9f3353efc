/*
 * A fragment that hosts the add-or-edit geofence screen: a map, a child MapConfigFragment and an
 * AddGeofenceController. When the map is ready, it builds the controller from the view and the
 * optional "geofence" argument. It also makes any map touch or back key collapse the child's FAB,
 * and adds the child once. Between onStart and onStop it receives bus messages that open the place
 * picker or check location permission, and it turns location results into bus events. The
 * place-picker result, the save menu item and onDestroy are passed on to the controller, and
 * onStop reports the time spent on screen.
 */
package app.inject.misc

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import app.analytics.AnalyticsTracker
import app.analytics.EntityTypes
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.di3.ComponentFactory
import app.geofence.search.GeofenceEvent
import app.location.inject.MapConfigFragment
import app.map.MapController
import app.provider.ActivityNavigator
import app.ui.base.BaseFragment
import app.ui.base.MapHolder
import app.util.KeyboardUtils
import app.util.LocationFetcher
import app.util.MapHelper
import app.util.ToastUtils
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.libraries.places.api.model.Place
import com.ixlevio.R
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.user.geofence.controller.AddGeofenceController
import com.ixlevio.user.geofence.model.Geofence
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddGeofenceFragment : BaseFragment(), OnMapReadyCallback, MapHolder {

    /**
     * Set by the injector in setupComponents and used to open the place picker.
     */
    lateinit var activityNavigator: ActivityNavigator

    lateinit var mapUtils: MapHelper

    private lateinit var unbinder: Unbinder
    private var mapFragment: TouchSupportMapFragment? = null

    private var locationProvider: LocationFetcher? = null
    /**
     * Reset on every onStart; trackScreenEvent subtracts it from the current time to get the time
     * spent on screen.
     */
    private var startTimeMillis: Long = 0
    private var googleMap: GoogleMap? = null
    /**
     * Null until onMapReady; each use goes through ?., so a save or a picker result that arrives
     * earlier does nothing.
     */
    private var addGeofenceController: AddGeofenceController? = null
    /**
     * Created along with the fragment, so each back press and map touch reaches the same child
     * instance that onMapReady adds.
     */
    private val backPressHandler: MapConfigFragment = MapConfigFragment.newInstance()

    override fun bindButterKnife(view: View) {
        unbinder = ButterKnife.bind(this, view)
    }

    override fun setupComponents() {
        ComponentFactory.getInstance().injector.inject(this)
    }

    override fun getScreenName(): String? {
        return null
    }

    /**
     * Missing arguments count as add mode. For example, a start at 10000 ms and a stop at 25000 ms
     * send a time-spent value of 15000.
     */
    private fun trackScreenEvent() {
        val screenName: String
        val eventName: String
        val args = arguments
        if (args != null && args.getBoolean("edit_geofence")) {
            screenName = EntityTypes.editGeofenceEvent()
            eventName = "Edit Geofence"
        } else {
            screenName = EntityTypes.addGeofenceEvent()
            eventName = "Add Geofence"
        }
        EventTracker.eventWithUser(
            screenName,
            AnalyticsTracker.getTrackingId(),
            EventProperties().apply {
                putLong(
                    EntityTypes.timeSpentProperty(),
                    System.currentTimeMillis() - startTimeMillis
                )
            }
        )
        // The tracking id is read for the event above before it is replaced here, so the id set
        // here is the one the next read gets.
        AnalyticsTracker.setTrackingId(eventName)
    }

    override fun setViewId(): Int = R.layout.fragment_create_geofence

    override fun onFragmentViewInflated() {
        initMapFragment()
        setHasOptionsMenu(true)
        // Created here and nowhere else; until then, a permission grant finds it null and requests
        // nothing.
        locationProvider = LocationFetcher(context)
    }

    override fun onLocationPermissionGranted() {
        super.onLocationPermissionGranted()
        locationProvider?.requestLocation(locationCallback)
    }


    override fun onLocationPermissionDenied() {
        super.onLocationPermissionDenied()
        ToastUtils.showLongToast(context!!.getString(R.string.loc_perm_denied))
    }

    fun getBackPressHandler(): MapConfigFragment {
        return backPressHandler
    }

    private fun initMapFragment() {
        // If no fragment with R.id.map exists, this is null, getMapAsync is skipped and onMapReady
        // never runs.
        mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as TouchSupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    /**
     * The root view must be focusable and focused to receive key events. A back press is consumed
     * only when collapseFab returns true; otherwise it goes on to normal back handling.
     */
    private fun setupBackKeyListener() {
        val rootView = view
        rootView?.let { v ->
            v.isFocusableInTouchMode = true
            v.requestFocus()
            v.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                    return if (keyEvent?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        backPressHandler.collapseFab()
                    } else {
                        false
                    }
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Place chosen in the place picker screen
        if (requestCode == 2779 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("selected_place_model")) {
                // as? gives null when the extra is not a Place, and in that case the controller is
                // not called.
                val place = data.getParcelableExtra<Parcelable>("selected_place_model") as? Place
                place?.let {
                    addGeofenceController?.onPlaceSelected(place)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_geofence, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is released here, in onDestroy, and not in onDestroyView.
        addGeofenceController?.destroy()
        unbinder.unbind()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: GeofenceEvent) {
        when (event.message) {
            "open_place_picker_activity" -> {
                activityNavigator.openPlacePicker(activity)
            }
            "check_loc_per" -> checkPermissionTakePermission()
        }
    }


    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
        // Registered only while the fragment is started, so messages posted while it is stopped
        // are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Each stop logs one screen event, before this object leaves the bus.
        trackScreenEvent()
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.geofence_save -> {
                KeyboardUtils.hideKeyboard(view!!, context!!)
                addGeofenceController?.onSaveClicked()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Null when no "geofence" argument was given or a null geofence was passed to newInstance.
        val editGeofence: Geofence? = arguments?.getParcelable(
            "geofence"
        )
        val mapController = MapController(googleMap, context)
        addGeofenceController = AddGeofenceController(view!!, editGeofence, mapController)

        mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(event: MotionEvent?): Boolean {
                // Only ACTION_DOWN collapses the FAB, so one drag across the map collapses it
                // once.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    backPressHandler.collapseFab()
                }
                return true
            }
        })
        // Keeps a repeated onMapReady from adding the child twice; the back-key listener is set up
        // only on that first add.
        if (!backPressHandler.isAdded) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.map_config_container, backPressHandler)
            fragmentTransaction.commit()
            setupBackKeyListener()
        }
    }

    private val locationCallback =
        object : LocationFetcher.LocationCallback() {
            override fun onLocationFound(location: Location?) {
                // Skipped when isSafe() is false. Otherwise the posts happen on the UI thread,
                // with "on_loc_fetch_failure" sent when the fetcher reports a null location.
                if (isSafe()) {
                    getAppCompatActivity().runOnUiThread {
                        location?.let { EventBus.getDefault().post(GeofenceEvent("on_loc_fetch_success", location)) }
                                ?: run {
                                    EventBus.getDefault().post(
                                        GeofenceEvent("on_loc_fetch_failure")
                                    )
                                }
                    }
                }
            }
        }

    /**
     * Null until onMapReady stores the map.
     */
    override fun getMap(): GoogleMap? = googleMap

    companion object Factory {
        /**
         * The edit flag is true for any title other than title_add_geofence. For example,
         * newInstance(R.string.title_add_geofence, null) stores false and a null geofence.
         */
        fun newInstance(title: Int, geofence: Geofence?) =
            AddGeofenceFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        "edit_geofence",
                        title != R.string.title_add_geofence
                    )
                    putParcelable("geofence", geofence)
                }
            }
    }
}
