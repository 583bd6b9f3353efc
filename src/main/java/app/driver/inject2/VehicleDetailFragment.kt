/*
 * Hosts the map screen for one vehicle, whose id comes in through the fragment arguments. Once the
 * map is ready asynchronously, it builds and starts a `NalVehicleMap` on it and adds
 * `MapConfigFragment` into a child container. Map touches and the back key both call that
 * fragment's `collapseFab`. `onDestroyView` stops the helper, and `onStop` records a rating event
 * when locations were loaded and the screen stayed up for over a minute.
 */
package app.driver.inject2

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.core.manager.RatingManager
import app.location.inject.MapConfigFragment
import app.ui.base.BaseFragment
import app.ui.base.MapHolder
import app.util.DateUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixlevio.R
import com.ixlevio.common.widget.TouchSupportMapFragment

class VehicleDetailFragment : BaseFragment(), OnMapReadyCallback, MapHolder {

    /**
     * Created along with the fragment and added as a child only in `onMapReady`.
     */
    val presenter = MapConfigFragment.newInstance()
    private var googleMap: GoogleMap? = null
    private var touchMapFragment: TouchSupportMapFragment? = null
    /**
     * Set in `onStart` and compared in `onStop` to measure how long the screen was visible.
     */
    private var startTime: Long = 0
    private var vehicleId = 0L
    private var mapHelper: NalVehicleMap? = null

    override fun getScreenName(): String {
        return "NAL_Vehicle_Detail"
    }

    override fun setupComponents() {
    }

    companion object {
        @JvmStatic
        fun newInstance(vehicleId: Long): Fragment {
            val fragment = VehicleDetailFragment()
            val bundle = Bundle()
            // Read back under the same key in `onFragmentViewInflated`.
            bundle.putLong("vehicle_id", vehicleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getMap(): GoogleMap? {
        return googleMap
    }


    private fun initMapFragment() {
        touchMapFragment = childFragmentManager.findFragmentById(R.id.map) as TouchSupportMapFragment
        // Leads to `onMapReady`, where all map-dependent setup happens.
        touchMapFragment?.getMapAsync(this)
    }

    override fun setViewId(): Int {
        return R.layout.fragment_vehicle_detail_nal
    }

    override fun bindButterKnife(view: View) {
    }

    private fun setupBackKey() {
        val v = view
        if (v != null) {
            // The view has to be focusable and focused to receive key events through
            // `setOnKeyListener`.
            v.isFocusableInTouchMode = true
            v.requestFocus()
            v.setOnKeyListener { _, keyCode, event ->
                if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // handle back button's click listener
                        return@setOnKeyListener presenter.collapseFab()
                    }
                }
                // Returning false leaves every other key unhandled.
                false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the helper from EventBus so that it gets no more events for a view that is
        // gone.
        mapHelper?.stop()
    }

    override fun onFragmentViewInflated() {
        // Requires the fragment to be created through `newInstance`, or the `!!` throws.
        vehicleId = arguments!!.getLong("vehicle_id")
        initMapFragment()
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }


    override fun onStop() {
        super.onStop()
        val locations = mapHelper?.vehicleLocations
        // For example, 90 seconds on screen with at least one loaded location passes the
        // one-minute check and tracks.
        if (locations?.isNotEmpty() == true) {
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > DateUtils.ONE_MINUTE_MILLIS) {
                // track time spent on the vehicle detail screen
                RatingManager.track("VEHICLE_DETAIL")
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        // If the view is already gone, the whole setup is skipped.
        mapHelper = NalVehicleMap(view ?: return, vehicleId, googleMap!!)
        mapHelper?.start()
        touchMapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(event: MotionEvent?) : Boolean {
                if ((event != null) and (event?.action == MotionEvent.ACTION_DOWN)) {
                    presenter.collapseFab()
                }
                return true
            }
        })

        // Avoids adding the config fragment a second time when it is already attached.
        if (!presenter.isAdded) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.map_config_container, presenter)
            transaction.commit()
        }
        // map config fragment is added. set up back key
        setupBackKey()

    }

}
