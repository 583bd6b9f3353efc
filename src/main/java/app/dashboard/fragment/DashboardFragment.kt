/*
 * Builds the dashboard screen from feature-flagged cards and wires it to the shared EventBus.
 * onCreateView injects dependencies and inflates the layout. onActivityCreated then creates the
 * card controllers, shows or hides each card, may open phone verification, and requests banners,
 * offers and campaigns. Those results come back as sticky EventBus events, which the main-thread
 * @Subscribe handlers consume and then remove. Handlers fire only between onStart and onStop, and
 * onDestroyView releases the injection component and the per-view controllers.
 */
package app.dashboard.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.github.mikephil.charting.data.PieData
import com.google.android.gms.ads.AdSize
import com.ixlevio.R
import com.ixlevio.fuel.widget.FuelWidgetController
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.landing.dashboard.controller.dashboardcards.PrisaVelController
import com.ixlevio.landing.dashboard.controller.dashboardcards.PerformanceAssetController
import com.ixlevio.landing.dashboard.controller.topstories.TopStoryController
import com.ixlevio.landing.dashboard.model.VehicleStatsModel
import com.ixlevio.landing.landingdashboard.model.BannerResponse
import com.ixlevio.notification.InAppEventBus

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_dashboard.*
import kotlinx.coroutines.launch

import app.taltazo.certificate.TaltazoEvent
import app.core.landing.analytics.events.DashboardEventTracker
import app.banner.BannerListResponse
import app.dashboard.features.FeatureGate
import app.dashboard.features.InAppNotifTracker
import app.core.landing.common.ui.BaseFragment
import app.dashboard.vehiclestats.VehicleStatsViewModel
import app.wallet.view.di.DashboardCardsManager
import app.wallet.error.FormattedException
import app.wallet.repository.WalletRepository
import app.offercard.OfferCardAdapter
import app.offercard.OffersPagerAdapter
import app.analytics.AnalyticsEvents
import app.di3.ComponentFactory
import app.core.manager.AppEvent
import app.provider.ActivityNavigator
import app.error2.ByteCodeError
import app.prefs.PrefsManager
import app.core.shared.view.gone
import app.core.shared.view.registerEventBus
import app.core.shared.view.setVisible
import app.core.shared.view.unregisterEventBus
import app.core.shared.view.visible

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus

/**
 * Implements View.OnClickListener so driver_layout can pass this fragment as its listener; onClick
 * then dispatches on the clicked view's id.
 */
class DashboardFragment : BaseFragment(), View.OnClickListener {

    /**
     * Used as the pie chart animation duration in milliseconds on both axes, so the chart animates
     * for 1400 ms.
     */
    private val fixedWidth = 1400

    /**
     * Scoped to this fragment and created on first access, which happens in configureCards when
     * vehicleCount is read.
     */
    private val viewModel: VehicleStatsViewModel by viewModels()

    /**
     * Per-view helpers: set in onActivityCreated or configureCards and nulled in onDestroyView, so
     * none of them holds a view across a view recreation.
     */
    private var dashboardCards: DashboardCardsManager? = null
    private var performanceController: PerformanceAssetController? = null
    private var prisaVelController: PrisaVelController? = null
    /**
     * Filled by the dashboard component's inject call in onCreateView; reading it earlier throws
     * an uninitialized-lateinit error.
     */
    @Inject
    lateinit var activityNavigator: ActivityNavigator
    @Inject
    lateinit var dashboardHttpService: WalletRepository

