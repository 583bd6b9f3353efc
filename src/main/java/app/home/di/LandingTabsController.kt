/*
 * Runs the home screen's tabbed pager. It builds a LandingPagerAdapter for a NonSwipableViewPager
 * tied to a LocoTabLayout, and keeps the selected tab and its fragment in currentTab and
 * currentFragment. On each tab change it logs time spent on the tab being left, updates analytics,
 * and sets the map FAB, buy button, taltazo request card, pull-to-refresh and per-tab alert dots
 * from the new fragment. EventBus events, subscribed in init through ViewUtils, stop the refresh
 * spinner, toggle buttons, jump to the buy page or open a transaction status dialog. The host must
 * call onDestroyView to unregister, release the component and drop the adapter.
 */
package app.home.di

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.ixlevio.R
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.ui.base.LegacyBaseFragment
import app.di3.ComponentFactory
import app.error2.AppError
import app.error2.ByteCodeError
import app.core.manager.DataFetcher
import com.ixlevio.common.manager.data.TaltaZoDataManager
import app.data.manager.PermissionManager
import app.provider.ActivityNavigator
import app.analytics.Analytics
import app.util.KeyboardUtils
import app.util.ToastUtils
import app.theme.ViewUtils
import com.ixlevio.common.widget.LocoBrandColorTextView
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.common.widget.LocoFloatingActionButton
import com.ixlevio.common.widget.LocoTabLayout
import com.ixlevio.common.widget.NonSwipableViewPager
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.taltazo_new.model.ShowHideBuyButtonEvent
import app.fuel.card.FuelRepository
import com.ixlevio.landing.analytics.LandingAnalytics
import app.landing.cardlist.CardListFragment
import app.wallet.error.FormattedException
import app.dashboard.fragment.DashboardFragment
import app.wallet.repository.WalletRepository as DashboardHttpService
import app.dashboard.features.FeatureGate
import app.dashboard.features.InAppNotifTracker
import app.tellator.TellatorInfoFragment
import app.vehicle.list.VehicleListFragment
import app.vehicle.manager.VehicleManager
import com.ixlevio.notification.InAppNotifEvents
import app.report.ui.ReportFragment
import app.money.TransactionStatusFragment
import vehicle.form.model.FormRequestEvent
import app.menu.ViewVersionTracker
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own tab listener. The given view must contain view_pager, tab_layout,
 * swipeContainer, map_open, cv_request_taltazo and buy_taltazo_button, because every method looks
 * them up with findViewById on each call instead of caching them.
 */
