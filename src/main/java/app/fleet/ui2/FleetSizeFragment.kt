/*
 * Shows the fleet size step for one vehicle type chosen earlier, uploads the chosen size and moves
 * on once the upload succeeds. newInstance packs a transition name and a VehicleType into the
 * arguments. onCreate postpones the shared element transition, and onViewCreated reads the
 * arguments, styles the views and then lets the transition run. A size tap from the data-bound
 * layout calls onFleetSizeSelected, which starts FleetUploader.uploadFleet. The result comes back
 * as a FleetUploadEvent on the EventBus, which the fragment listens to only between onStart and
 * onStop.
 */
package app.fleet.ui2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EntityTypes
import app.databinding2.FragmentSelectFleetSizeBinding
import app.fleet.analytics.FleetInfoTracker
import app.fleet.callback.FleetSizeListener
import app.fleet.model.FleetModel
import app.fleet.model.FleetUploadEvent
import app.fleet.network.FleetUploader
import app.prefs.PrefsManager
import app.provider.ActivityNavigator
import app.requestform.VehicleCategory
import app.requestform.VehicleType
import app.di3.ComponentFactory
import app.util.OnboardingRouter
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.onboarding.activities.FleetInfoInputActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_select_fleet_size.*
import kotlinx.android.synthetic.main.fragment_select_fleet_size.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FleetSizeFragment : Fragment(), FleetSizeListener {

    @Inject
    lateinit var fleetUploader: FleetUploader

    var activityNavigator: ActivityNavigator? = null
    /**
     * Set in each onStart; onStop subtracts it from the current time to get the duration sent to
     * analytics.
     */
    private var startTimeMillis: Long = 0
    /**
     * Read from the arguments in setupVehicleViews; its vehicleType number is the value that gets
     * uploaded.
     */
    private var selectedVehicle: VehicleType? = null
    private var requestSent: Boolean = false


    init {
        // Injection runs in the constructor, so fleetUploader is already set when any
        // lifecycle callback or click arrives.
        ComponentFactory.getInstance().component.inject(this)
    }

    companion object {
        fun newInstance(
            transitionName: String,
            vehicleType: VehicleType
        ): FleetSizeFragment {
            return FleetSizeFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read back in setupVehicleViews and
                    // getVehicleEventName.
                    putString("EXTRA_TRANSITION_NAME", transitionName)
                    putParcelable("EXTRA_VEHICLE_TYPE", vehicleType)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postponeEnterTransition()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharedElementEnterTransition =
                TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentSelectFleetSizeBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_select_fleet_size, container, false
        )
        val view = binding.root
        // Lets the layout call onFleetSizeSelected and onBackPressed on this fragment.
        binding.listener = this
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupVehicleViews(view)
        // The shared image is set above, so the transition postponed in onCreate can run.
        startPostponedEnterTransition()
    }

    @Suppress("DEPRECATION")
    fun setupVehicleViews(view: View) {
        val transitionName = arguments?.getString("EXTRA_TRANSITION_NAME")
        selectedVehicle = arguments?.getParcelable("EXTRA_VEHICLE_TYPE")
        // The status bar color resource from the VehicleType is resolved to a color int here; the
        // icon and background color below are read from the same VehicleType.
        val vehicleBgColor = selectedVehicle?.vehicleStatusBarColor?.let {
            ContextCompat.getColor(context!!, it)
        }
        (activity as FleetInfoInputActivity).applyStatusBarColor(vehicleBgColor!!)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The name passed to newInstance pairs this image with the view it is shared from, so
            // the move transition can animate between them.
            view.iv_vehicle?.transitionName = transitionName
        }
        view.iv_vehicle?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                selectedVehicle?.vehicleIconId!!
            )
        )

        view.top_view.setBackgroundColor(
            ContextCompat.getColor(context!!, selectedVehicle!!.vehicleBgColor)
        )

        val slideRightAnimation =
            AnimationUtils.loadAnimation(context, R.anim.left_to_right)
        view.size_range_layout.startAnimation(slideRightAnimation)

    }

    override fun onFleetSizeSelected(fleetSize: Int) {
        // requestSent stops repeated taps from starting further uploads. onFleetDataUpload clears
        // it, on both success and failure, and so does onStop.
        if (!requestSent) {
            AnalyticsEvents.logEvent("Fleet_size_range_icon")
            progress_bar.visibility = View.VISIBLE
            // With no selected vehicle nothing is uploaded, yet requestSent is still set, so later
            // taps do nothing until onStop or an upload event clears it.
            selectedVehicle?.vehicleType?.let {
                // The vehicle category number and the tapped size go up together in one
                // FleetModel.
                fleetUploader.uploadFleet(
                    FleetModel(it, fleetSize)
                )
            }
            requestSent = true
        }
    }

    override fun onBackPressed() {

        AnalyticsEvents.logEvent("Fleet_size_back")

        // Pops the top back stack entry; nothing else is undone here.
        fragmentManager?.popBackStack()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        startTimeMillis = System.currentTimeMillis()
    }

    fun trackScreenDuration() {
        // Sends the trackingId left by the screen before this one as the reference, then replaces
        // it with this screen's label for the next report. For example, a screen shown for 5
        // seconds sends 5000.
        FleetInfoTracker.trackFleetSizeChoice(
            AnalyticsTracker.trackingId,
            getVehicleEventName(),
            System.currentTimeMillis() - startTimeMillis
        )
        AnalyticsTracker.trackingId = "Select Vehicles Number"
    }

    @Suppress("DEPRECATION")
    fun getVehicleEventName(): String {
        // A vehicleType equal to VehicleCategory.BUS.num gives busEvent(); a number matching no
        // category falls back to truckEvent().
        return when ((arguments?.get("EXTRA_VEHICLE_TYPE") as VehicleType).vehicleType) {
            VehicleCategory.TRUCK.num -> EntityTypes.truckEvent()
            VehicleCategory.BUS.num -> EntityTypes.busEvent()
            VehicleCategory.TAXI.num -> EntityTypes.taxiEvent()
            VehicleCategory.CAR.num -> EntityTypes.carEvent()
            VehicleCategory.BIKE.num -> EntityTypes.bikeEvent()
            VehicleCategory.OTHER.num -> EntityTypes.otherEvent()
            else -> EntityTypes.truckEvent()
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // An upload result posted while stopped is not delivered, so the upload is no longer
        // tracked.
        requestSent = false
        progress_bar.visibility = View.GONE
        // Runs on every stop, so each visible period sends its own report, timed from the latest
        // onStart.
        trackScreenDuration()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * MAIN thread mode lets the handler touch progress_bar directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFleetDataUpload(event: FleetUploadEvent) {
        progress_bar.visibility = View.GONE
        requestSent = false
        when (event.message) {
            FleetUploadEvent.uploadSuccessEvent -> {
                // The flag goes into the store from PrefsManager.getNonDeleting() before any
                // navigation.
                PrefsManager.getNonDeleting()!!.putBooleanBackup("FLEET_INFO_UPLOADED", true)
                // When handleOnboardingRedirect returns false, ActivityNavigator opens the next
                // screen instead.
                if (!OnboardingRouter.handleOnboardingRedirect(requireActivity())) {
                    ActivityNavigator.openNextScreen(requireActivity())
                }
            }
            FleetUploadEvent.uploadFailureEvent -> {
                // The failure payload is shown as text through its toString.
                ToastUtils.showShortToast(event.`object`.toString())
            }
        }
    }

}
