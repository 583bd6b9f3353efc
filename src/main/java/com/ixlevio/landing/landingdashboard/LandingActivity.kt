package com.ixlevio.landing.landingdashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.ixlevio.R
import com.ixlevio.common.customviews.powermenu.CustomPowerMenu
import com.ixlevio.common.widget.NonSwipableViewPager
import com.ixlevio.fuel.AttachTaltazoDialog
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import app.shared.bus.event.DataEvent
import com.ixlevio.landing.dashboard.model.wallet.WalletMeta
import com.ixlevio.notification.LocoNotificationManager
import com.ixlevio.reports.model.ReportCardData
import app.cards.injection.ConsentDialog
import app.analytics.AnalyticsEvents
import app.analytics.EventTracker
import app.ui.base.BaseActivity
import app.ui.base.LegacyBaseFragment
import app.main.common.bus.EventBusUtils
import app.di3.ComponentFactory
import app.error2.DefaultError
import app.error2.FlagError
import app.core.manager.RatingManager
import app.data.manager.PermissionManager
import app.prefs.PrefsManager
import app.util.DeviceUtils
import app.util.ThemeHelper
import app.theme.ViewUtils
import app.popup.MenuItemSelectListener
import app.popup.PopupAnimation
import app.popup.PopupListAdapter
import consent.ConsentException
import consent.ConsentRepository
import consent.model.ShowConsentDialogResponse
import app.main.contact.ContactUploader
import app.contact.data.ContactException
import app.deeplink.DeeplinkException
import app.deeplink.DeeplinkHandler
import app.landing.cardlist.CardListFragment
import app.wallet.error.FormattedException
import app.dashboard.fragment.DashboardFragment
import app.wallet.model.TimeframeReport
import app.dashboard.features.FeatureGate
import app.main.landing.features.event.DetailEvent
import app.dashboard.features.InAppNotifTracker
import app.home.di.LandingTabsController
import app.landing.contact.ContactReferrerService
import app.landing.error.KeyDownEvent
import app.banner.KeyDownObj
import app.update.AppUpdateChecker
import app.tellator.TellatorInfoFragment
import app.vehicle.list.VehicleListFragment
import app.language.sync.LanguageSyncManager
import app.menu.CustomMenuAdapter
import app.menu.CustomMenuItem
import app.menu.ViewVersionTracker
import app.money.PaymentResponseChecker
import app.money.TransactionStatus
import app.report.ui.ReportFragment
import navigation.ReportNavigator
import app.history.error.PassbookResultEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject

