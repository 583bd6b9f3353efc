/*
 * Shows all vehicles on a Google Map as clustered markers, with a search field that moves the
 * camera to one chosen vehicle. The loadingState observer finds the map fragment and requests the
 * map asynchronously. onMapReady then stores the map, a camera controller and a cluster manager on
 * the view model, registers click handlers, starts observing the vehicle list and adds the map
 * config panel. When vehicles arrive, they go to the view model and the cluster manager, and the
 * search field is set up. The map objects live on the view model, so its rendering and click code
 * share them with this activity.
 */
package com.ixlevio.ixdetix

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.maps.android.clustering.ClusterManager
import com.ixlevio.R
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.core.analytics.logEvent
import app.ui.base.BaseActivity
import app.ui.base.MapHolder
import app.ui.base.ScreenNameProvider
import app.di3.ComponentFactory
import app.map.MapController
import app.util.KeyboardUtils
import com.ixlevio.core.util.showShortToast
import com.ixlevio.core.view.hide
import com.ixlevio.core.view.setStatusBarBrandColor
import com.ixlevio.core.view.setVisible
import com.ixlevio.core.view.show
import com.ixlevio.databinding.ActivityIxdeTixBinding
import app.location.inject.MapConfigFragment
import com.ixlevio.reports.adapter.SuggestionsAdapter
import app.ixdetix.IxdeTixViewModel
import app.ixdetix.VehicleClusterRenderer
import app.vehicle.model.VehicleMapItem

class IxdeTixActivity : BaseActivity(), OnMapReadyCallback, MapHolder, ScreenNameProvider {

    /**
     * Created once on first access, so the back handler, the touch listener and the isAdded check
     * in onMapReady all act on the same instance.
     */
    private val mapConfigFragment by lazy { MapConfigFragment.newInstance() }

    private val mapViewModel: IxdeTixViewModel by viewModels()

    private lateinit var binding: ActivityIxdeTixBinding

    private var mapFragment: TouchSupportMapFragment? = null

    override fun getScreenName(): String = "All Vehicle Map"

    /**
     * Returns null until onMapReady has stored the map on the view model.
     */
    override fun getMap(): GoogleMap? {
      return  mapViewModel.googleMap
    }

