/*
 * Shows one vehicle's live position on a Google map, with a bottom sheet below it that holds the
 * report, driver, vehicle-control, call-to-action and passbook views. onActivityCreated reads the
 * vehicle id from the activity's VehicleDetailViewModel and builds a LocationFragmentViewModel;
 * only then does it set up the map, the bottom sheet, the fullscreen button and the LiveData
 * observers. Those observers move the marker and accuracy circle, swap the marker's info window by
 * motion status, and rebuild child views inside collapsable_view. Camera idle events away from the
 * default zoom set a recentering state that stops the camera from following the vehicle; the
 * recenter button's animation callback clears it. Expanding and collapsing the sheet starts and
 * stops a timer whose elapsed time is logged, and fullscreen mode posts EventBus messages to hide
 * or show the surrounding navigation.
 */
package app.location.inject

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.R
import com.ixlevio.common.animation.indicators.LoadingIndicatorView
import com.ixlevio.common.widget.LocoFloatingActionButtonMap
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.landing.vehiclefragment.model.TodayReport
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.user.data.model.UnitModel
import com.ixlevio.vehicle1.controllers.DriverConsignerController
import com.ixlevio.vehicle1.controllers.VehicleControlController
import com.ixlevio.vehicle1.location.fragment.LocationFragmentViewModel
import com.ixlevio.vehicle1.passbook.PassbookController

import app.core.ErrorReporter
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.EventProperties
import app.ui.base.MapHolder
import app.ui.base.TrackingFragment
import app.vehicle.detail.VehicleDetailViewModel
import app.main.common.callbacks.CameraAnimationCallback
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.main.common.utils.DateUtils
import app.util.DimensionUtils
import app.util.MapHelper
import app.main.common.utils.ScreenUtils
import app.vehicle.viewmodel.VehicleViewModelFactory
import app.theme.ViewUtils
import app.dashboard.features.FeatureGate
import app.dashboard.features.InAppNotifTracker
import app.vehicle.manager.VehicleManager
import app.reportissue.tracking.ReportIssueTracker
import app.inject.share.TodayReportView
import app.vehicle.analytics.MixpanelEventLogger
import app.history.error.PassbookEvent
import app.inject.share.getMotionStatusName
import app.icon.model.IconFactory
import app.icon.model.IconInfo

import me.didik.component.StickyNestedScrollView

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

@Suppress(
    "DEPRECATED_IDENTITY_EQUALS",
    "UNNECESSARY_SAFE_CALL",
    "UNNECESSARY_NOT_NULL_ASSERTION",
    "USELESS_CAST",
    "SENSELESS_COMPARISON",
    "UNUSED_PARAMETER",
    "UNUSED_CHANGED_VALUE",
    "UNUSED_VALUE"
)
/**
 * Acts as a MapHolder by returning the GoogleMap once getMapAsync has delivered it; until then
 * getMap returns null.
 */
class LiveViewFragment : TrackingFragment(), MapHolder {

    /**
     * Set by the inject call in the init block, so it is filled while the fragment is being
     * constructed.
     */
    @Inject
    lateinit var mapUtils: MapHelper
    @Inject
    lateinit var activityNavigator: ActivityNavigator
    @Inject
    lateinit var iconFactory: IconFactory
    /**
     * Created once per fragment instance and put into map_config_container when the map is ready;
     * many touch and back-key paths call its collapseFab.
     */
    private val mapConfigHolder = MapConfigFragment.newInstance()
    /**
     * Both adapters are built lazily in createInfoWindowAdapter and reused on every later refresh.
     */
    private var reportIssueInfoAdapter: GoogleMap.InfoWindowAdapter? = null
    private var liveInfoAdapter: GoogleMap.InfoWindowAdapter? = null
    private var passbookController: PassbookController? = null
    private var driverConsignerView: View? = null
    private var driverConsigner: DriverConsignerController? = null
    private var vehicleControlView: View? = null
    private var vehicleControlController: VehicleControlController? = null
    private lateinit var supportMapFragment: TouchSupportMapFragment
    private lateinit var viewModel: LocationFragmentViewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Set only by onTrackingChanged and used to look up the vehicle in VehicleManager while a
     * detail refresh runs; it is separate from viewModel.vehicleId.
     */
    private var vehicleId: Long? = null
    /**
     * Stays null until showCurrentLocationMarker adds it; the currentLatLng observer uses null to
     * choose between creating the marker and moving it.
     */
    private var vehicleMarker: Marker? = null
    private var googleMap: GoogleMap? = null
    private var accuracyCircle: Circle? = null
    /**
     * Together with startTimeMillis this times one expanded period of the bottom sheet; it is true
     * only between an expand and the following collapse.
     */
    private var trackingEnabled = false
    private var startTimeMillis = 0L
    /**
     * Holds the latest short-move animation; it is ended before each new move, when a detail
     * refresh starts, and when the view is destroyed.
     */
    private var markerAnimator: ValueAnimator? = null
    /**
     * True after the user has moved the camera away from the default zoom; while set, location
     * updates move the marker but not the camera.
     */
    private var recentering = false
    private var todayReportView: View? = null
    private var vehicleCtaView: View? = null

    /**
     * Flipped only at the end of enterFullscreen and exitFullscreen, so the click handler can read
     * it to choose the next state.
     */
    private var isFullscreen = false
    /**
     * animationView and passbookCard are looked up inside vehicleCtaView by showPassbookAnimation,
     * and the bottom sheet callback swaps their visibility.
     */
    private var animationView: LottieAnimationView? = null // Lottie animation view
    private var passbookCard: CardView? = null

    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    /**
     * Restarts the timer only while the sheet is expanded, so no duration is counted while it is
     * collapsed.
     */
    fun resetStartTime() {
        if (trackingEnabled) {
            startTimeMillis = System.currentTimeMillis()
        }
    }

