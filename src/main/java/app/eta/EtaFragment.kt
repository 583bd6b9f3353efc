/*
 * Shows one vehicle's estimated arrival at a chosen destination on a Google map. After the view is
 * created, components are set up and the map loads asynchronously. onMapReady then posts the
 * initial place, if there is one, as an "on_place_selected" EtaEvent, and a place picked later
 * comes back through onActivityResult as the same event. onEtaEvent marks the destination and asks
 * etaFetcher for an ETA, then on a success or failure message draws the route, fills in time and
 * distance, marks the vehicle or shows a toast. A child MapConfigFragment panel collapses on map
 * touches and on the back key.
 */
package app.eta

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.databinding2.FragmentEtaBinding
import app.di3.ComponentFactory
import app.map.MapController
import app.provider.ActivityNavigator
import app.theme.ThemeColors
import app.theme.register
import app.theme.unregister
import app.ui.base.BaseFragment
import app.ui.base.MapHolder
import app.util.DateUtils
import app.util.MapHelper
import app.icon.model.IconFactory
import app.location.inject.MapConfigFragment
import app.vehicle.status.VehicleStatusHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.ixlevio.R
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.vehicle1.eta.model.ETAResponse
import com.ixlevio.vehicle1.eta.model.LocoPlace
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EtaFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback, MapHolder {

    private lateinit var binding: FragmentEtaBinding

    /**
     * Read by the ETA request and the vehicle marker, but never assigned in this class; while it
     * is null, fetchEta receives null and no vehicle marker is drawn.
     */
    var vehicleId: Long? = null
    /**
     * These lateinit fields are never assigned in this class, so setupComponents must run before
     * onMapReady or onEtaEvent reads them, or they throw UninitializedPropertyAccessException.
     */
    lateinit var mapUtils: MapHelper
    lateinit var activityNavigator: ActivityNavigator
    lateinit var etaFetcher: EtaFetcher
    lateinit var iconFactory: IconFactory
    private var mapHelper: MapController? = null
    private var mapFragment: TouchSupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    override fun getMap(): GoogleMap? = googleMap
    /**
     * Created once per fragment instance, so it outlives the view; onMapReady checks isAdded
     * before adding it.
     */
    private val mapConfigFragment = MapConfigFragment.newInstance()

    companion object {
        @JvmStatic
        fun newInstance(vehicleId: Long, place: LocoPlace?, iconKindId: Int): Fragment {
            val fragment = EtaFragment()
            val args = Bundle()
            args.putLong("vehicle_id", vehicleId)
            args.putParcelable("place", place)
            args.putInt("iconKindId", iconKindId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String {
        return "Vehicle_Item_ETA"
    }

    override fun setViewId(): Int {
        return 0
    }

    override fun onFragmentViewInflated() {
        initMapFragment()
    }

    private fun initMapFragment() {
        mapFragment = childFragmentManager.findFragmentById(R.id.eta_map) as? TouchSupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    private fun initBackKeyListener() {
        binding.root.apply {
            // The root must be focusable and hold focus to receive key events, otherwise the
            // listener below never sees the back key.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    // Back press is consumed only when the map config panel handles it
                    return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        mapConfigFragment.collapseFab()
                    } else {
                        false
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.let { ThemeColors.setToolbarColor(it) }
        // Order matters: components are set up before onFragmentViewInflated requests the map.
        setupComponents()
        onFragmentViewInflated()
    }

    override fun setupComponents() {
        // Bundle.getLong returns 0 for a missing key, so this is null only when the fragment has
        // no arguments at all.
        val vehicleId: Long? = arguments?.getLong("vehicle_id")
        ComponentFactory.getInstance().createComponent(vehicleId, context).inject(this@EtaFragment)
    }

    private fun setupClickListeners() {
        binding.changeLocation.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEtaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        register(this)
    }

    override fun onDetach() {
        super.onDetach()
        unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the component created in setupComponents; the next onViewCreated creates a new
        // one.
        ComponentFactory.getInstance().clearComponent();
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapHelper = MapController(googleMap, context)
        this.googleMap = googleMap
        setupClickListeners()
        (requireArguments().getParcelable<Parcelable>("place") as? LocoPlace)?.let {
            EventBus.getDefault().post(EtaEvent("on_place_selected", it))
        }
        mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mapConfigFragment.collapseFab()
                    }
                }
                return true
            }
        })
        // Keeps the panel from being added twice if onMapReady runs again for the same fragment
        // instance; the back-key listener is installed only together with that first add.
        if (!mapConfigFragment.isAdded) {
            childFragmentManager.beginTransaction().apply {
                add(R.id.map_config_container, mapConfigFragment)
                commit()
            }
            initBackKeyListener()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.change_location -> activityNavigator.openLocationPicker(activity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result with request code 2779 that carries a selected_place_model extra is
        // used. The Place is turned into a LocoPlace from its address and coordinates and
        // re-posted as on_place_selected.
        if (requestCode == 2779 && resultCode == Activity.RESULT_OK) {
            data?.let {
                if (it.hasExtra("selected_place_model")) {
                    val place = it.getParcelableExtra<Place>("selected_place_model")
                    place?.let {
                        EventBus.getDefault().post(
                            EtaEvent(
                                "on_place_selected",
                                LocoPlace(
                                    it.address,
                                    it.latLng?.latitude,
                                    it.latLng?.longitude
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread because every branch touches views or the map; the message string
     * picks the branch, and unknown messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEtaEvent(event: EtaEvent) {
        when (event.message) {
            "on_nal_response_success" -> {
                (event.`object` as? ETAResponse)?.let {
                    // The decoded polyline is drawn, and the camera zooms to it only when
                    // drawPolyline returns a route; a response without polyline points still fills
                    // in time and distance.
                    it.polylinePoints?.let { polyline ->
                        mapHelper?.drawPolyline(mapUtils.decodePolyline(polyline))
                            ?.let { route -> mapHelper?.zoomToPolyline(route) }
                    }
                    binding.time.text = DateUtils.formatHoursMinutes(it.eta, context)
                    binding.distance.text = it.distance?.valueWithUnit
                }
                // The vehicle marker needs a non-null vehicleId, a known location from
                // VehicleStatusHelper and an iconKindId argument; its icon combines that kind with
                // the vehicle's current movement status.
                vehicleId?.let {
                    VehicleStatusHelper.getVehicleLocation(it)?.let { location ->
                        if(requireArguments().containsKey("iconKindId")){
                            val iconKindId = requireArguments().getInt("iconKindId")
                            val iconUiData = iconFactory.getStatusIcon(
                                iconKindId,
                                VehicleStatusHelper.getVehicleMovementStatus(it)
                            )
                            mapHelper?.addTrackedMarker(
                                location.latLng,
                                iconUiData.iconRes
                            )
                        }
                    }
                }
            }

            "on_place_selected" -> {
                // Clearing first removes the previous destination marker, route and vehicle
                // marker, so each new place starts from an empty map until the new ETA arrives.
                googleMap?.clear()
                (event.`object` as? LocoPlace)?.let {
                    val latLong = LatLng(it.latitude, it.longitude)
                    mapHelper?.addMarker(latLong, R.drawable.ic_location_pointer_red)
                    binding.destination.text = it.address
                    etaFetcher.fetchEta(vehicleId, latLong)
                }
            }

            "on_nal_response_failure" -> {
                Toast.makeText(context, event.`object` as String?, Toast.LENGTH_LONG).show()
            }
        }
    }
}