class LandingTabsController(
    val view: View,
    private val fragmentManager: FragmentManager
) : TabLayout.OnTabSelectedListener {

    /**
     * Taken from the root view and used for string lookups, tab inflation and navigation calls.
     */
    private val context: Context = view.context
    /**
     * Null before setupViewPager and again after onDestroyView. Adapter-dependent steps then fall
     * back, for example selectTabByName goes to index 0 and getCurrentPageFragment returns null.
     */
    private var pagerAdapter: LandingPagerAdapter? = null
    /**
     * The fragment of the selected tab, set only by selectFirstTab and onTabSelected. Every
     * visibility check compares against this field, not against the pager's live page.
     */
    var currentFragment: Fragment? = null
        private set
    private var currentTab: Tab? = null
    /**
     * Epoch milliseconds when the current screen started. logScreenTimeEvent subtracts it from now
     * and then resets it.
     */
    private var screenStartTime: Long = 0
    /**
     * Returned by handlePagerTouch, so true makes the touch listener consume pager touches.
     */
    private var pagingLocked: Boolean = false

    /**
     * Filled by the inject call in init. The click listeners and loadServices read these lateinit
     * fields, so they must not run before that call.
     */
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var fuelRepository: FuelRepository

    @Inject
    lateinit var dashboardHttpService: DashboardHttpService

    /**
     * Records the vehicles screen and the map button click before opening the map.
     */
    private val mapOpenClickListener = View.OnClickListener {
        LandingAnalytics.Screens.trackScreen("Vehicles")
        AnalyticsEvents.logEvent("Veh_Vehicle_Map_Button_Click")
        activityNavigator.openMap(context)
    }

    /**
     * With buy_taltazo_flow on, the buy screen opens without logging; otherwise the add flow opens
     * and is tracked.
     */
    private val addTaltazoClickListener = View.OnClickListener {
        if (FeatureGate.getInstance().isFeatureEnabled("buy_taltazo_flow")) {
            activityNavigator.openBuyTaltazo(context, null)
        } else {
            activityNavigator.openAddTaltazo(context)
            AnalyticsEvents.logEvent("Fastags_add_new")
            LandingAnalytics.TaltazoScreens.trackScreen("Cards")
        }
    }

    /**
     * Order matters. The subscriber and the refresh listener are set up first, then injection
     * fills the lateinit fields, then the pager and tabs are built. The click listeners and button
     * text come last because they need the inflated card.
     */
    init {
        ViewUtils.registerSubscriber(this)
        setupSwipeRefresh()
        ComponentFactory.getInstance().component.inject(this)
        setupViewPager(fragmentManager)
        view.findViewById<LocoFloatingActionButton>(R.id.map_open).setOnClickListener(mapOpenClickListener)
        view.findViewById<CardView>(R.id.cv_request_taltazo).setOnClickListener(addTaltazoClickListener)
        val taltazoCard = view.findViewById<CardView>(R.id.cv_request_taltazo)
        ViewUtils.styleView(taltazoCard)
        // Picks the buy label or the add label from the buy_taltazo_flow gate.
        updateTaltazoButtonText()
    }

    /**
     * Reads the pager's current index and asks the adapter for that item, so it follows the live
     * page even when currentFragment has not yet been updated. Returns null once the adapter is
     * dropped.
     */
    fun getCurrentPageFragment(): Fragment? {
        val adapter = pagerAdapter ?: return null
        val viewPager = view.findViewById<NonSwipableViewPager>(R.id.view_pager)
        return adapter.getItem(viewPager.currentItem)
    }

    /**
     * Example: filter 12 gives true. Filter -1 gives true with buy_taltazo_flow off and false with
     * it on. Filter 3 gives false.
     */
    fun isTaltazoStatusFlow(): Boolean {
        val filterIndex = (currentFragment as? CardListFragment)?.getFilterIndex()
        // Returns false whenever the current page is not a CardListFragment, since filterIndex is
        // then null. -1 counts only while buy_taltazo_flow is disabled.
        return (filterIndex == 4 ||
            filterIndex == 10 ||
            filterIndex == 15 ||
            filterIndex == 11 ||
            filterIndex == 14 ||
            filterIndex == 13 ||
            filterIndex == 12 ||
            (filterIndex == -1 && !FeatureGate.getInstance().isFeatureEnabled("buy_taltazo_flow"))
        )
    }

    /**
     * Checks the pager's own adapter, not the pagerAdapter field. onDestroyView clears only the
     * field, so this can still report true after teardown.
     */
    fun hasPagerAdapter(): Boolean =
        view.findViewById<NonSwipableViewPager>(R.id.view_pager).adapter != null

    fun isReportsShown(): Boolean = currentFragment != null && currentFragment is ReportFragment

    /**
     * A null actionLayout gives false, because null == true is false. The first type check makes a
     * non-card page false at once.
     */
    fun isCurrentFragmentVisible(): Boolean =
        currentFragment is CardListFragment &&
            (currentFragment as? CardListFragment)
                ?.actionLayout
                ?.let { it.visibility == View.VISIBLE } == true

    /**
     * True only on the card list in a status filter, with a buy button present but not visible,
     * and with taltazoWrite granted. A missing permissions config gives false.
     */
    fun shouldShowTaltazoRequest(): Boolean {
        if (currentFragment is CardListFragment && isTaltazoStatusFlow()) {
            val actionButton = (currentFragment as? CardListFragment)?.buyButton
            // Only while that button is not visible and taltazo writing is permitted
            if (actionButton != null && actionButton.visibility != View.VISIBLE) {
                val permission = PermissionManager.getInstance().permissionsConfig
                return permission?.taltazoWrite == true
            }
        }
        return false
    }

    fun isNotifFragmentShown(): Boolean = currentFragment != null && currentFragment is TellatorInfoFragment

    /**
     * 10 is one of the indices that isTaltazoStatusFlow accepts.
     */
    fun resetCardMode() {
        (currentFragment as? CardListFragment)?.setFilterPosition(10)
    }

    /**
     * Switches to the vehicle tab and passes the event's code to the vehicle fragment, then logs
     * the legend message with the user under the Dashboard screen.
     */
    @Subscribe
    fun onChartLegendClicked(pieChartClickEventBus: ByteCodeError) {
        // The name is looked up in the adapter's tab index map. An unknown name or a missing
        // adapter falls back to index 0.
        selectTabByName("vehicle")
        pagerAdapter?.getVehicleFragment()?.notifyCallback(pieChartClickEventBus.getCode())
        val entityName = AnalyticsConstants.chartLegendEvent()
        val properties = EventProperties().apply {
            putString(AnalyticsConstants.chartLegendMessageKey(), pieChartClickEventBus.message)
        }
        LandingAnalytics.trackEventWithUser(entityName, "Dashboard", properties)
    }

    /**
     * Only the two performance-card messages stop the spinner. Any other message of this event
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEvent(eventBus: FormattedException) {
        if (eventBus.message == "dashboard_performance_card_received" ||
            eventBus.message == "dashboard_performance_card_rdeclined"
        ) {
            view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBuyTaltazoButtonEvent(showHideBuyButtonEvent: ShowHideBuyButtonEvent) {
        // Messages other than these two leave the buy button as it is.
        when (showHideBuyButtonEvent.message) {
            "show_buy_button" -> setBuyTaltazoButtonVisible(true)
            "hide_buy_button" -> setBuyTaltazoButtonVisible(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFabEvent(showHideFabEvent: FormRequestEvent) {
        // The show case still goes through shouldShowTaltazoRequest inside
        // setTaltazoRequestVisible, so show_fab_icon can still leave the card hidden.
        when (showHideFabEvent.message) {
            "show_fab_icon" -> setTaltazoRequestVisible(true)
            "hide_fab_icon" -> setTaltazoRequestVisible(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwipeRefreshEvents(swipeRefreshEvent: AppError) {
        // Four message strings are handled. Any other message does nothing.
        when (swipeRefreshEvent.message) {
            "app_data_received_success" ->
                view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
            "app_data_received_failure" -> {
                view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
                // On failure the event's object is used as the toast text.
                ToastUtils.showShortToast(swipeRefreshEvent.`object` as String?)
            }
            "open_taltazo_list" -> {
                // Leaves the whole handler when the adapter is gone, so the page does not change.
                val adapter = pagerAdapter ?: return
                val viewPager = view.findViewById<NonSwipableViewPager>(R.id.view_pager)
                viewPager.setCurrentItem(adapter.getBuyIndex(), true)
            }
            "open_taltazo_cards_screen" -> {
                // The page change and filter reset run only with an adapter. The status tray below
                // runs either way.
                pagerAdapter?.let {
                    view.findViewById<NonSwipableViewPager>(R.id.view_pager).setCurrentItem(it.getBuyIndex(), true)
                    resetCardMode()
                }
                showTaltazoStatusTray(swipeRefreshEvent)
            }
        }
    }

    /**
     * On the Tellator tab, the fragment gets first use of back. Only if it returns false does the
     * pager go to the first tab.
     */
    fun onPagerFragmentChanged() {
        if (view.findViewById<NonSwipableViewPager>(R.id.view_pager) != null) {
            if (isNotifFragmentShown()) {
                if ((currentFragment as? TellatorInfoFragment)?.handleBackPress() == false) {
                    selectFirstTab()
                }
            } else {
                selectFirstTab()
            }
        }
    }

    /**
     * Releases the component, stops receiving events, then clears and drops the adapter. Calls
     * after this that need the adapter fall back to their null paths.
     */
    fun onDestroyView() {
        ComponentFactory.getInstance().release()
        ViewUtils.unregisterSubscriber(this)
        pagerAdapter?.clearFragments()
        pagerAdapter = null
    }

    /**
     * Starts the span measured by the next logScreenTimeEvent.
     */
    fun resetScreenTimer() {
        screenStartTime = System.currentTimeMillis()
    }

    /**
     * Selects tab 0 and sets currentFragment straight from adapter item 0, without relying on
     * onTabSelected. If the layout has no tab 0, currentTab keeps its old value.
     */
    fun selectFirstTab() {
        view.findViewById<LocoTabLayout>(R.id.tab_layout).getTabAt(0)?.let {
            it.select()
            currentTab = it
        }
        currentFragment = pagerAdapter?.getItem(0)
    }

    /**
     * A current fragment that is null, not a LegacyBaseFragment, or has a null screenName is
     * reported as Dashboard.
     */
    fun trackScreen() {
        val screenName = (currentFragment as? LegacyBaseFragment)?.screenName
            ?: "Dashboard"
        Analytics.startScreen(screenName)
    }

    fun updateTaltazoButtonText() {
        val container = view.findViewById<CardView>(R.id.cv_request_taltazo)
        container.findViewById<LocoBrandColorTextView>(R.id.tv_req_taltazo)?.setText(
            if (FeatureGate.getInstance().isFeatureEnabled("buy_taltazo_flow")) {
                R.string.buy_taltazo
            } else {
                R.string.add_vehicle
            }
        )
    }

    /**
     * The listener picks its work from the live pager page. Dashboard refreshes data and reloads
     * fuel prices and dashboard data. The vehicle and card lists only refresh. Any other page
     * stops the spinner at once, because no refresh is started there.
     */
    fun setupSwipeRefresh() {
        view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
            .setOnRefreshListener {
                when (getCurrentPageFragment()) {
                    is DashboardFragment -> {
                        refreshDataFromNetwork()
                        loadServices()
                    }
                    is VehicleListFragment,
                    is CardListFragment -> {
                        refreshDataFromNetwork()
                    }
                    else -> {
                        view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
                            .isRefreshing = false
                    }
                }
            }
    }

    /**
     * Pull-to-refresh is off on the Tellator and Reports pages.
     */
    fun updateSwipeEnabled() {
        view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isEnabled =
            !isNotifFragmentShown() && !isReportsShown()
    }

    /**
     * Uses the same screen ids as onTabSelected: 0 dashboard, 1 cards, 2 vehicles, 3 reports. A
     * TellatorInfoFragment or any other type matches no branch, so nothing is shown.
     */
    fun notifyFragmentSelected() {
        when (currentFragment) {
            is CardListFragment -> showInAppNotifForTab(currentFragment as CardListFragment, 1, "Cards")
            is VehicleListFragment -> showInAppNotifForTab(currentFragment as VehicleListFragment, 2, "Vehicles")
            is DashboardFragment -> showInAppNotifForTab(currentFragment as DashboardFragment, 0, "Dashboard")
            is ReportFragment -> showInAppNotifForTab(currentFragment as ReportFragment, 3, "Reports")
        }
    }

    fun hideTabLayout() {
        ViewUtils.styleView(view.findViewById<LocoTabLayout>(R.id.tab_layout))
    }

    /** While the toolbar search is open, the tabs step aside. */
    fun applyTabLayoutStyle() {
        hideTabLayout()
    }

    fun showTabLayout() {
        ViewUtils.showView(view.findViewById<LocoTabLayout>(R.id.tab_layout))
    }

    /**
     * Called only from the dashboard branch of the refresh listener. Both calls go to the injected
     * repositories.
     */
    fun loadServices() {
        fuelRepository.loadFuelPrices()
        dashboardHttpService.fetchDashboardData()
    }

    /**
     * Measures the screen being left, so onTabSelected must call it before it replaces currentTab.
     * With no tab recorded yet, the dashboard title is used as the label.
     */
    fun logScreenTimeEvent() {
        val label = currentTab?.text?.toString()
            ?: view.context.getString(R.string.landing_dash_title)
        if (TextUtils.isEmpty(label)) return

        // These defaults stay in place when no branch matches, such as the taltazo tab. The event
        // then goes out under the dashboard event name, with screenValue equal to the previous
        // tracking id.
        var screenValue = AnalyticsTracker.getTrackingId()
        var entityName = AnalyticsConstants.dashboardEventName()
        val properties = EventProperties()
        var showLabel = false
        var dashLabel: String? = null

        // Each branch sets the notification screen id, the event name and the screen name for one
        // tab. The tellator tab uses screen id 9, and only the dashboard branch sets dashLabel.
        when {
            label.equals(view.context.getString(R.string.landing_dash_title), ignoreCase = true) -> {
                showLabel = InAppNotifTracker.shouldShowOnScreen(0)
                entityName = AnalyticsConstants.dashboardEventName()
                dashLabel = pagerAdapter?.getDashboardFragment()?.label
                screenValue = "Dashboard"
            }
            label.equals(view.context.getString(R.string.landing_cards_title), ignoreCase = true) -> {
                showLabel = InAppNotifTracker.shouldShowOnScreen(1)
                entityName = AnalyticsConstants.cardsEventName()
                screenValue = "Cards"
            }
            label.equals(view.context.getString(R.string.landing_tellator_info_title), ignoreCase = true) -> {
                showLabel = InAppNotifTracker.shouldShowOnScreen(9)
                entityName = AnalyticsConstants.tellatorEventName()
                screenValue = "Tellator"
            }
            label.equals(view.context.getString(R.string.landing_vehicel_title), ignoreCase = true) -> {
                showLabel = InAppNotifTracker.shouldShowOnScreen(2)
                entityName = AnalyticsConstants.vehiclesEventName()
                screenValue = "Vehicles"
            }
            label.equals(view.context.getString(R.string.landign_report_title), ignoreCase = true) -> {
                showLabel = InAppNotifTracker.shouldShowOnScreen(3)
                entityName = AnalyticsConstants.reportsEventName()
                // For reports, the adapter's current report tag is added. A null adapter gives a
                // null value.
                properties.putString(AnalyticsConstants.reportTypeKey(), pagerAdapter?.getReportTag())
                screenValue = "Reports"
            }
        }

        // Example: screenStartTime 10000 and now 13500 give a screen time of 3500 ms.
        val timeSpent = System.currentTimeMillis() - screenStartTime
        // Read before setTrackingId below, so the event is filed under the tracking id that was
        // active during the screen being left.
        val prev = AnalyticsTracker.getTrackingId()
        properties.putLong(AnalyticsConstants.screenTimeKey(), timeSpent)
        // dashLabel is null on every tab except the dashboard.
        properties.putString(AnalyticsConstants.taltazoStatusKey(), dashLabel)
        EventTracker.trackEventWithUser(entityName, prev, properties)

        // A view event is logged only when the left screen wanted a notification and the response
        // carries a max visibility count. Its duration is measured again here, so it can be
        // slightly longer than timeSpent.
        if (showLabel) {
            val inAppNotifResponse = InAppNotifTracker.getInAppNotif()
            if (inAppNotifResponse?.maxTimesScreenVisiblity != null) {
                InAppNotifEvents.logInAppNotifViewEvent(
                    System.currentTimeMillis() - screenStartTime,
                    inAppNotifResponse.maxTimesScreenVisiblity,
                    inAppNotifResponse.campaignName,
                    screenValue
                )
            }
        }
        // Stores this screen as the tracking id and restarts the timer, so the next call measures
        // from this moment.
        AnalyticsTracker.setTrackingId(screenValue)
        screenStartTime = System.currentTimeMillis()
    }

    /**
     * Passing true is not enough: the card is shown only if shouldShowTaltazoRequest also holds.
     * Passing false always hides it.
     */
    fun setTaltazoRequestVisible(isVisible: Boolean) {
        ViewUtils.setViewVisible(
            view.findViewById<CardView>(R.id.cv_request_taltazo),
            isVisible && shouldShowTaltazoRequest()
        )
    }

    /**
     * The flag drives handlePagerTouch and the pager's own paging switch, so both follow the same
     * lock.
     */
    fun setPagingLocked(locked: Boolean) {
        this.pagingLocked = locked
        view.findViewById<NonSwipableViewPager>(R.id.view_pager).setPagingEnabled(!locked)
    }

    /**
     * Delegates to the DataFetcher singleton. The spinner is stopped later by the
     * app_data_received events.
     */
    fun refreshDataFromNetwork() {
        DataFetcher.getInstance().fetchIfNotInitialised()
    }

    /**
     * Shown only when asked and the card list's actionLayout is visible. For example, true on a
     * card list with a hidden actionLayout still hides the button.
     */
    fun setBuyTaltazoButtonVisible(isVisible: Boolean) {
        ViewUtils.setViewVisible(
            view.findViewById<LocoButton>(R.id.buy_taltazo_button),
            isVisible && isCurrentFragmentVisible()
        )
    }

    /**
     * Only a PgCheckStatusResponse payload does anything. The dialog opens only when
     * from_notification is explicitly false, so null skips it. The request is fetched whenever it
     * has an id, whatever that flag holds.
     */
    fun showTaltazoStatusTray(swipeRefreshEvent: AppError) {
        val item = swipeRefreshEvent.`object` as? PgCheckStatusResponse
        if (item != null) {
            if (item.from_notification != null && !item.from_notification!!) {
                val transactionDialogFragment = TransactionStatusFragment(item, "buy_taltazo_status_tray")
                transactionDialogFragment.show(fragmentManager, "transaction_dialog")
            }
            val requestId = item.request_id
            if (requestId != null) {
                TaltaZoDataManager.getInstance().getAndFetch(requestId)
            }
        }
    }

    /**
     * Order matters. Screen time is logged with the old currentTab and timer, then state moves to
     * the new tab, then every visibility is derived from the new currentFragment.
     */
    override fun onTabSelected(tab: Tab) {
        logScreenTimeEvent()
        currentTab = tab
        AnalyticsEvents.logHomeTab(tab.text)
        currentFragment = pagerAdapter?.getItem(tab.position)
        trackScreen()
        // Shows the FAB only when the new page is the vehicle list and the vehicle conditions in
        // updateMapFab hold.
        updateMapFab(true)
        // Hidden for every tab first; only the taltazo branch below may show it again.
        setBuyTaltazoButtonVisible(false)
        // Equivalent to showing the card only when shouldShowTaltazoRequest holds.
        setTaltazoRequestVisible(shouldShowTaltazoRequest())
        updateSwipeEnabled()
        // Branches compare the tab's visible text with string resources, ignoring case. A tab
        // whose text matches none of them gets only the common steps above.
        val tabText = tab.text.toString()
        when {
            tabText.equals(context.getString(R.string.landing_dash_title), ignoreCase = true) -> {
                // Returning to the dashboard syncs vehicles when they are stale.
                VehicleManager.getInstance().syncVehiclesIfStale()
                showInAppNotifForTab(currentFragment as DashboardFragment, 0, "Dashboard")
                if (ViewVersionTracker.getInstance().isOutdated("DASHBOARD_TAB_NAME")) {
                    // Saving the version makes the key no longer outdated, so the alert dot stays
                    // hidden on later visits as well.
                    ViewVersionTracker.getInstance().saveVersion("DASHBOARD_TAB_NAME", 0)
                    hideTabAlertDot(context.getString(R.string.landing_dash_title))
                }
            }
            tabText.equals(context.getString(R.string.landing_cards_title), ignoreCase = true) -> {
                showInAppNotifForTab(currentFragment as CardListFragment, 1, "Cards")
                if (ViewVersionTracker.getInstance().isOutdated("PAYCARD_TAB_NAME")) {
                    ViewVersionTracker.getInstance().saveVersion("PAYCARD_TAB_NAME", 0)
                    hideTabAlertDot(context.getString(R.string.landing_cards_title))
                }
            }
            // The taltazo tab clears no alert dot. It only shows its notification and lets the
            // fragment decide the buy button.
            tabText.equals(context.getString(R.string.taltazo_text), ignoreCase = true) -> {
                showInAppNotifForTab(currentFragment as CardListFragment, 1, "TAB_TALTAZO")
                (currentFragment as? CardListFragment)?.let {
                    // On the taltazo tab, the buy button follows the fragment's own
                    // isBuyButtonShown state.
                    setBuyTaltazoButtonVisible(it.isBuyButtonShown())
                }
            }
            tabText.equals(context.getString(R.string.landing_vehicel_title), ignoreCase = true) -> {
                showInAppNotifForTab(currentFragment as VehicleListFragment, 2, "Vehicles")
                if (ViewVersionTracker.getInstance().isOutdated("VEHICLE_TAB_NAME")) {
                    // The vehicle dot is cleared only once vehicle data exists. With no vehicles
                    // it stays pending for a later visit.
                    if (!VehicleManager.getInstance().isDataEmpty()) {
                        ViewVersionTracker.getInstance().saveVersion("VEHICLE_TAB_NAME", 1)
                        hideTabAlertDot(context.getString(R.string.landing_vehicel_title))
                    }
                }
            }
            tabText.equals(context.getString(R.string.landing_tellator_info_title), ignoreCase = true) -> {
                // Visiting the tellator tab clears its dot but shows no in-app notification.
                if (ViewVersionTracker.getInstance().isOutdated("VAAHAN_TAB_NAME")) {
                    ViewVersionTracker.getInstance().saveVersion("VAAHAN_TAB_NAME", 1)
                    hideTabAlertDot(context.getString(R.string.landing_tellator_info_title))
                }
            }
            tabText.equals(context.getString(R.string.landign_report_title), ignoreCase = true) -> {
                showInAppNotifForTab(currentFragment as ReportFragment, 3, "Reports")
                if (ViewVersionTracker.getInstance().isOutdated("REPORTS_TAB_NAME")) {
                    ViewVersionTracker.getInstance().saveVersion("REPORTS_TAB_NAME", 0)
                    hideTabAlertDot(context.getString(R.string.landign_report_title))
                }
            }
        }
    }

    /**
     * Builds the adapter and links the pager to the tab layout. It also selects and logs the first
     * tab, routes pager touches, and then gives each tab a custom view.
     */
    fun setupViewPager(manager: FragmentManager) {
        pagerAdapter = LandingPagerAdapter(manager, context)
        view.findViewById<NonSwipableViewPager>(R.id.view_pager).adapter = pagerAdapter
        // Keeps up to four pages on each side of the current one alive, so their fragments are not
        // recreated when tabs change.
        view.findViewById<NonSwipableViewPager>(R.id.view_pager).offscreenPageLimit = 4
        // setupWithViewPager creates the tabs from the adapter's page titles. That is why the
        // custom views are attached afterwards in the loop below.
        view.findViewById<LocoTabLayout>(R.id.tab_layout).setupWithViewPager(view.findViewById<NonSwipableViewPager>(R.id.view_pager))
        view.findViewById<LocoTabLayout>(R.id.tab_layout).addOnTabSelectedListener(this)
        (selectFirstTab())
        // The initial tab is logged here under the upper-cased dashboard name.
        AnalyticsEvents.logHomeTab("Dashboard".uppercase())
        view.findViewById<NonSwipableViewPager>(R.id.view_pager).setOnTouchListener { view1, motionEvent ->
            handlePagerTouch(view1, motionEvent)
        }
        for (tabIndex in 0 until view.findViewById<LocoTabLayout>(R.id.tab_layout).getTabCount()) {
            view.findViewById<LocoTabLayout>(R.id.tab_layout).getTabAt(tabIndex)?.setCustomView(createTabView(tabIndex))
        }
    }

    /**
     * Chooses the title and alert dot from the fragment type at this position. The dot is shown
     * only when that tab's version key is outdated. A position without a known fragment keeps the
     * layout's default title and dot.
     */
    fun createTabView(position: Int): View {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, because setCustomView attaches it to the tab.
        val tabView: View = inflater.inflate(R.layout.tab_custom_layout, null)
        val textView = tabView.findViewById<TextView>(R.id.item_title)
        val imageView = tabView.findViewById<ImageView>(R.id.view_alert_red_circle)
        ViewUtils.styleView(imageView)
        val fragmentHashMap = pagerAdapter?.getFragments()
        val fragment = fragmentHashMap?.get(position)
        if (fragment is DashboardFragment) {
            textView.text = context.getString(R.string.landing_dash_title)
            if (ViewVersionTracker.getInstance().isOutdated("DASHBOARD_TAB_NAME")) {
                ViewUtils.showView(imageView)
            }
        } else if (fragment is CardListFragment) {
            // The card list title comes from the adapter, not from a fixed string, so it matches
            // the tab text that onTabSelected compares against.
            textView.text = pagerAdapter?.getPageTitle(position)
            if (ViewVersionTracker.getInstance().isOutdated("PAYCARD_TAB_NAME")) {
                ViewUtils.showView(imageView)
            }
        } else if (fragment is VehicleListFragment) {
            textView.text = context.getString(R.string.landing_vehicel_title)
            // The vehicle dot is suppressed whenever any page is a TellatorInfoFragment, or when
            // there is no vehicle data.
            var isNotifFragmentShown = false
            if (fragmentHashMap != null) {
                for (value in fragmentHashMap.values) {
                    if (value is TellatorInfoFragment) {
                        isNotifFragmentShown = true
                        break
                    }
                }
            }
            if (ViewVersionTracker.getInstance().isOutdated("VEHICLE_TAB_NAME") &&
                !VehicleManager.getInstance().isDataEmpty() &&
                !isNotifFragmentShown
            ) {
                ViewUtils.showView(imageView)
            }
        } else if (fragment is ReportFragment) {
            textView.text = context.getString(R.string.landign_report_title)
            if (ViewVersionTracker.getInstance().isOutdated("REPORTS_TAB_NAME")) {
                ViewUtils.showView(imageView)
            }
        } else if (fragment is TellatorInfoFragment) {
            textView.text = context.getString(R.string.landing_tellator_info_title)
            if (ViewVersionTracker.getInstance().isOutdated("VAAHAN_TAB_NAME")) {
                ViewUtils.showView(imageView)
            }
        }
        return tabView
    }

    /**
     * Hides the FAB when asked to, when off the vehicle list, when every vehicle has expired, or
     * when no vehicle has GPS installed. Showing it also sets the vehicle list to its all filter.
     */
    fun updateMapFab(isVisible: Boolean) {
        val floatingActionButton = view.findViewById<LocoFloatingActionButton>(R.id.map_open)
        if (!isVisible || currentFragment !is VehicleListFragment) {
            floatingActionButton.hide()
            return
        }
        if (VehicleManager.getInstance().areAllVehiclesExpired() || !VehicleManager.getInstance().hasGpsInstalledVehicle()) {
            floatingActionButton.hide()
            return
        }
        floatingActionButton.show()
        (currentFragment as? VehicleListFragment)?.showAllFilter()
    }

    /**
     * Hides the keyboard only when the last tab is left. For example, with five pages this happens
     * on leaving position 4.
     */
    override fun onTabUnselected(tab: Tab) {
        val position = tab.position
        val adapter = pagerAdapter
        if (adapter != null && position == adapter.getCount() - 1) {
            KeyboardUtils.hideKeyboard(view, context)
        }
    }

    override fun onTabReselected(tab: Tab) {}

    /**
     * Finds the tab by its visible title. If no tab matches, nothing changes.
     */
    fun hideTabAlertDot(tabName: String) {
        findTabViewByTitle(view.findViewById<LocoTabLayout>(R.id.tab_layout), tabName)?.findViewById<View>(R.id.view_alert_red_circle)?.let {
            ViewUtils.hideView(it)
        }
    }

    /** Opens the home tab a deeplink names ("dashboard", "cards", "vehicle", "reports", "tellator"). */
    fun selectHomeTab(tabName: String) = selectTabByName(tabName)

    /**
     * The pager scrolls smoothly, and the tab layout follows it, which fires onTabSelected.
     */
    fun selectTabByName(tabName: String) {
        view.findViewById<NonSwipableViewPager>(R.id.view_pager)
            .setCurrentItem(pagerAdapter?.getTabIndices()?.get(tabName) ?: 0, true)
    }

    /**
     * The tab layout's first child holds the tab views. Each tab is matched on its item_title
     * text, ignoring case, and the first match wins.
     */
    fun findTabViewByTitle(tabLayout: TabLayout?, targetText: String?): View? {
        val tabs: ViewGroup = tabLayout?.getChildAt(0) as ViewGroup
        for (tab in tabs.children) {
            val titleView = tab.findViewById<View>(R.id.item_title) as? TextView
            if (titleView?.text.toString().equals(targetText, ignoreCase = true)) {
                return tab
            }
        }
        return null
    }

    /**
     * While a notification shows, the map FAB (id 2) or the taltazo request card (id 1) is hidden.
     * They are restored only when the tracker reports the notification hidden; otherwise nothing
     * changes.
     */
    fun showInAppNotifForTab(fragment: LegacyBaseFragment, fragmentId: Int, screenName: String) {
        // Screen ids 0 and 3 only show or remove the notification. They change neither the FAB nor
        // the request card.
        if (InAppNotifTracker.shouldShowOnScreen(fragmentId)) {
            fragment.showInAppNotif(R.id.inAppNotifContainer, screenName)
            when (fragmentId) {
                2 -> updateMapFab(false)
                1 -> setTaltazoRequestVisible(false)
            }
        } else {
            if (InAppNotifTracker.isHidden()) {
                fragment.removeInAppNotif()
                when (fragmentId) {
                    2 -> updateMapFab(true)
                    1 -> setTaltazoRequestVisible(true)
                }
            }
        }
    }

    /**
     * Swipe-refresh is disabled on every touch event and re-enabled on ACTION_UP or ACTION_CANCEL. Returning
     * true consumes the event, so a locked pager does not page.
     */
    fun handlePagerTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Every event, including down and move, disables refresh, so a drag that starts on the
        // pager cannot start a refresh until the finger lifts or the gesture is cancelled.
        this.view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isEnabled = false
        if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
            this.view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isEnabled = true
        }
        return pagingLocked
    }
}