    init {
        // Banner ad size and card layout params, created lazily and not read afterwards
        lazy {
            val displayMetrics = DisplayMetrics()
            requireActivity()
                .windowManager
                .defaultDisplay
                .getMetrics(displayMetrics)
            // Converts pixels to dp, falling back to the screen width while dashboard_cards has
            // not been laid out and reports 0. For example, 1080 px at density 2.75 gives about
            // 392 dp.
            val bannerWidth =
                (dashboard_cards.width.toFloat().takeIf { it != 0f }
                    ?: displayMetrics.widthPixels.toFloat()) / displayMetrics.density
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), bannerWidth.toInt())
        }
        lazy {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
                setMargins(
                    resources.getDimension(R.dimen.dashboard_card_vertical_padding).toInt(),
                    resources.getDimension(R.dimen.dashboard_card_horizontal_padding).toInt(),
                    resources.getDimension(R.dimen.dashboard_card_vertical_padding).toInt(),
                    resources.getDimension(R.dimen.dashboard_card_horizontal_padding).toInt()
                )
            }
        }
    }

    /**
     * Created only when the marketplace grid flag is on; otherwise it stays null and
     * updateOffersFilter does nothing.
     */
    private var offerAdapter: OfferCardAdapter? = null
    
    private var fuelWidgetController: FuelWidgetController? = null
    var label: String? = null
        private set

    /**
     * Handed to OfferCardAdapter so the adapter can show or hide offer_cards_progress_view without
     * knowing about this fragment's views.
     */
    private val progressListener: (Boolean) -> Unit = {
        showHideProgress(it)
    }

    private fun showHideProgress(show: Boolean) {
        // lifecycleScope runs on the main thread, so progressListener may be invoked from any
        // thread. Nothing runs once the view lifecycle is destroyed.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            offer_cards_progress_view.setVisible(show)
        }
    }

    private fun showBanners(list: List<BannerResponse>?) {
        if (list != null) {
            val hasBanners = list.isNotEmpty()
        }
    }

    /**
     * Rebuilds the legend on each LiveData emission. removeAllViews runs first so a repeated
     * emission replaces the rows rather than appending duplicates.
     */
    private fun renderVehicleLegend(list: List<VehicleStatsModel>) {
        ll_legend.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        list.forEach {
            // Destructures the first, third, fourth and fifth components of VehicleStatsModel; the
            // second is ignored.
            val (status, _, color, statsType, eventName) = it
            // Inflates with attachToRoot false so ll_legend's layout params apply, then adds the
            // row explicitly below.
            val v = inflater.inflate(
                R.layout.item_veh_stats, ll_legend, false
            ).apply {
                val textView = findViewById<TextView>(R.id.tv_vehicle_status)
                val colorBox = findViewById<CardView>(R.id.cv_color_box)
                textView.text = status
                colorBox.setCardBackgroundColor(color)
                // A tap posts a ByteCodeError built from the row's eventName and statsType to the
                // default bus, for whichever subscriber handles that type.
                setOnClickListener {
                    EventBus.getDefault().post(
                        ByteCodeError(
                            eventName,
                            statsType
                        )
                    )
                }
            }
            ll_legend.addView(v)
        }
    }

    private fun bindDriverLayoutClick() {
        driver_layout.setOnClickListener(this)
    }

    /**
     * Both observers use viewLifecycleOwner, so they detach when the view is destroyed. The method
     * is called only from configureCards, once per view, and only when the chart card is shown.
     */
    private fun observeViewModel() {
        viewModel.getChartData().observe(
            viewLifecycleOwner,
            Observer { setPieData(it) }
        )
        viewModel.getStatsLiveData().observe(
            viewLifecycleOwner,
            Observer { renderVehicleLegend(it) }
        )
    }

    /**
     * Three columns per row. The adapter gets childFragmentManager, the "Dashboard" screen name
     * and progressListener.
     */
    private fun setupOffersGrid() {
        val manager = GridLayoutManager(
            requireContext(),
            3
        )
        offerAdapter = OfferCardAdapter(
            childFragmentManager,
            "Dashboard",
            progressListener
        )
        grid_offers.visible()
        grid_offers.layoutManager = manager
        grid_offers.adapter = offerAdapter
    }

    /**
     * Styles the chart: no description, legend or entry labels, a white hole at 55 percent of the
     * radius, and tap highlighting off.
     */
    private fun setupPieChart() {
        pie_chart.description.isEnabled = false
        pie_chart.viewPortHandler.fitScreen()
        pie_chart.dragDecelerationFrictionCoef = 0.95f
        pie_chart.isDrawHoleEnabled = true
        pie_chart.setHoleColor(Color.WHITE)
        pie_chart.holeRadius = 55f
        pie_chart.setDrawCenterText(true)
        pie_chart.isHighlightPerTapEnabled = false
        pie_chart.legend.isEnabled = false
        pie_chart.setDrawEntryLabels(false)
        pie_chart.highlightValues(null)
        // Posting defers the data request and animation until the chart is attached. The data then
        // reaches setPieData through the getChartData observer.
        pie_chart.post {
            viewModel.fetchPieChartData(pie_chart.resources)
            pie_chart.animateXY(fixedWidth, fixedWidth)
        }
    }

    /**
     * Non-sticky, so it only reacts while the fragment is registered between onStart and onStop.
     * It refetches chart data on "VEHICLE_LIST_UPDATED" even if the chart card is hidden, and
     * ignores other messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun observeVehicleListChanges(dataManagerEvent: DataManagerEvent) {
        if ("VEHICLE_LIST_UPDATED" == dataManagerEvent.getMessage()) {
            viewModel.fetchPieChartData(resources)
        }
    }

    override fun getScreenName(): String = "Dashboard"

    /**
     * requireView is valid here because the view already exists. The controllers and
     * dashboardCards are created before configureCards, which may add prisaVelController and
     * fuelWidgetController.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        performanceController =
            PerformanceAssetController(requireView(), childFragmentManager, layoutInflater)
        dashboardCards = DashboardCardsManager(dashboard_cards, lifecycle)
        bindDriverLayoutClick()
        configureCards(requireView())
        if (isSafe()) {
            val prefsManager = PrefsManager.getDefault()
            // Opens phone verification only while the number is unverified and more than 6 hours
            // have passed since the last prompt. The stored time defaults to 0, so the first check
            // always passes. Example: last prompt at T; at T+5h nothing happens, and at T+7h it
            // opens and the timestamp is rewritten.
            if (!prefsManager.getBoolean("is_phone_no_verified", false) &&
                System.currentTimeMillis() - prefsManager.getLong(
                    "last_timestamp_verify_number_dialog",
                    0L
                ) > TimeUnit.HOURS.toMillis(6)
            ) {
                activityNavigator.openPhoneVerification(requireActivity(), "Dash")
                prefsManager.putLong(
                    "last_timestamp_verify_number_dialog",
                    System.currentTimeMillis()
                )
            }
        }
        // Banners and offers are requested only while EventBus.getDefault().getStickyEvent returns
        // null for FormattedException, the same type onBannerEvent receives.
        if (EventBus.getDefault().getStickyEvent(FormattedException::class.java) == null) {
            dashboardHttpService.fetchBanners()
            dashboardHttpService.fetchOffers(null)
        }

        // Campaigns need isHidden() to be exactly false as well as the same sticky check used for
        // banners and offers.
        if (InAppNotifTracker.isHidden() == false && EventBus.getDefault().getStickyEvent(FormattedException::class.java) == null) {
            dashboardHttpService.fetchCampaigns()
        }
    }

    /**
     * Sticky, so a result posted while the fragment was stopped is delivered on the next
     * registration. Removing it at the end means it is handled once and not replayed on the
     * following onStart. Messages other than the two shown are still removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onBannerEvent(event: FormattedException) {
        when (event.message) {
            "dashboard_banner_card_received" -> {
                showBanners((event.getObject() as? BannerListResponse)?.bannerList)
            }
            "dashboard_banner_card_declined" -> { Toast.makeText(context, event.getObject() as String?, Toast.LENGTH_SHORT).show() }
        }

        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Shows the in-app notification only when the tracker allows it for index 0. Like
     * onBannerEvent, it removes the sticky event whatever its message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCampaignEvent(event: InAppEventBus) {
        when (event.message) {
            "dashboard_campaign_received" -> {
                if (InAppNotifTracker.shouldShowOnScreen(0)) {
                    showInAppNotif(R.id.inAppNotifContainer, "Dashboard")
                }
            }   
        }

        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Only driver_layout is handled. The URL comes from the "parivahan_url" system property when
     * set, else from the string resource, and analytics are logged before and after opening.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.quicktrack24.R.id.driver_layout -> {
                AnalyticsEvents.logEvent("Dashboard_Open_Verify_Driver")
                activityNavigator.openWebView(
                    requireActivity(),
                    System.getProperty("parivahan_url") ?: getString(R.string.parivahan_url),
                    getString(R.string.verify_driver)
                )
                DashboardEventTracker.logVerifyDriverOpened("Dashboard")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ComponentFactory.getInstance().dashboardComponent().inject(this)
        setHasOptionsMenu(true)
        return setupUI(inflater, container, R.layout.fragment_dashboard)
    }

    /**
     * On "whole_db_set" the cards manager reloads dashboard_cards. The safe call skips this if it
     * runs before onActivityCreated has created the manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDashBoardEvent(appEvent: AppEvent) {
        when (appEvent.message) {
            "whole_db_set" -> {
                dashboardCards?.reloadCards(dashboard_cards)
            }
        }
    }

    /**
     * Releases the dashboard component so the next onCreateView injects from a fresh one, then
     * lets each controller clean up before dropping it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ComponentFactory.getInstance().releaseDashboardComponent()
        performanceController?.reset()
        prisaVelController?.onDestroyView()
        fuelWidgetController?.onDestroyView()

        performanceController = null
        prisaVelController = null
        fuelWidgetController = null
    }

    override fun initSearch(searchView: SearchView) {

    }

    /**
     * Shows a success message only for "gps_applied_success"; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaltazoEvent) {
        when(event.message) {
            "gps_applied_success" -> {
                showSuccessMessage(getString(R.string.request_sent_successfully))
            }

        }
    }

    override fun onMenuItemActionCollapse() {

    }
    override fun onMenuItemActionExpand() {

    }
    /**
     * Keeps the search action hidden on this screen every time the menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.action_search)
        item.isVisible = false
    }
    override fun onSaveInstanceState(outState: Bundle) {

    }
    override fun onStart() {
        super.onStart()
        registerEventBus()
    }
    override fun onStop() {
        super.onStop()
        unregisterEventBus()
    }
    /**
     * Shows the in-app notification at view creation when the tracker allows index 0; otherwise it
     * dismisses one that has finished.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (InAppNotifTracker.shouldShowOnScreen(0)) {
            showInAppNotif(R.id.inAppNotifContainer, "Dashboard")
        } else {
            dismissInAppIfFinished()
        }
    }

    /**
     * A null filter is ignored, and the safe call makes this a no-op when the offers grid was not
     * set up.
     */
    fun updateOffersFilter(filter: String?) {
        filter?.let { offerAdapter?.openServiceByType(it) }
    }

    /**
     * Each flag shows its card and creates its controller, or hides the card. TopStoryController
     * and OffersPagerAdapter are constructed without keeping a reference here.
     */
    private fun configureCards(root: View) {
        driver_layout.setVisible(
            FeatureGate.get().isFeatureEnabled("general_verify_driver")
        )
        /*
          Asset Locator Card
        */
        if (FeatureGate.get().isFeatureEnabled("general_nearest_asset_locator")) {
            asset_locator_card.visible()
            prisaVelController = PrisaVelController(root, requireActivity())
        } else {
            asset_locator_card.gone()
        }

        /*
          Fuel Widget Card Feature
        */
        if (FeatureGate.get().isFeatureEnabled("dashboard_fuel_widget")) {
            fuel_widget.visible()
            fuelWidgetController = FuelWidgetController(fuel_widget)
        } else {
            fuel_widget.gone()
        }

        // The chart card needs both a nonzero vehicleCount and its flag. With vehicleCount 0 the
        // card is hidden whatever the flag says, and neither observeViewModel nor setupPieChart
        // runs.
        if (viewModel.vehicleCount != 0) {
            if (FeatureGate.get().isFeatureEnabled("dashboard_motion_status_chart")) {
                card_veh_status.visible()
                observeViewModel()
                setupPieChart()
            } else {
                card_veh_status.gone()
            }
        } else {
            card_veh_status.gone()
        }

        if (FeatureGate.get().isFeatureEnabled("dashboard_top_stories")) {
            top_story_root.visible()
            TopStoryController(top_story_root)
        } else {
            top_story_root.gone()
        }

        if (FeatureGate.get().isFeatureEnabled("dashboard_marketplace_grid")) {
            grid_layout.visible()
            setupOffersGrid()
        } else {
            grid_layout.gone()
        }

        if (FeatureGate.get().isFeatureEnabled("dashboard_marketplace_banner")) {
            offer_pager.visible()
            OffersPagerAdapter(offer_pager, childFragmentManager, "Dashboard")
        } else {
            offer_pager.gone()
        }
    }

    /**
     * The center label is rebuilt from the view model on each update, and invalidate redraws the
     * chart with the new data.
     */
    private fun setPieData(data: PieData) {
        pie_chart.centerText = viewModel.buildTotalLabel(pie_chart.resources)
        pie_chart.data = data
        pie_chart.invalidate()
    }

    companion object {
        /**
         * Returns a new fragment with no arguments.
         */
        fun create(): DashboardFragment {
            return DashboardFragment()
        }
    }
}