class LandingActivity : BaseActivity(),
    MenuItem.OnActionExpandListener,
    InstallStateUpdatedListener {


    private val SHORT_DELAY_MILLIS = 500L
    private val LONG_DELAY_MILLIS = 3000L


    @Inject
    lateinit var reportsNavigator: ReportNavigator

    @Inject
    lateinit var languageSyncManager: LanguageSyncManager

    @Inject
    lateinit var appRatingManager: RatingManager

    @Inject
    lateinit var landingHttpApiService: ContactReferrerService
    @Inject
    lateinit var consentAgreementRepository: ConsentRepository


    var dashboardController: LandingTabsController? = null
    private var threeDotsMenuItem: MenuItem? = null
    private var menuExpanded = false

    override fun initViews() {
        ComponentFactory.getInstance().reset()
        ComponentFactory.getInstance().landingComponent().inject(this)
        ComponentFactory.getInstance().appComponent().inject(this)
    }

    @Subscribe(sticky = true)
    fun listenUpdateCompleteStatus(errorMessage: DefaultError?) {
        when {
            errorMessage?.getObject()?.toString() == "DO_UPDATE" -> {
                showRestartSnackbar()
                EventBus.getDefault().removeStickyEvent(errorMessage)
            }

        }
    }

    private fun trackCurrentScreen() {
        val screen = currentScreenName()
        if (screen != null) {
            EventTracker.logScreen(screen)
        }
    }

    private fun fetchLandingData() {
        landingHttpApiService.fetchContactInfo()
    }

    private fun currentScreenName(): String? {
        return when (val fragment = dashboardController?.getCurrentPageFragment()) {
            is DashboardFragment -> "Dashboard"
            is CardListFragment -> "Cards"
            is VehicleListFragment -> "Vehicles"
            is ReportFragment -> "Reports"
            is TellatorInfoFragment -> "Tellator"
            else -> null
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun observeRateUsFlag(flagError: FlagError?) {
        if (flagError?.isFlag() == true && !isFinishing && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            RatingManager.helper.showRatingPrompt(this, "LANDING")
        }
    }

    override fun onBackPressed() {
        val pager = dashboardController?.view?.findViewById<NonSwipableViewPager>(R.id.view_pager)
        //if you are on Dashboard and pressed on back button
        if (pager != null && pager.currentItem == 0) {
            if (InAppNotifTracker.isHidden()) InAppNotifTracker.reset()
            super.onBackPressed()
        } else {
            dashboardController?.onPagerFragmentChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContactUploadEventsReceived(contactExceptions: ContactException?) {
        if (contactExceptions?.message == "on_contact_response_success") ContactUploader.start(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isAppInitialised()) return
        setContentAndBind(R.layout.activity_landing, R.id.parent_landing_activity_layout)
        EventBusUtils.register(this)
        fetchLandingData()
        refreshOverflowMenu()
        handleDeeplinkIntent()
        ContactUploader.start(this)
        languageSyncManager.sendLanguageIfNeeded()
        appRatingManager.reset()
        if (FeatureGate.getInstance().isFeatureEnabled("agreements_consent"))
            consentAgreementRepository.fetchShowDialog()
        landingHttpApiService.submitReferrerDetails()
        AppUpdateChecker.appUpdateManager.registerListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.landing_menu, menu)
        val searchItem = menu?.findItem(R.id.action_search)
        threeDotsMenuItem = menu?.findItem(R.id.action_three_dots)
        updateThreeDotIcon()
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchItem?.setOnActionExpandListener(this)
        (dashboardController?.currentFragment as? LegacyBaseFragment)?.initSearch(searchView)
        if (PermissionManager.getInstance().permissionsConfig?.polygonWrite == false) {
            powerMenu.items?.takeIf { items -> items.contains(geofenceMenuItem) }
                ?.also { powerMenu.removeItem(geofenceMenuItem) }
        }
        if (PermissionManager.getInstance().permissionsConfig?.driverRead == false) {
            powerMenu.items?.takeIf { items -> items.contains(manageDriverMenuItem) }
                ?.also { powerMenu.removeItem(manageDriverMenuItem) }
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDashboardEvent(dashboardEventBus: FormattedException) {
        when (dashboardEventBus.message) {
            "open_web_link" -> {
                val walletMeta = dashboardEventBus.`object` as? WalletMeta
                val url = walletMeta?.url
                var postData: String?
                try {
                    postData = String.format(
                        "%s=%s",
                        walletMeta?.paramName,
                        URLEncoder.encode(walletMeta?.paramValue, "UTF-8")
                    )
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    postData = null
                }

                activityNavigator.openWebView(
                    this,
                    url,
                    getString(R.string.prepaid_wallet_payment),
                    postData,
                    false
                )
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkReceived(deepLinkingEventBus: DeeplinkException) {
        when (deepLinkingEventBus.message) {
            "deeplink_buy_taltazo" -> {
                activityNavigator.openBuyTaltazo(this, null)
            }

            "other_deeplink" -> {
                val toUri = deepLinkingEventBus.`object` as? Uri
                if (toUri != null) {
                    activityNavigator.openDeeplinkUrl(this, toUri.toString(), false)
                }
            }

            "home_tab" -> {
                val uri = deepLinkingEventBus.`object` as? Uri ?: return
                val tab = uri.getQueryParameter("screen") ?: return
                openDeeplinkScreen(HomeTabDeeplinkAction(tab, uri))
            }

            "taltazo_list" -> {
                openDeeplinkScreen(TaltazoListAction)
            }

            "apply_taltazo_payment_status" -> {
                val pgCheckStatusResponse =
                    PaymentResponseChecker.parseCheckStatusIntent(intent)
                when {
                    pgCheckStatusResponse == null -> return
                    pgCheckStatusResponse.status != null -> {
                        openDeeplinkScreen { _ ->
                            when (pgCheckStatusResponse.status) {
                                TransactionStatus.SUCCEEDED.enumValue, TransactionStatus.DELAYED.enumValue -> {
                                    val notifierData =
                                        TaltazoManagerNotifier(
                                            "open_taltazo_cards_screen",
                                            pgCheckStatusResponse
                                        )
                                    EventBus.getDefault().post(notifierData)
                                }

                                else -> {
                                    activityNavigator.openTaltazoCards(
                                        this,
                                        pgCheckStatusResponse
                                    )
                                }
                            }
                        }
                    }
                }
            }

            "service_dailog" -> {
                val dialogName =
                    (deepLinkingEventBus.`object` as? Uri)?.getQueryParameter("dailog")
                openDeeplinkScreen { _ ->
                    (dashboardController?.currentFragment as? DashboardFragment)
                        ?.updateOffersFilter(dialogName)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUpdateChecker.appUpdateManager.unregisterListener(this)
        ComponentFactory.getInstance().reset()
        dashboardController?.onDestroyView()
        EventBusUtils.unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        EventBus.getDefault().post(KeyDownEvent("KEY_DOWN_EVENT", KeyDownObj(keyCode, event)))
        return super.onKeyDown(keyCode, event)
    }

    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        (dashboardController?.currentFragment as? LegacyBaseFragment)?.onMenuItemActionCollapse()
        dashboardController?.showTabLayout()
        menuExpanded = false
        dashboardController?.setPagingLocked(false)
        refreshOverflowMenu()
        threeDotsMenuItem?.isVisible = true
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
        (dashboardController?.currentFragment as? LegacyBaseFragment)?.onMenuItemActionExpand()
        dashboardController?.applyTabLayoutStyle()
        dashboardController?.setPagingLocked(true)
        threeDotsMenuItem?.isVisible = false
        menuExpanded = true
        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        AnalyticsEvents.logEvent("Home_Three_Dot")
        return super.onMenuOpened(featureId, menu)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.intent = intent
        handleDeeplinkIntent()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_three_dots -> {
                trackCurrentScreen()
                AnalyticsEvents.logEvent("Home_Three_Dot")
                powerMenu.showAsDropDown(findViewById(R.id.action_three_dots))
                if (ViewVersionTracker.getInstance().isOutdated("HOME_OVERFLOW_NAME")) {
                    ViewVersionTracker.getInstance().saveVersion("HOME_OVERFLOW_NAME", 1)
                    threeDotsMenuItem?.icon = ThemeHelper.getDrawableRes(R.drawable.ic_three_dot)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ViewUtils.onPermissionsResult(this, permissions)
        ContactUploader.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onStart() {
        super.onStart()
        dashboardController?.resetScreenTimer()
        dashboardController?.notifyFragmentSelected()
        dashboardController?.trackScreen()
        RatingManager.helper.showRatingPrompt(this, "LANDING")
    }

    override fun onStop() {
        super.onStop()
        dashboardController?.logScreenTimeEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openDetailFragment(detailEvent: DetailEvent?) {
        when (detailEvent?.message) {
            "open_fuel_request_page" -> activityNavigator.openRequestPage(this, 0)
            "open_yes_request_page" -> activityNavigator.openRequestPage(this, 2)
            "open_vehicle_detail_fragment" -> {
                AnalyticsEvents.logSearchToggle("Frag_Veh_Item", menuExpanded)
                activityNavigator.openVehicleDetail(this, detailEvent?.`object` as? Long)
            }
            "open_dashboard_pref_detail_fragment" -> activityNavigator.openDashboardPrefDetail(
                this,
                detailEvent?.`object` as? TimeframeReport
            )
            "open_veh_expired_fragment" -> activityNavigator.openVehicleExpired(
                this,
                detailEvent?.`object` as? Long
            )
            "open_no_gps_fragment" -> activityNavigator.openNoGps(
                this,
                detailEvent?.`object` as? Long
            )
            "open_vehicle_detail_history_fragment" -> activityNavigator.openVehicleHistory(
                this,
                detailEvent?.`object` as? Long
            )
            "open_vehicle_detail_navigate_fragment" -> {
            }
            "open_wallet_passbook" -> activityNavigator.openPassbook(this, (detailEvent?.`object`) as Int)
            "open_attach_taltazo_dialog" -> AttachTaltazoDialog.factory.newInstance("${detailEvent?.`object`}")
                .also { it.show(supportFragmentManager, "attach_taltazo_dialog") }

            "open_card_detail_fragment" -> {
                activityNavigator.openCardDetail(this, (detailEvent?.`object` as? String)?.toLong())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openReportActivity(reportEvent: PassbookResultEvent?) {
        when (reportEvent?.message) {
            "open_vehicle_report_activity" -> {
                (reportEvent?.`object` as? ReportCardData)?.also {
                    it.cardType?.toInt()?.let { cardType: Int ->
                        reportsNavigator.openReport(this, it.vehicleId, cardType)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showConsentDialog(consentEvent: ConsentException?) {
        when (consentEvent?.message) {
            "response_success_get_show_dialog" -> {
                val showConsentDialogResponse = consentEvent?.`object` as? ShowConsentDialogResponse
                if (showConsentDialogResponse?.showDialog == true)
                    ConsentDialog().show(supportFragmentManager, "consent_agreement_dialog_tag")
            }
        }
    }

    private val powerMenuListener = object : MenuItemSelectListener<CustomMenuItem> {
        override fun onSelect(position: Int, item: CustomMenuItem) {
            powerMenu.dismiss()
            EventTracker.logMenuSelected(
                currentScreenName(), item.title
            )
            when {
                getString(R.string.profile_title_menu).equals(item.title, ignoreCase = true) -> {
                    activityNavigator.openProfile(this@LandingActivity)
                    ViewVersionTracker.getInstance().saveVersion("HOME_OVERFLOW_PROFILE_NAME", 2)
                    profileMenuItem.setDot(false)
                    AnalyticsEvents.logEvent("Home_Profile")
                }

                getString(R.string.geofence_title).equals(item.title, ignoreCase = true) -> {
                    activityNavigator.openGeofence(this@LandingActivity)
                    ViewVersionTracker.getInstance().saveVersion("HOME_OVERFLOW_GEOFENCE_NAME", 0)
                    geofenceMenuItem.setDot(false)
                    AnalyticsEvents.logEvent("Home_Geofence")

                }
                getString(R.string.manage_driver).equals(item.title, ignoreCase = true) -> {
                    activityNavigator.openManageDrivers(this@LandingActivity)
                    ViewVersionTracker.getInstance()
                        .saveVersion("HOME_OVERFLOW_MANAGE_DRIVER_NAME", 0)
                    manageDriverMenuItem.setDot(false)
                    AnalyticsEvents.logEvent("Home_Drivers")

                }
                getString(R.string.helpdesk_title_menu).equals(item.title, ignoreCase = true) -> {
                    activityNavigator.openHelpdesk(this@LandingActivity)
                    ViewVersionTracker.getInstance().saveVersion("HOME_OVERFLOW_HELPDESK_NAME", 0)
                    helpdeskMenuItem.setDot(false)
                    AnalyticsEvents.logEvent("Home_HelpDesk")
                }
            }
        }
    }

    private val powerMenu: CustomPowerMenu<Any, PopupListAdapter<*>> by lazy {
        CustomPowerMenu.Builder(this, CustomMenuAdapter()).addItem(profileMenuItem)
            .addItem(geofenceMenuItem)
            .addItem(manageDriverMenuItem)
            .addItem(helpdeskMenuItem)
            .setWidth(DeviceUtils.getScreenWidth(this!!).toInt() / 2)
            .setShowIcon(false)
            .setAnimation(PopupAnimation.SHOWUP_TOP_RIGHT)
            .setPaddingLeft(10f)
            .setPaddingRight(10f)
            .build()
    }

    private val profileMenuItem: CustomMenuItem by lazy {
        CustomMenuItem(
            ContextCompat.getDrawable(this!!, R.drawable.circle_red_white_border),
            getString(R.string.profile_title_menu)
        )
    }

    private val geofenceMenuItem: CustomMenuItem by lazy {
        CustomMenuItem(
            ContextCompat.getDrawable(this!!, R.drawable.circle_red_white_border),
            getString(R.string.geofence_title)
        )
    }

    private val manageDriverMenuItem: CustomMenuItem by lazy {
        CustomMenuItem(
            ContextCompat.getDrawable(this!!, R.drawable.circle_red_white_border),
            getString(R.string.manage_driver)
        )
    }

    private val helpdeskMenuItem: CustomMenuItem by lazy {
        CustomMenuItem(
            ContextCompat.getDrawable(this!!, R.drawable.circle_red_white_border),
            getString(
                R.string.helpdesk_title_menu
            )
        )
    }

    private fun refreshOverflowMenu() {
        profileMenuItem.setDot(ViewVersionTracker.getInstance().isOutdated("HOME_OVERFLOW_PROFILE_NAME"))
        geofenceMenuItem.setDot(ViewVersionTracker.getInstance().isOutdated("HOME_OVERFLOW_GEOFENCE_NAME"))
        manageDriverMenuItem.setDot(ViewVersionTracker.getInstance().isOutdated("HOME_OVERFLOW_MANAGE_DRIVER_NAME"))
        helpdeskMenuItem.setDot(ViewVersionTracker.getInstance().isOutdated("HOME_OVERFLOW_HELPDESK_NAME"))
        powerMenu.setMenuItemListener(powerMenuListener)

        if (FeatureGate.getInstance().isFeatureEnabled("settings_support_tickets").not())
            powerMenu.removeItem(helpdeskMenuItem)
    }

    private fun showRestartSnackbar() {
        val snackBar = Snackbar.make(
            findViewById(
                R.id.parent_landing_activity_layout
            ),
            R.string.restart_to_update,
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setAction(R.string.reload, object : View.OnClickListener {
            override fun onClick(view: View) {
                AppUpdateChecker.appUpdateManager.completeUpdate()
                AppUpdateChecker.appUpdateManager.unregisterListener(this@LandingActivity)
            }
        })
        snackBar.show()
    }

    private fun handleDeeplinkIntent() {
        val prefsManager = PrefsManager.getDefault()
        if (prefsManager.contains(LocoNotificationManager.KEY_PENDING_DEEPLINK)) {
            val pendingShortcut =
                prefsManager.getString(LocoNotificationManager.KEY_PENDING_DEEPLINK, "")
            if (!pendingShortcut.isNullOrBlank()) {
                prefsManager.remove(LocoNotificationManager.KEY_PENDING_DEEPLINK)
                activityNavigator.openDeeplinkUrl(
                    this,
                    pendingShortcut, !pendingShortcut.contains(getString(R.string.ixlevio_deeplink_host))
                )
            }
        } else if (intent?.data != null) {
            val link = intent?.data?.toString()
                ?.takeIf { it.contains(getString(R.string.ixlevio_deeplink_host)) }
            link?.also { intent.putExtra("DECODED_LINK", true) }
            DeeplinkHandler.handleMainTab(intent)
        }
    }

    private fun updateThreeDotIcon() {
        val drawableRes = if (ViewVersionTracker.getInstance().isOutdated("HOME_OVERFLOW_NAME"))
            ThemeHelper.getDrawableRes(R.drawable.ic_three_dot_bullet)
        else
            ThemeHelper.getDrawableRes(R.drawable.ic_three_dot)
        threeDotsMenuItem?.icon = drawableRes
    }

    override fun onViewBound(view: View) {
        setupToolbar("", false)
        supportActionBar?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.bg_toolbar_icon_and_text
            )
        )
        dashboardController =
            LandingTabsController(
                view,
                supportFragmentManager
            )

    }

    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showRestartSnackbar()
        }
    }

    // Waits for the tab controller to be ready before running the deeplink action
    private fun openDeeplinkScreen(deeplinkAction: (LandingTabsController) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            if (dashboardController == null)
                delay(LONG_DELAY_MILLIS)
            dashboardController?.let { controller ->
                delay(if (controller.hasPagerAdapter()) SHORT_DELAY_MILLIS else LONG_DELAY_MILLIS)
                deeplinkAction(controller)
            }
        }
    }

    private class HomeTabDeeplinkAction(
        private val tab: String,
        private val uri: Uri,
    ) : (LandingTabsController) -> Unit {
        override fun invoke(controller: LandingTabsController) {
            controller.selectHomeTab(tab)
            if (TellatorInfoFragment.isTellatorTabEnabled()) {
                if (uri.getQueryParameter("url")
                        .isNullOrEmpty()
                        .not() && controller.currentFragment != null && controller.currentFragment is TellatorInfoFragment
                ) {
                    (controller.currentFragment as? TellatorInfoFragment)?.setUrl(
                        uri.getQueryParameter("url")?.trim { it <= ' ' }
                    )
                }
            }
        }
    }

    private object TaltazoListAction : (LandingTabsController) -> Unit {
        override fun invoke(controller: LandingTabsController) {
            val notifierData =
                DataEvent(
                    "open_taltazo_list"
                )
            EventBus.getDefault().post(notifierData)
        }
    }
}
