/*
 * Shows the user's geofences on a Google map with a bottom-sheet list and a search action, and
 * logs how long the screen stayed visible. After the view is inflated, a new presenter is created
 * and the map is requested; when the map arrives, the map, bottom-sheet and list controllers are
 * rebuilt. The list and search controllers share the presenter, so they are only built if it
 * exists by the time the map callback or menu creation runs. The map config child fragment takes
 * the first map touch or back key press to collapse its panel. Start time is taken in onStart and
 * the elapsed time is logged in onStop.
 */
package com.ixlevio.user.geofence.fragment

import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.theme.ThemeColors
import app.ui.base.BaseFragment
import app.ui.base.MapHolder
import app.geofence.search.GeofenceListPresenter
import app.geofence.search.GeofenceListView
import app.geofence.search.GeofenceSearchController
import app.inject.geofence.GeofenceMapController
import app.location.inject.MapConfigFragment
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixlevio.R
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.user.geofence.controller.BottomSheetController
import com.ixlevio.user.geofence.controller.GeofenceListController

class GeofenceListFragment : BaseFragment(), OnMapReadyCallback,
    MenuItem.OnActionExpandListener, MapHolder {

    @BindView(R.id.bottom_sheet)
    lateinit var bottomSheet: LinearLayout

    @BindView(R.id.rv_geofence_list)
    lateinit var rvGeofences: RecyclerView

    /**
     * Stays null until onMapReady, so getMap returns null before the map is ready.
     */
    private var googleMap: GoogleMap? = null
    private var listHelper: GeofenceListView? = null
    private var mapRenderer: GeofenceMapController? = null
    private var searchHelper: GeofenceSearchController? = null
    private var listController: GeofenceListController? = null
    /**
     * Shared by the list controller, list view and search controller, and replaced each time the
     * view is inflated.
     */
    private var mapConfig: GeofenceListPresenter? = null
    /**
     * Set in onStart and read in onStop to measure how long the screen was visible.
     */
    private var startTimeMillis = 0L
    private var mapFragment: TouchSupportMapFragment? = null
    /**
     * Created once per fragment instance and added as a child fragment, so it can already be added
     * when the map callback runs again.
     */
    val sessionManager = MapConfigFragment.newInstance()
    private var bottomSheetController: BottomSheetController? = null

    companion object {
        fun newInstance(): GeofenceListFragment = GeofenceListFragment()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Any press on the map first collapses the config panel's button.
        mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN)
                    sessionManager.collapseFab()
                return true
            }
        })

        // The isAdded check keeps a repeated callback from adding the fragment twice. The back-key
        // listener is set up on every callback so a recreated view also receives it.
        if (!sessionManager.isAdded) {
            childFragmentManager
                .beginTransaction()
                .add(R.id.map_config_container, sessionManager)
                .commit()
        }
        setupBackKeyListener()

        // Controllers built for an earlier view are released before they are replaced.
        mapRenderer?.destroy()
        bottomSheetController?.destroy()
        listHelper?.dispose()
        listController?.destroy()
        // Needs the fragment to be attached, because the non-null assertion throws when there is
        // no context.
        mapRenderer = GeofenceMapController(context!!, googleMap)
        bottomSheetController = BottomSheetController(bottomSheet)
        // When the presenter is null, the list controller and list view are not rebuilt.
        mapConfig?.let {
            // Needs the view to exist, because the non-null assertion throws when it does not.
            listController = GeofenceListController(this.view!!, it)
            listHelper = GeofenceListView(
                rvGeofences,
                context!!,
                it
            )
        }
    }

    override fun bindButterKnife(view: View) {
        ButterKnife.bind(this, view)
    }

    override fun getMap() = googleMap

    override fun getScreenName(): String = "Profile_Geofence"

    override fun setViewId(): Int = R.layout.fragment_geofence_list

    override fun setupComponents() {

    }

    /**
     * Duration is the time now minus startTimeMillis; for example, a start of 1000 and a stop of
     * 61000 gives 60000 ms.
     */
    fun logSessionTime() {
        val eventName = AnalyticsConstants.EntityTypes.SESSION_DURATION_EVENT
        val trackingId = AnalyticsTracker.getTrackingId()

        val eventProperties = EventProperties()
        eventProperties.putLong(AnalyticsConstants.EntityTypes.SESSION_DURATION, System.currentTimeMillis() - startTimeMillis)

        EventTracker.trackEventWithUser(eventName, trackingId, eventProperties)
        // Sends "Geofence" as the screen name, which differs from the "Profile_Geofence" returned
        // by getScreenName.
        AnalyticsTracker.trackScreen("Geofence")
    }

    fun bindMapFragment() {
        // The cast is to a nullable type, so a missing map fragment leaves mapFragment null and
        // the map is never requested.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as TouchSupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    // The back key first collapses the map config panel
    fun setupBackKeyListener() {
        view?.apply {
            // Lets the root view hold focus so that key events reach its key listener.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    return when {
                        // The back press is consumed only if collapseFab returns true; otherwise
                        // it passes on to the normal back handling.
                        event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK -> {
                            sessionManager.collapseFab()
                        }
                        else -> false
                    }
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_geofence_listing, menu)
        setupSearchMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Releases every controller and unregisters the presenter from its event bus before the
     * fragment goes away.
     */
    override fun onDestroy() {
        mapRenderer?.destroy()
        bottomSheetController?.destroy()
        listHelper?.dispose()
        searchHelper?.release()
        listController?.destroy()
        mapConfig?.unregisterEventBus()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Restores the brand action bar colour, which an expanded search may have changed.
        ThemeColors.setActionBarBrandColor(appCompatActivity)
        super.onDestroyView()
    }

    override fun onFragmentViewInflated() {
        bindMapFragment()
        setHasOptionsMenu(true)
        // Unregisters the previous presenter before it is replaced, so that one from an earlier
        // view does not stay registered.
        mapConfig?.unregisterEventBus()
        mapConfig = GeofenceListPresenter()
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        ThemeColors.setActionBarBrandColor(appCompatActivity)
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        ThemeColors.setActionBarBackground(appCompatActivity)
        return true
    }

    /**
     * Returns true for every item, so all selections count as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                val searchView = item.actionView as SearchView
                // Removes the default width limit so the search field can fill the action bar.
                searchView.maxWidth = Int.MAX_VALUE
                (searchView.findViewById<AppCompatImageView>(R.id.search_close_btn))
                    .setImageDrawable(resources.getDrawable(R.drawable.ic_search_close_black))
                EventTracker.trackKeyEvent("Geofence Detail")
            }
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        logSessionTime()
    }

    fun setupSearchMenu(menu: Menu?) {
        val menuItem: MenuItem? = menu?.findItem(R.id.action_search)
        menuItem?.setOnActionExpandListener(this)
        val searchView = menuItem?.actionView as SearchView
        // Keeps the search field expanded and removes its magnifier icon.
        searchView.setIconifiedByDefault(false)
        (searchView.findViewById<View>(R.id.search_mag_icon) as ImageView)
            .setImageDrawable(null)

        // The menu can be built more than once, so the old search controller is released before a
        // new one is bound.
        searchHelper?.release()
        mapConfig?.let {
            searchHelper = GeofenceSearchController(searchView, it)
        }
    }
}