    /**
     * Runs after onViewCreated, so bottomSheetBehavior is already set when
     * setupBottomSheetCallbacks and its setupBackKey call use it.
     */
    private fun listener() {
        setupMapFragment()
        setupBottomSheetCallbacks()
        setupFullscreenFab()
        requireView().findViewById<ConstraintLayout>(R.id.root_location_fragment)
            .setOnClickListener {
                mapConfigHolder.collapseFab()
            }
    }

    /**
     * Reads the activity-scoped vehicle id once. If it is null, viewModel stays uninitialized and
     * onActivityCreated stops early. Because ViewModelProvider returns any existing
     * LocationFragmentViewModel for this fragment, the factory's id counts only on first creation;
     * later vehicle changes go through changeVehicleId.
     */
    private fun initViewModel() {
        val vehicleId = ViewModelProvider(requireActivity()).get(VehicleDetailViewModel::class.java).vehicleIdLiveData.value
        if (vehicleId != null) {
            val id = vehicleId.toLong()
            val viewModelFactory = VehicleViewModelFactory(id)
            viewModel = ViewModelProvider(this, viewModelFactory)
                .get(LocationFragmentViewModel::class.java)
        }
    }

    /**
     * A speed change reruns refreshMarkerInfoWindow so that the snippet built in
     * createInfoWindowAdapter picks up the new speed.
     */
    private fun observeSpeed() {
        viewModel.speedLiveData.observe(viewLifecycleOwner, Observer<UnitModel?> {
            refreshMarkerInfoWindow()
        })
    }