    /**
     * Shows the clear icon only while the field holds text; any edit also makes the cursor visible
     * again.
     */
    val searchWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            binding.acvSearchNumber.isCursorVisible = true
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                binding.ivSearchClose.show()
            } else {
                binding.ivSearchClose.hide()
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    private fun observeVehicles() {
        // Each emission carries a value, an error or both; a value feeds the view model, the
        // cluster manager and the search setup, while an error shows a toast and hides the
        // progress bar.
        mapViewModel.loadVehicles().observe(this, Observer {
            it.value?.let { vehicles ->
                mapViewModel.onVehiclesLoaded(vehicles)
                updateVehicles(vehicles)
                setupSearch()
            }
            it.error?.let { error ->
                showShortToast(error.message)
                binding.progressBar.hide()
            }
        })
    }

    override fun onBackPressed() {
        logEvent("Veh_Vehicle_Full_Map_Back_Click")
        // The map config panel consumes the back press while it is expanded
        if (!mapConfigFragment.collapseFab()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIxdeTixBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ComponentFactory.getInstance().component().inject(this)
        setStatusBarBrandColor()
        observeState()
        mapViewModel.showLoading()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent is delivered to this existing instance instead of recreating it, so the
        // view model state is cleared here.
        mapViewModel.clearState()
    }

    private fun setupSearch() {
        binding.cvSearchArea.show()
        val adapter = SuggestionsAdapter(baseContext, null)
        val searchNumber = binding.acvSearchNumber
        searchNumber.setAdapter(adapter)
        searchNumber.addTextChangedListener(searchWatcher)
        // Picking a suggestion stores the vehicle on the view model and, if it has a location,
        // animates the camera there. The field is then filled with the number, disabled and the
        // keyboard hidden until the search icon is tapped.
        searchNumber.setOnItemClickListener { _, _, position, _ ->
            val vehicle = adapter.getItem(position)
            mapViewModel.vehicle = vehicle
            vehicle.location?.let { location ->
                mapViewModel.cameraController?.animateToWithCallback(location.latLng, object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        // Reclusters only after the animation finishes, so clusters are computed
                        // for the camera's final position; a cancelled animation skips this.
                        mapViewModel.cluster?.cluster()
                    }

                    override fun onCancel() {
                    }

                })
            }
            searchNumber.setText(vehicle.vehicleNumber)
            // Puts the cursor after the last character, for example at index 10 for a 10-character
            // number.
            searchNumber.setSelection(vehicle.vehicleNumber.length)
            binding.ivSearch.show()
            binding.ivSearchClose.hide()
            searchNumber.isEnabled = false
            searchNumber.isCursorVisible = false
            KeyboardUtils.hideKeyboard(searchNumber, baseContext)
        }
        searchNumber.isCursorVisible = false
        searchNumber.setOnClickListener {
            searchNumber.isCursorVisible = true
            searchNumber.showDropDown()
        }
        // Both a tap and gaining focus open the full suggestion list.
        searchNumber.onFocusChangeListener = (View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                searchNumber.isCursorVisible = true
                searchNumber.showDropDown()
            }
        })
        binding.ivSearchClose.setOnClickListener {
            searchNumber.setText("")
        }
        // Re-enables the field that a selection disabled and empties it, which also hides the
        // clear icon through the watcher.
        binding.ivSearch.setOnClickListener {
            searchNumber.isEnabled = true
            searchNumber.setText("")
            binding.ivSearch.hide()
        }
    }

    private fun setupTouchListener() {
        // Touching the map collapses the map config panel
        mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(event: MotionEvent?): Boolean {
                // Only ACTION_DOWN collapses the panel, and the listener returns true for every
                // event.
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mapConfigFragment.collapseFab()
                    }
                }
                return true
            }
        })
    }

    private fun observeState() {
        mapViewModel.loadingState.observe(this, {
            if (it) {
                (supportFragmentManager.findFragmentById(R.id.map) as? TouchSupportMapFragment).also {
                    mapFragment = it
                    it?.getMapAsync(this)
                }
            }
        })

        mapViewModel.infoWindowVisible.observe(this, {
            binding.progressBar.setVisible(it)
        })
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapViewModel.googleMap = googleMap
        mapViewModel.cameraController = MapController(googleMap, baseContext)
        // Gestures start disabled; the camera is moved only through this controller.
        mapViewModel.cameraController?.setGesturesEnabled(false)
        mapViewModel.cluster = ClusterManager<VehicleMapItem>(this, googleMap)
        mapViewModel.renderClusters()
        // Shown while vehicles load; the error path and the infoWindowVisible observer hide it.
        binding.progressBar.show()
        mapViewModel.cluster?.setOnClusterItemInfoWindowClickListener(object : ClusterManager.OnClusterItemInfoWindowClickListener<VehicleMapItem> {
            override fun onClusterItemInfoWindowClick(vehicleItem: VehicleMapItem) {
                logEvent("Veh_Vehicle_Map_Vehicle_item_Info_click")
                activityNavigator.openVehicleInfo(this@IxdeTixActivity, vehicleItem.vehicleId)
            }

        })

        mapViewModel.onVehicleItemClick()
        mapViewModel.onClusterClick()

        binding.ivBack.setOnClickListener {
            activityNavigator.openAllVehicles(baseContext)
        }

        observeVehicles()
        setupTouchListener()
        // Prevents adding the panel a second time if onMapReady runs again in this activity.
        if (!mapConfigFragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.map_config_container, mapConfigFragment).commit()
        }

    }


    private fun updateVehicles(vehicleMapItems: List<VehicleMapItem>) {
        // Does nothing until onMapReady has created the cluster manager; each call builds a new
        // renderer and sets it before the items are added.
        mapViewModel.cluster?.let { clusterManager ->
            mapViewModel.renderer = VehicleClusterRenderer(baseContext, mapViewModel.googleMap, clusterManager)
            clusterManager.setRenderer(mapViewModel.renderer)
            clusterManager.addItems(vehicleMapItems)
        }
    }
}
