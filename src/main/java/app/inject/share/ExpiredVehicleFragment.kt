/*
 * Shows the renewal state of an expired, GPS-equipped vehicle read from the activity's shared
 * VehicleDetailViewModel: a loading shimmer, distance travelled, time since expiry, and either a
 * renew button or a renewal-requested label. loadVehicleState draws this once the activity is
 * created and again on tracking changes. Between onStart and onStop the fragment listens on the
 * default EventBus, swapping in updated vehicles and marking renewal as requested for the matching
 * uniqueId. The renew button opens RenewalDialogFragment and logs an analytics event.
 */
package app.inject.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.vehicle.detail.VehicleDetailViewModel
import app.analytics.AnalyticsConstants.EntityTypes
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.di3.ComponentFactory
import app.error2.AppError
import app.theme.ViewUtils
import app.ui.base.TrackingFragment
import app.dashboard.features.FeatureGate
import app.vehicle.manager.VehicleManager
import app.fleet.repository.FleetRepository
import app.renewal.dialog.RenewalDialogFragment
import app.renewal.dialog.VehicleRenewalRepository
import app.renewal.error.RenewalException
import app.vehicle.status.VehicleStatusHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.user.data.model.UnitModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ExpiredVehicleFragment : TrackingFragment() {
    /**
     * Set from the view model by loadVehicleState and replaced on the main thread when an update
     * event carries the same uniqueId; loadVehicleState draws nothing while it is null.
     */
    private var vehicle: Vehicle? = null // Vehicle to be displayed on the screen
    lateinit var fleetRepository: FleetRepository
    lateinit var vehicleRenewalRepository: VehicleRenewalRepository

    init {
        // Runs at construction, so both lateinit repositories are filled before any lifecycle
        // callback reads vehicleRenewalRepository.
        ComponentFactory.getInstance().getAppComponent().inject(this)
    }

    companion object {
        /**
         * Takes no arguments; the vehicle comes from the activity-scoped view model instead.
         */
        fun create(): ExpiredVehicleFragment {
            return ExpiredVehicleFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so requireView() in these calls finds the inflated layout.
        loadVehicleState()
        setRenewClickListener()
    }

    private fun setRenewClickListener() {
        requireView().findViewById<TextView>(R.id.tv_renewal).setOnClickListener {
            openRenewalDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Handles only the DETAIL_VEH_RENEWED message, whose object must be the vehicle id as a
     * String; ids of other vehicles are ignored. With uniqueId "42" and object "42", the requested
     * label appears and the renew button hides.
     */
    @Subscribe
    fun onReceiveRenewalData(vehicleRenewalEvent: RenewalException) {
        if (vehicleRenewalEvent.message == "DETAIL_VEH_RENEWED") {
            val vehicleId: String = vehicleRenewalEvent.`object` as String
            if (vehicleId == vehicle?.uniqueId) {
                // View changes are posted to the main thread, since EventBus delivers on the
                // posting thread by default.
                MainScope().launch {
                    ViewUtils.show(requireView().findViewById<TextView>(R.id.tv_renewal_requested))
                    ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_renewal))
                }
            }
        }
    }

    @Subscribe
    fun onReceiveVehicleData(event: AppError) {
        // Only the single-vehicle success message is handled; an object that is not a Vehicle ends
        // the coroutine with no change.
        CoroutineScope(Dispatchers.Default).launch {
            when (event.message) {
                "notify_single_vehicle_updated_success",
                -> {
                    val updatedVehicle = event.`object` as? Vehicle ?: return@launch
                    if (updatedVehicle.uniqueId == vehicle?.uniqueId) {
                        // The swap happens on the main thread even when the view is gone; only the
                        // redraw is skipped then.
                        MainScope().launch {
                            vehicle = updatedVehicle
                            if (view == null) return@launch
                            updateRenewalViews()
                        }
                    }
                }
            }
        }
    }

    /** The vehicle detail screen's shared view model (the vehicle shown, the screen name). */
    private fun getViewModel(): VehicleDetailViewModel =
        ViewModelProvider(requireActivity()).get(VehicleDetailViewModel::class.java)

    private fun loadVehicleState() {
        val viewModel = getViewModel()
        vehicle = viewModel.vehicle
        // Only non-null, GPS-installed, expired vehicles are drawn; otherwise the views keep their
        // current state. The reset comes first so stale labels are hidden before
        // updateRenewalViews decides what to show.
        if (vehicle != null && vehicle!!.isGpsInstalled && vehicle!!.isExpired) {
            hideRenewalViews()
            updateRenewalViews()
            loadDistanceTravelled()
            // get the vehicle and fetch it again
            VehicleManager.getInstance().getAndFetch(vehicle?.uniqueId)
        }
    }

    /**
     * Loading state: empty distance, shimmer visible, and all three status labels hidden.
     */
    private fun hideRenewalViews() {
        requireView().findViewById<TextView>(R.id.tv_distance_travelled).text = ""
        ViewUtils.show(requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_details))
        ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_renewal_requested))
        ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_expired_since))
        ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_renewal))
    }

    /**
     * A null renewal_status, also when vehicle is null, keeps the loading state and hides both
     * renewal controls; otherwise the expired-since label is always shown with text from
     * describeSubscription.
     */
    private fun updateRenewalViews() {
        if (vehicle?.renewal_status == null) {
            ViewUtils.show(requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_details))
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_renewal_requested))
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_renewal))
        } else {
            // With the general_vehicle_renewal gate on, renewal_status 0 shows the requested label
            // and hides the button, and any other value, such as 2, shows the button instead. With
            // the gate off both stay hidden.
            if (FeatureGate.getInstance().isFeatureEnabled("general_vehicle_renewal")) {
                ViewUtils.setVisibility(
                    requireView().findViewById<TextView>(R.id.tv_renewal),
                    vehicle?.renewal_status == null || vehicle?.renewal_status != 0,
                    true,
                )// vehicle is does not already requested for renewal
                ViewUtils.setVisibility(
                    requireView().findViewById<TextView>(R.id.tv_renewal_requested),
                    vehicle?.renewal_status != null && vehicle?.renewal_status!! == 0,
                    true,
                ) // vehicle is already requested for renewal
            } else {
                ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_renewal))
                ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_renewal_requested))
            }
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tv_expired_since))

            requireView().findViewById<TextView>(R.id.tv_expired_since).text =
                VehicleStatusHelper.describeSubscription(vehicle, resources)
        }
    }

    private fun loadDistanceTravelled() {
        // A null uniqueId skips the request and leaves the shimmer showing; otherwise the id is
        // parsed with toLong.
        val repository = vehicleRenewalRepository
        vehicle?.uniqueId?.toLong()?.let { vehicleId ->
            repository.fetchDistanceTravelled(vehicleId)
                .observe(viewLifecycleOwner, object : Observer<UnitModel> {
                    override fun onChanged(model: UnitModel) {
                        ViewUtils.hide(requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_details))
                        requireView()
                            .findViewById<TextView>(R.id.tv_distance_travelled).text =
                            model.valueWithUnit
                    }
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return setupUI(inflater, container, R.layout.expired_layout)
    }

    private fun openRenewalDialog() {
        // A null uniqueId makes the click do nothing, neither dialog nor tracking. The bundle
        // gives the dialog the vehicle id, the current screen name, and marks it as a
        // single-vehicle renewal opened from vehicle detail.
        vehicle?.uniqueId?.toLong()?.let { vehicleId ->
            val bundle = Bundle().apply {
                putLong("VEH_ID", vehicleId)
                putString(
                    "SOURCE",
                    "VEHICLE_DETAIL",
                )
                putString(
                    "SCREEN",
                    getViewModel().screenName,
                )
                putString(
                    "FRAGMENT",
                    "RENEWAL_SINGLE_VEH",
                )
            }
            val fragment = RenewalDialogFragment.newInstance(bundle)
            fragment
                .show(childFragmentManager, "RENEWAL_DIALOG")
            val expiredString = EntityTypes.getEventValue()
            // Expiring vehicles get an extra tracking call on top of the general event below.
            if (vehicle?.isExpiring == true) {
                EntityTypes.trackExpiringVehicleRenewal()
            }

            EventTracker.trackEventWithProperties(
                EntityTypes.getTrackingEventName(),
                EventProperties().apply {
                    putString(
                        EntityTypes.getScreenKey(),
                        getViewModel().screenName,
                    )
                    putString(
                        EntityTypes.getEventValueKey(),
                        expiredString,
                    )
                },
            )
        }
    }

    /**
     * This screen has no search, so the hook does nothing.
     */
    override fun initSearch(searchView: SearchView) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String {
        return "expired_fragment"
    }

    override fun getEventTag(): String {
        return "expired_fragment"
    }

    /**
     * The id and tracking flag are ignored; the whole state is redrawn from the view model, which
     * also repeats the distance request and the refetch.
     */
    override fun onTrackingChanged(id: Long, isTracking: Boolean) {
        loadVehicleState()
    }
}