    /**
     * The root view has to be focusable in touch mode and hold focus, or its key listener never
     * receives the back key.
     */
    private fun setupBackKey() {
        view?.let { view ->
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setOnKeyListener { _, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        // When the sheet is expanded, back collapses it and consumes the event.
                        // Otherwise collapseFab's result decides.
                        return@setOnKeyListener if (bottomSheetBehavior.getState() ==
                            BottomSheetBehavior.STATE_EXPANDED
                        ) {
                            collapseBottomSheet()
                            true
                        } else {
                            mapConfigHolder.collapseFab()
                        }
                    }
                }
                // Key-up events and every key other than back are not consumed, so normal handling
                // goes on.
                return@setOnKeyListener false
            }
        }
    }

    /**
     * The event is logged after the toggle, so the fullscreen property reports the new state, for
     * example true right after entering.
     */
    private fun setupFullscreenFab() {
        requireView().findViewById<LocoFloatingActionButtonMap>(R.id.fullscreen_fab)
            .setOnClickListener {
                if (isFullscreen) exitFullscreen() else enterFullscreen()

                val event = AnalyticsConstants.fullscreenClickEvent()
                val eventProperties = EventProperties()
                eventProperties.put(AnalyticsConstants.fullscreenKey(), isFullscreen)
                MixpanelEventLogger.trackEventWithProperties(event, "Live View", eventProperties)
            }

    }

    /**
     * Hides the sheet and lowers the map and button margins. Each step mutates existing
     * ConstraintLayout params, so the map container and both buttons must sit directly in a
     * ConstraintLayout or the casts throw.
     */
    private fun enterFullscreen() {
        AnalyticsEvents.logEvent("Veh_Detail_Map_Max")

        // hide bottom sheet
        requireView()
            .findViewById<LinearLayout>(R.id.bottom_sheet_ll)
            .let { ViewUtils.hide(it) }

        // remove bottom margin so that map could occupy entire container
        requireView()
            .findViewById<ConstraintLayout>(R.id.map_container)
            .apply {
                // A zero bottom margin lets the map fill the container; exitFullscreen puts back
                // 142dp.
                val gMapLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                gMapLayoutParams.bottomMargin = 0
            }

        // bottom margin of map's fullscreen fab
        requireView()
            .findViewById<LocoFloatingActionButtonMap>(R.id.fullscreen_fab)
            .apply {
                val fabLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                // 16dp in fullscreen compared with 41dp in exitFullscreen keeps the button near
                // the screen edge once the sheet is gone.
                fabLayoutParams.bottomMargin = DimensionUtils.dpToPxInt(16.0f)
            }

        // bottom margin of map's recenter fab
        requireView()
            .findViewById<LocoFloatingActionButtonMap>(R.id.recenter_fab)
            .apply {
                val fabLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                fabLayoutParams.bottomMargin = DimensionUtils.dpToPxInt(16.0f)
            }

        // Subscribers elsewhere match on these exact strings, so the text must stay in step with
        // theirs and with the show messages in exitFullscreen.
        EventBus.getDefault().post(
            PassbookEvent("hide_bottom_navigation_view")
        )
        //sending event to hide action bar
        EventBus.getDefault().post(
            PassbookEvent("hide_action_bar")
        )
        // fab icon to collapse map
        requireView().findViewById<LocoFloatingActionButtonMap>(R.id.fullscreen_fab)
            .setImageResource(R.drawable.ic_collapse_map_black)

        isFullscreen = true
    }

    /**
     * The message banner is shown or hidden by the vehicle control banner listener and hidden on
     * every onTrackingChanged.
     */
    private fun showMessageBanner() {
        requireView().findViewById<TextView>(R.id.tv_msg_banner).run {
            ViewUtils.show(this)
        }
    }

    private fun hideMessageBanner() {
        requireView().findViewById<TextView>(R.id.tv_msg_banner).run {
            ViewUtils.hide(this)
        }
    }

    /**
     * Undoes enterFullscreen step by step with the collapsed-layout margins: 142dp under the map
     * and 41dp under each button.
     */
    private fun exitFullscreen() {

        AnalyticsEvents.logEvent("Veh_Detail_Map_Min")
        // show bottom sheet
        requireView()
            .findViewById<LinearLayout>(R.id.bottom_sheet_ll)
            .let { ViewUtils.show(it) }
        // restore bottom margin of the map container
        requireView()
            .findViewById<ConstraintLayout>(R.id.map_container)
            .apply {
                val gMapLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                gMapLayoutParams.bottomMargin = DimensionUtils.dpToPxInt(142.0f)
            }

        // bottom margin of map's fullscreen fab
        requireView()
            .findViewById<LocoFloatingActionButtonMap>(R.id.fullscreen_fab)
            .apply {
                val fabLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                fabLayoutParams.bottomMargin = DimensionUtils.dpToPxInt(41.0f)
            }

        // bottom margin of map's recenter fab
        requireView()
            .findViewById<LocoFloatingActionButtonMap>(R.id.recenter_fab)
            .apply {
                val fabLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                fabLayoutParams.bottomMargin = DimensionUtils.dpToPxInt(41.0f)
            }
        // fab icon to expand map
        requireView().findViewById<LocoFloatingActionButtonMap>(R.id.fullscreen_fab)
            .setImageResource(R.drawable.ic_expand_map_black)
        EventBus.getDefault()
            .post(
                PassbookEvent("show_bottom_navigation_view")
            )
        EventBus.getDefault()
            .post(PassbookEvent("show_action_bar"))

        isFullscreen = false
    }

    /**
     * createInfoWindowAdapter can return null, and GoogleMap then falls back to its default info
     * window.
     */
    private fun updateInfoWindowAdapter() {
        // replace marker window adapter
        googleMap?.setInfoWindowAdapter(createInfoWindowAdapter())
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
     * even though the fragment lives on.
     */
    private fun setupListeners() {
        viewModel.currentLocationText.observe(viewLifecycleOwner, Observer<String?> {
            requireView().findViewById<TextView>(R.id.tv_currentLocation).text = it
        })

        viewModel.lastUpdatedAt.observe(viewLifecycleOwner, Observer<String> {
            requireView().findViewById<TextView>(R.id.tv_last_updated).text = it
        })

        viewModel.motionStatusText.observe(viewLifecycleOwner, Observer<String?> {
            requireView().findViewById<TextView>(R.id.tv_motion_status).text = it
        })

        viewModel.motionStatusTextColor.observe(viewLifecycleOwner, Observer<Int> {
            requireView().findViewById<TextView>(R.id.tv_motion_status).setTextColor(it)
        })

        // Only changes an existing circle. The circle is drawn with a transparent fill, and this
        // colour is applied by the next emission after it exists.
        viewModel.rippleColor.observe(viewLifecycleOwner, Observer<Int> {
            accuracyCircle?.setFillColor(it)
        })

        // Handles three cases: no marker yet, so one is created; a short move, which is animated;
        // and a long move, where the marker jumps.
        viewModel.currentLatLng.observe(viewLifecycleOwner, Observer<LatLng?> { latLng ->
            if (latLng != null) {
                val marker = vehicleMarker
                if (marker != null) {
                    // Ending the previous animation first snaps the marker to that animation's
                    // target, so currentPosition below is where the last update meant it to be.
                    markerAnimator?.end()
                    val currentPosition = marker.position
                    // Animate the marker for short moves, otherwise jump to the new position.
                    if (mapUtils.distanceBetween(currentPosition, latLng) < 5) {
                        accuracyCircle?.let { circle ->
                            googleMap?.let { googleMap ->
                                animateMarkerTo(latLng, marker, circle, googleMap)
                            }
                        }
                    } else {
                        // For a jump the camera follows at the default zoom unless the user is
                        // recentering.
                        vehicleMarker?.position = latLng
                        accuracyCircle?.center = latLng
                        if (!recentering)
                            mapUtils.animateCamera(latLng, googleMap, mapUtils.getZoomLevel())
                    }
                } else {
                    // The first non-null location with no marker creates the marker, the circle
                    // and the recenter handler.
                    showCurrentLocationMarker()
                }
            }
        })

        // Null headings are ignored; otherwise mapUtils rotates the existing marker.
        viewModel.orientation.observe(viewLifecycleOwner, Observer<Float?> {
            if (it != null) vehicleMarker?.let { marker ->
                mapUtils.animateMarker(it, marker)
            }
        })

        // Any change cancels the running glide and clears recentering, so the camera follows the
        // vehicle again.
        viewModel.isVehicleDetailInProgress
            .observe(viewLifecycleOwner, Observer<Boolean> { vehicleDetailInProgress ->
                // stop marker animation if any
                markerAnimator?.end()
                recentering = false
                if (vehicleDetailInProgress) {
                    refreshMarkerInfoWindow()
                    requireView().findViewById<LoadingIndicatorView>(R.id.progress_bar)
                        .let { ViewUtils.show(it) }

                    // Looks up the vehicle by the fragment's own vehicleId field, the one set in
                    // onTrackingChanged, and moves the marker only if it already exists.
                    val vehicle = VehicleManager.getInstance().getItemFromId(vehicleId)
                    val vehicleLatLng: LatLng? = vehicle?.getLocation()?.getLatLng()

                    if (vehicleLatLng != null && vehicleMarker != null) {
                        // update marker and circle location
                        vehicleMarker?.position = vehicleLatLng
                        accuracyCircle?.center = vehicleLatLng
                        mapUtils.animateCamera(vehicleLatLng, googleMap, mapUtils.getZoomLevel())
                    }
                } else {
                    vehicleMarker?.hideInfoWindow()
                    updateInfoWindowAdapter()
                    // After loading, the info window opens for every status except 1 and 2. This
                    // differs from refreshMarkerInfoWindow, which reopens it only for 3 or 6 and
                    // only if it was open before.
                    if (viewModel.motionStatusLiveData.value != 1 && viewModel.motionStatusLiveData.value != 2)
                        vehicleMarker?.showInfoWindow()
                    requireView().findViewById<LoadingIndicatorView>(R.id.progress_bar)
                        .let { ViewUtils.hide(it) }
                }
            })

        // Each error string is shown as a long toast.
        viewModel.singleVehicleCallThrowable
            .observe(viewLifecycleOwner, Observer<String> { Toast.makeText(context, it, Toast.LENGTH_LONG).show() })

        // The three views are rebuilt together. Each removes its old view and appends a new one,
        // so they end up in the order report, driver, vehicle control after any other children.
        viewModel.todayReport.observe(viewLifecycleOwner, Observer<TodayReport> {
            if (it != null) {
                showTodayReport(it)
                showDriverConsigner()
                showVehicleControl()
            }
        })

        // The old call-to-action view is removed before the new value is checked, so a null value
        // clears it. The new view is inserted at index 0 so it stays on top.
        viewModel.vehicleCTA.observe(viewLifecycleOwner, Observer<Vehicle?> {
            vehicleCtaView?.let { view ->
                requireView().findViewById<LinearLayout>(R.id.collapsable_view)
                    .removeView(view)
            }
            activity?.let { activity ->
                it?.let {
                    val vehicleCtaBuilder = VehicleCtaBuilder(it)
                    vehicleCtaView = vehicleCtaBuilder.createView(activity)
                    // Show animation
                    showPassbookAnimation()
                    requireView().findViewById<LinearLayout>(R.id.collapsable_view)
                        .addView(vehicleCtaView, 0)
                }
            }
        })

        // A motion status change can switch the adapter between live, report-issue and none, so
        // the info window is refreshed.
        viewModel.motionStatusLiveData.observe(viewLifecycleOwner, Observer<Int?> {
            refreshMarkerInfoWindow()
        })

        // The icon depends on both the emitted icon type and the vehicle's current movement
        // status; nothing happens until the marker and viewModel.vehicle both exist.
        viewModel.getMapIconData.observe(viewLifecycleOwner, Observer<IconInfo> { iconData ->
            val message = "getMapIconData: ${iconData.getIconName()}"
            vehicleMarker?.let { marker ->
                viewModel.vehicle?.let { vehicle ->
                    val icon = iconFactory.getMapIcon(iconData.getIconType(), vehicle.getMovementStatus())
                    mapUtils.updateMarkerIcon(
                        marker,
                        icon.getBitmapDescriptor()
                    )
                }
            }
        })
    }

    /**
     * For example, with the window open and status 3, it is hidden, the adapter is reset with a
     * new speed snippet, and then shown again. With any status other than 3 or 6, it stays hidden.
     */
    private fun refreshMarkerInfoWindow() {
        // Hide the info window, refresh its adapter and show it again
        // only if it was visible before.

        val windowVisible = vehicleMarker?.isInfoWindowShown() ?: false

        vehicleMarker?.hideInfoWindow()

        // Update marker info window content
        updateInfoWindowAdapter()

        if (windowVisible && (viewModel.motionStatusLiveData.value == 3 || viewModel.motionStatusLiveData
                .value == 6)
        ) {
            vehicleMarker?.showInfoWindow()
        }
    }

    /**
     * The options menu flag is set before the layout is inflated through setupUI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)

        return setupUI(inflater, container, R.layout.location_fragment)
    }

    /**
     * Margins are applied first because they only need the view. If no vehicle id is available
     * yet, the early return skips the map setup and all observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyBottomSheetMargins()
        initViewModel()
        if (!::viewModel.isInitialized)
            return
        listener()
        observeSpeed()
        setupListeners()

    }

    /**
     * Matches the "Live View" screen string passed to every analytics call in this class.
     */
    override fun getScreenName(): String {
        return "Live View"
    }

    override fun getEventTag(): String {
        return "location_fragment"
    }


    /**
     * Paired with ViewUtils.unregister in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        ViewUtils.register(this)
    }

    /**
     * bottomSheetBehavior is set here, before onActivityCreated, because listener() and
     * setupBackKey need it. The in-app notification is shown only when the tracker allows it for
     * this screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior =
            BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottom_sheet_ll))

        if (InAppNotifTracker.shouldShowOnScreen(4)) {
            showInAppNotif(R.id.inAppNotifContainer, "Live View")
        } else {
            dismissInAppIfFinished()
        }
    }

    // Define keys for SharedPreferences
    private val PASSBOOK_ANIMATION_SHOW = "PASSBOOK_ANIMATION_SHOW"

    /**
     * The preference stays false until the sheet has been expanded once. Until then, the
     * call-to-action shows a looping Lottie animation in place of its passbook card. After the
     * first expand it is true, so later call-to-action views show the card directly.
     */
    private fun showPassbookAnimation() {
        val sharedPref = viewModel.sharedPref.get()
        val showAnimation = sharedPref.getBoolean(PASSBOOK_ANIMATION_SHOW, false)

        animationView = vehicleCtaView?.findViewById<LottieAnimationView>(R.id.lottie_animation)
        passbookCard = vehicleCtaView?.findViewById(R.id.dash_card_view)

        if (!showAnimation) {
            animationView?.let {
                ViewUtils.show(it)
                it.setAnimation("open-passbook.json")
                it.repeatCount = LottieDrawable.INFINITE
                passbookCard?.let { ViewUtils.hide(it) }
            }
        }
    }

    /**
     * Adds the state and slide callbacks and then calls setupBackKey, which reads the sheet state
     * on back presses.
     */
    private fun setupBottomSheetCallbacks() {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val action: String? = when (newState) {
                    // On expand: swap the animation for the card, start the timer, reload passbook
                    // data from the start of today to now, and store that the animation has been
                    // seen.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        animationView?.let { ViewUtils.hide(it) }
                        passbookCard?.let { ViewUtils.show(it) }
                        trackingEnabled = true
                        startTimeMillis = System.currentTimeMillis()
                        val expandedEvent = AnalyticsConstants.bottomSheetExpandedEvent()
                        // Example: if expanded at 14:30, the range runs from 00:00 of that day to
                        // 14:30, both taken from startTimeMillis.
                        passbookController?.reloadData(
                            true,
                            DateUtils.getStartOfDay(startTimeMillis),
                            startTimeMillis
                        )

                        // Store state after user action is done
                        val sharedPref = viewModel.sharedPref.get()
                        sharedPref.putBoolean(PASSBOOK_ANIMATION_SHOW, true)
                        expandedEvent
                    }
                    // The duration is logged before trackingEnabled is cleared, because
                    // logPassbookViewDuration logs only while it is true.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        logPassbookViewDuration()
                        trackingEnabled = false
                        passbookController?.setPendingFetch(false)
                        AnalyticsConstants.bottomSheetCollapsedEvent()
                    }
                    else -> null
                }
                // Only expanded and collapsed produce an event; dragging, settling and other
                // states give null and log nothing.
                action?.let {
                    val eventProperties = EventProperties()
                    eventProperties.put(
                        AnalyticsConstants.vehicleStatusKey(),
                        viewModel.vehicle?.let { vehicle -> getMotionStatusName(vehicle) })
                    MixpanelEventLogger.trackEventWithProperties(
                        it,
                        "Live View",
                        eventProperties
                    )
                }
            }

            // Between collapsed and expanded, slideOffset runs from 0 to 1. At 0.5 the card and
            // divider are half transparent and each rounded corner is half of 25dp in pixels. At 1
            // the corners are square.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                passbookCard?.alpha = 1 - slideOffset
                this@LiveViewFragment.view?.findViewById<View>(R.id.line)?.alpha = slideOffset
                val bg = this@LiveViewFragment.view?.findViewById<LinearLayout>(R.id.bottom_sheet_ll)
                    ?.background as? GradientDrawable
                // Rounds the sheet's top corners, while the block below rounds constraintLayout's
                // bottom corners by the same amount.
                showCornerRadii(
                    bg,
                    (DimensionUtils.dpToPxInt(25f) * (1 - slideOffset)).toFloat(),
                    (DimensionUtils.dpToPxInt(25f) * (1 - slideOffset)).toFloat(),
                    0f, 0f
                )
                val bg2 = this@LiveViewFragment.view?.findViewById<ConstraintLayout>(R.id.constraintLayout)
                    ?.background as? GradientDrawable
                showCornerRadii(
                    bg2,
                    0f, 0f,
                    (DimensionUtils.dpToPxInt(25f) * (1 - slideOffset)).toFloat(),
                    (DimensionUtils.dpToPxInt(25f) * (1 - slideOffset)).toFloat()
                )
            }
        })
        // Registered here so the back key handler runs only once the sheet callbacks exist.
        setupBackKey()
    }

    override fun getMap(): GoogleMap? {
        return googleMap
    }

    /**
     * The controller is created once and tied to the fragment lifecycle. Its root view is removed
     * before being added again, because adding a view that already has a parent throws.
     */
    private fun showDriverConsigner() {
        if (driverConsigner == null) {
            driverConsigner = DriverConsignerController(layoutInflater).also {
                lifecycle.addObserver(it)
            }
        }
        viewModel.vehicleId?.let { driverConsigner?.onVehicleSelected(it.toLong()) }
        driverConsignerView?.let {
            requireView().findViewById<LinearLayout>(R.id.collapsable_view)
                .removeView(it)
        }
        driverConsignerView = driverConsigner?.getRootView()
        requireView().findViewById<LinearLayout>(R.id.collapsable_view).addView(driverConsignerView)
    }

    /**
     * The old control view is always removed, but it is added back only when the vehicle uses
     * immobilization, so switching to a vehicle without it leaves no control view.
     */
    private fun showVehicleControl() {
        vehicleControlView?.let {
            requireView().findViewById<LinearLayout>(R.id.collapsable_view)
                .removeView(it)
        }
        VehicleManager.getInstance()?.getItemFromId(viewModel.vehicleId)?.let {
            if (it.isUsesImmobilization()) {
                if (vehicleControlController == null) {
                    vehicleControlController =
                        VehicleControlController(
                            layoutInflater,
                            object : VehicleControlController.BannerListener {
                                override fun showBanner(colorAndTextPair: Pair<Int, Int>) {
                                    val color = colorAndTextPair.first
                                    // A colour of -1 hides the banner. Otherwise the first value
                                    // is a colour resource and the second a string resource.
                                    if (color == -1) {
                                        hideMessageBanner()
                                    } else {
                                        showMessageBanner()
                                        requireView().findViewById<TextView>(R.id.tv_msg_banner)
                                            .setBackgroundColor(
                                                ContextCompat.getColor(
                                                    requireView().findViewById<TextView>(R.id.tv_msg_banner).context, color
                                                )
                                            )
                                        requireView().findViewById<TextView>(R.id.tv_msg_banner).text =
                                            getString(colorAndTextPair.second)
                                    }
                                }
                            }
                        ).also {
                            lifecycle.addObserver(it)
                        }
                }
                viewModel.vehicleId?.let {
                    vehicleControlController?.updateVehicle(it.toLong())
                }
                vehicleControlView = vehicleControlController?.getControllerView()
                requireView().findViewById<LinearLayout>(R.id.collapsable_view)
                    .addView(vehicleControlView)
            }
        }
    }

    /**
     * collapsable_view must have RelativeLayout params, or the cast throws; it gets 16dp on the
     * left and right.
     */
    private fun applyBottomSheetMargins() {
        // 16dp horizontal margin for the collapsable content of the bottom sheet
        requireView().findViewById<LinearLayout>(R.id.bottom_sheet_ll)
            .findViewById<LinearLayout>(R.id.collapsable_view)
            .apply {
                val bottomSheetLayoutParams = layoutParams as RelativeLayout.LayoutParams
                bottomSheetLayoutParams.setMargins(
                    ScreenUtils.dpToPx(
                        16f,
                        this@LiveViewFragment.context
                    ).toInt(), 0, ScreenUtils.dpToPx(16f, this@LiveViewFragment.context).toInt(), 0
                )
            }
    }

    /**
     * Can be called from outside before onViewCreated, so the guard skips the call until the
     * behavior exists.
     */
    fun expandBottomSheet() {
        if (::bottomSheetBehavior.isInitialized) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Example: expanded at startTimeMillis 10000 and called at 25000, it logs a duration of 15000
     * ms. Nothing is logged while the sheet is not being timed.
     */
    fun logPassbookViewDuration() {
        if (trackingEnabled) {
            val duration = System.currentTimeMillis() - startTimeMillis
            val event = AnalyticsConstants.bottomSheetDurationEvent()
            val eventProperties = EventProperties()
            eventProperties.put(AnalyticsConstants.durationKey(), duration)
            MixpanelEventLogger.trackEventWithProperties(
                event,
                "Live View",
                eventProperties
            )
        }
    }

    /**
     * Besides returning the adapter, this changes the map's info window click listener and, for
     * status 3, the marker's anchor and speed snippet. Adapters are built once and cached.
     */
    private fun createInfoWindowAdapter(): GoogleMap.InfoWindowAdapter? {
        return when (viewModel.motionStatusLiveData.value) {
            3 -> {
                googleMap?.setOnInfoWindowClickListener(null)
                vehicleMarker?.setInfoWindowAnchor(0.5F, 0.5F)
                vehicleMarker?.setSnippet(
                    viewModel.speedLiveData.value?.getSpeedWithUnit())
                if (liveInfoAdapter == null) {
                    liveInfoAdapter = mapUtils.createLiveInfoWindowAdapter(requireActivity())
                }
                liveInfoAdapter
            }
            6 -> {
                if (FeatureGate.getInstance()
                        .isFeatureEnabled("vehicle_report_an_issue")
                ) {
                    // With the feature enabled, tapping the status 6 info window logs the event
                    // and opens the report issue screen for viewModel.vehicleId.
                    googleMap?.setOnInfoWindowClickListener {
                        val eventProperties = EventProperties()
                        eventProperties.put(
                            AnalyticsConstants.vehicleStatusKey(),
                            AnalyticsConstants.reportIssueStatusValue()
                        )
                        ReportIssueTracker.trackLiveView(eventProperties)
                        activityNavigator.openReportIssue(context, viewModel.vehicleId)
                    }
                    if (reportIssueInfoAdapter == null) {
                        reportIssueInfoAdapter = mapUtils.createReportIssueInfoWindowAdapter(requireActivity())
                    }
                    reportIssueInfoAdapter
                } else {
                    null
                }
            }
            else -> {
                googleMap?.setOnInfoWindowClickListener(null)
                null
            }
        }
    }

    /**
     * The scroll view is moved to the top before the sheet collapses, so the sheet reopens at the
     * top.
     */
    private fun collapseBottomSheet() {
        this.requireView().findViewById<StickyNestedScrollView>(R.id.bottom_sheet_scrollview)
            .smoothScrollTo(0, 0)
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * The marker, circle and camera move happen only when a location exists, but the recenter
     * click handler is always installed.
     */
    private fun showCurrentLocationMarker() {
        viewModel.currentLatLng.value?.let { mapLatLng ->
            val iconInfo = iconFactory.defaultMapIconObject

            // If addMarker returns null, the icon is not set and vehicleMarker stays null.
            vehicleMarker = mapUtils.addMarker(mapLatLng, googleMap)?.apply { setIcon(iconInfo.getBitmapDescriptor()) }
            googleMap?.setOnMarkerClickListener {
                val event = AnalyticsConstants.markerClickEvent()
                val eventProperties = EventProperties()
                eventProperties.put(
                    AnalyticsConstants.vehicleStatusKey(),
                    viewModel.vehicle?.let { getMotionStatusName(it) })
                MixpanelEventLogger.trackEventWithProperties(
                    event,
                    "Live View",
                    eventProperties
                )
                refreshMarkerInfoWindow()
                // Returning false lets the map's default marker click handling run after the
                // analytics and refresh.
                false
            }

            mapUtils.moveCamera(mapLatLng, googleMap, mapUtils.getZoomLevel())
            // The camera has just been placed on the marker, so the recenter button is not needed
            // yet.
            requireView().findViewById<LocoFloatingActionButtonMap>(R.id.recenter_fab).hide()

            // Draw a circle around the marker to represent the GPS accuracy.
            drawAccuracyCircle(mapLatLng)
        }

        // Set the floating action button to recenter the map.
        requireView().findViewById<LocoFloatingActionButtonMap>(R.id.recenter_fab)
            .setOnClickListener {
                // By default the onCameraIdle listener is attached, remove it while we recenter.
                googleMap?.setOnCameraIdleListener(null)
                // Requires both the marker and the map, since the !! throws otherwise. The idle
                // listener is removed first so the animation's own idle events don't restart
                // recentering; the callback below restores it.
                mapUtils.recenterMap(
                    vehicleMarker!!.position,
                    mapUtils.getZoomLevel(),
                    googleMap!!,
                    object : CameraAnimationCallback {
                        // After the recenter animation: follow mode resumes, zoom controls go
                        // away, the circle is resized for the final zoom, and the idle listener is
                        // back.
                        override fun onAnimationFinished() {
                            this@LiveViewFragment.recentering = false
                            this@LiveViewFragment.googleMap?.uiSettings?.setZoomControlsEnabled(false)
                            this@LiveViewFragment.googleMap?.cameraPosition?.let { cameraPosition: CameraPosition ->
                                this@LiveViewFragment.updateCircleRadius(cameraPosition.zoom)
                            }
                            this@LiveViewFragment.requireView()
                                .findViewById<LocoFloatingActionButtonMap>(R.id.recenter_fab).hide()
                            this@LiveViewFragment.googleMap?.setOnCameraIdleListener(this@LiveViewFragment.cameraIdleListener)
                        }
                    })
                val event = AnalyticsConstants.recenterClickEvent()
                val eventProperties = EventProperties()
                eventProperties.put(AnalyticsConstants.fullscreenKey(), isFullscreen)
                MixpanelEventLogger.trackEventWithProperties(
                    event,
                    "Live View",
                    eventProperties
                )
            }
    }

    /**
     * Moves the marker and circle along a linear interpolation from the marker's current position
     * to newLatLng over ANIMATION_DURATION. The camera follows at the current zoom unless the user
     * is recentering. A failing frame is reported and does not crash.
     */
    private fun animateMarkerTo(
        newLatLng: LatLng,
        marker: Marker,
        circle: Circle,
        googleMap: GoogleMap
    ) {
        val startPosition = marker.position
        markerAnimator = ValueAnimator.ofFloat(0f, 1f)

            .apply {
                duration = ANIMATION_DURATION
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    try {
                        val fraction = animation.animatedFraction
                        val latLng =
                            mapUtilsHelper.interpolate(fraction, startPosition, newLatLng)
                        marker.position = latLng
                        circle.center = latLng

                        if (!recentering)
                            mapUtils.animateCamera(latLng, googleMap, googleMap.cameraPosition.zoom)
                    } catch (ex: Exception) {
                        ErrorReporter.logException(ex)
                    }
                }
            }
        // The animator is kept in markerAnimator so later updates, a detail refresh or
        // onDestroyView can end it.
        markerAnimator!!.start()
    }

    /**
     * One animator is reused for every radius change; its starting values are replaced by
     * setFloatValues in updateCircleRadius.
     */
    private val zoomAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(
            ANIMATION_ZOOM_FROM_RADIUS,
            mapUtils.getZoomLevel()
        )
    }

    /**
     * The radius doubles for each zoom level below 16. At zoom 16 it animates from 20 to 120
     * metres, at 15 from 40 to 240, and at 17 from 10 to 60.
     */
    private fun updateCircleRadius(zoomLevel: Float) {
        // Scale the radius with the zoom level so the circle keeps roughly
        // the same size on screen.
        val fromRadius =
            ANIMATION_ZOOM_FROM_RADIUS * Math.pow(2.0, 16.0 - zoomLevel).toFloat()
        val toRadius =
            ANIMATION_ZOOM_TO_RADIUS * Math.pow(2.0, 16.0 - zoomLevel).toFloat()

        zoomAnimator.apply {
            // Listeners are removed before end(), so ending the old run does not write its final
            // radius to the circle.
            removeAllUpdateListeners()
            end()
            setFloatValues(fromRadius, toRadius)
            mapUtils.startAnimation(this@apply,
                ValueAnimator.AnimatorUpdateListener { animation ->
                    accuracyCircle?.radius = (animation.animatedValue as? Float)?.toDouble() ?: 0.0
                }
            )
        }
    }

    /**
     * A single interpolator shared by every marker animation frame.
     */
    private val mapUtilsHelper: MapHelper.LatLngInterpolator by lazy {
        MapHelper.LatLngInterpolator()
    }

    /**
     * The circle starts transparent with a 100 metre radius. updateCircleRadius replaces the
     * radius right away, and the rippleColor observer supplies the fill. Nothing is drawn without
     * a map.
     */
    private fun drawAccuracyCircle(mapLatLng: LatLng) {
        val circleOptions = CircleOptions()
        circleOptions.center(mapLatLng)
        circleOptions.radius(100.0)
        circleOptions.strokeColor(Color.TRANSPARENT)
        circleOptions.fillColor(Color.TRANSPARENT)
        googleMap?.let {
            accuracyCircle = it.addCircle(circleOptions)
            updateCircleRadius(mapUtils.getZoomLevel())
        }
    }

    /**
     * Does nothing; this screen has no search.
     */
    override fun initSearch(searchView: SearchView?) {

    }

    /**
     * The child at R.id.map must be a TouchSupportMapFragment or the cast throws. Map settings,
     * the first marker, the config fragment and the idle listener are all applied inside the ready
     * callback, because the map exists only from then.
     */
    private fun setupMapFragment() {
        supportMapFragment = childFragmentManager.findFragmentById(R.id.map) as TouchSupportMapFragment
        supportMapFragment.getMapAsync(OnMapReadyCallback { googleMap: GoogleMap ->
            this@LiveViewFragment.googleMap = googleMap
            setupMapSettings(googleMap)

            if (viewModel.currentLatLng.value != null) {
                showCurrentLocationMarker()
                googleMap.uiSettings.setCompassEnabled(false)
            }

            childFragmentManager.beginTransaction().apply {
                replace(R.id.map_config_container, mapConfigHolder)
                // Allows the commit even when the callback arrives after the state has been saved.
                commitAllowingStateLoss()
            }

            requireView().findViewById<LinearLayout>(R.id.bottom_sheet_ll).setOnClickListener {
                mapConfigHolder.collapseFab()
            }

            googleMap.uiSettings.setZoomControlsEnabled(false)
            googleMap.setOnCameraIdleListener(
                cameraIdleListener
            )
        })

        // Every touch is consumed; a press collapses the config button.
        supportMapFragment.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(motionEvent: MotionEvent?): Boolean {
                if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                    mapConfigHolder.collapseFab()
                }
                return true
            }
        })
    }

    /**
     * Idle listener to be added to GoogleMap.
     *
     * Updates the accuracy circle radius when the zoom differs from the
     * default zoom level and marks the map as moved away from the vehicle.
     */
    val cameraIdleListener = GoogleMap.OnCameraIdleListener {
        // Idles at exactly the default zoom are ignored, so only a zoom change resizes the circle
        // and starts recentering.
        val map = googleMap
        if (map != null) {
            val position = map.cameraPosition
            if (position != null && position.zoom == mapUtils.getZoomLevel()) {
                return@OnCameraIdleListener
            }
        }
        // Resizes the circle for the zoom the user has settled on.
        googleMap?.cameraPosition?.let { cameraPosition: CameraPosition ->
            updateCircleRadius(
                cameraPosition.zoom
            )
        }
        // Starts recentering only once; the flag is cleared by the recenter callback or a detail
        // refresh.
        if (!recentering) {
            startRecentering()
        }
    }

    /**
     * The recenter button appears only when a location is known, while zoom controls are turned on
     * in any case.
     */
    private fun startRecentering() {
        recentering = true
        val mapLatLng = viewModel.currentLatLng.value
        if (mapLatLng != null)
            requireView().findViewById<LocoFloatingActionButtonMap>(R.id.recenter_fab).show()
        googleMap?.uiSettings?.setZoomControlsEnabled(true)
    }

    /**
     * setupMapSettings Method
     * Applies the initial UI settings of the map.
     * @param map  GoogleMap
     */
    private fun setupMapSettings(map: GoogleMap) {
        // All gestures are off, so the camera moves through code and the zoom controls turned on
        // during recentering.
        map.uiSettings.let {
            it.setAllGesturesEnabled(false)
        }
    }

    /**
     * A new view is built for each report, and the previous one is removed first so only one is
     * shown.
     */
    private fun showTodayReport(todayReport: TodayReport) {
        // remove old view
        todayReportView?.let {
            requireView().findViewById<LinearLayout>(R.id.collapsable_view).removeView(it)
        }
        todayReportView = TodayReportView(todayReport)
            .createView(layoutInflater, resources)
            .also {
                requireView().findViewById<LinearLayout>(R.id.collapsable_view).addView(it)
            }
    }

    /**
     * GradientDrawable takes eight values, an x and y radius for each corner from top-left
     * clockwise, so each argument is repeated. A null drawable, including a background that is not
     * a GradientDrawable, is skipped.
     */
    fun showCornerRadii(
        bg: GradientDrawable?,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ) {
        bg?.cornerRadii = (floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft))
    }

    /**
     * Reading zoomAnimator here creates it if no radius update ever ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        zoomAnimator.end()
        ViewUtils.unregister(this)
    }

    /**
     * Ending the glide places the marker at its target before the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        markerAnimator?.end()
    }

    /**
     * Hides the banner, points the view model at the new vehicle and collapses the sheet before
     * the passbook is switched. The view model is created here if onActivityCreated found no id.
     */
    override fun onTrackingChanged(vehicleId: Long, isLive: Boolean) {
        hideMessageBanner()
        this.vehicleId = vehicleId
        if (!::viewModel.isInitialized)
            initViewModel()
        viewModel.changeVehicleId(vehicleId, resources)
        collapseBottomSheet()
        updatePassbook()
    }

    /**
     * The controller is created once, bound to rl_passbook; each later call only switches it to
     * the new vehicle with live data.
     */
    private fun updatePassbook() {
        viewModel.vehicleId?.let {
            val vehicleId = it.toLong()

            if (passbookController == null) {
                passbookController = PassbookController(
                    vehicleId,
                    requireView().findViewById<RelativeLayout>(R.id.rl_passbook),
                    PassbookController.PassbookType.LIVE_DATA
                ).also {
                    lifecycle.addObserver(it)
                }
            }
            passbookController?.updateVehicle(vehicleId, PassbookController.PassbookType.LIVE_DATA)
        }
    }

    companion object Factory {

        /**
         * ANIMATION_ZOOM_FROM_RADIUS and ANIMATION_ZOOM_TO_RADIUS are circle radii in metres at
         * zoom 16, which updateCircleRadius scales per zoom level.
         */
        private val ANIMATION_ZOOM_FROM_RADIUS = 20f
        private val ANIMATION_ZOOM_TO_RADIUS = 120f
        /**
         * The marker glide length in milliseconds, 27.5 seconds.
         */
        private val ANIMATION_DURATION: Long = 27500
        fun newInstance(): LiveViewFragment {
            return LiveViewFragment()
        }
    }

}
