/*
 * Hosts a web page that reads driving-licence details and turns them into driver-creation
 * requests, reacting to results over an event bus. onCreate reads the url and title extras,
 * registers for bus events, injects dependencies and binds the layout; onViewBound then builds the
 * DriverVerifyView around the bound view. A "save_driver" ScrapException is converted by
 * buildDriverRequest and sent to DriverDataManager.createDriver, and DriverEvent messages then
 * report success or failure back to the screen. onStart and onStop bracket each visible period so
 * its length is sent to analytics.
 */
package com.ixlevio.webview.drivinglicense

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.ui.base.BaseActivity
import app.dateformat.DateFormats
import app.di3.ComponentFactory
import app.util.KeyboardUtils
import app.util.ToastUtils
import app.theme.ThemeColors
import app.theme.ViewUtils
import app.driver.data.DriverDataManager
import app.drivers.events.DriverEvent
import app.webview.license.DriverVerifyView
import app.webview.license.ScrapException
import app.webview.license.model.ScrapedLicenceDetails
import com.ixlevio.R
import com.ixlevio.drivers.model.creation.DriverCreateRequest
import java.text.ParseException
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrivingLicenseWebActivity : BaseActivity() {
    private var url: String? = null
    // Activity has getTitle(): CharSequence, so this one is compiled under another name
    @get:JvmName("getPageTitle") @set:JvmName("setPageTitle")
    lateinit var title: String
    /**
     * Epoch milliseconds captured in onStart, read by logPageDuration to measure the visible
     * period.
     */
    private var startTimeMillis = 0L
    lateinit var rootView: View
    lateinit var drivingLicenseViewHolder: DriverVerifyView

    @Inject
    lateinit var driversHttpApiService: DriverDataManager

    override fun onViewBound(view: View) {
        rootView = view
        setupToolbar(title, true)
        drivingLicenseViewHolder =
            DriverVerifyView(
                context = this,
                rootView = view,
                url = url,
            )
        setupActionBar()
    }

    override fun initViews() {
        val component = ComponentFactory.getInstance()
        component.component().inject(this)
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Each start/stop pair sends one duration event, so a screen shown twice reports twice.
        logPageDuration()
    }

    private fun logPageDuration() {
        EventTracker.trackEventWithUser(
            eventName = AnalyticsConstants.EntityTypes.eventName(),
            vehicleId = AnalyticsTracker.getTrackingId(),
            properties =
            EventProperties().apply {
                // Elapsed milliseconds since onStart; for example, a start at 10000 and a stop at
                // 25000 logs 15000.
                putLong(
                    AnalyticsConstants.EntityTypes.timeSpentKey(),
                    System.currentTimeMillis() - startTimeMillis,
                )
            },
        )
        // The tracking id is replaced only after the event has been sent, so events logged later
        // carry this value.
        AnalyticsTracker.setTrackingId("Verify Drivers")
    }

    private fun readIntentExtras() {
        url = intent.getStringExtra("url")
        // A missing "title" extra falls back to the app name; a missing "url" stays null and is
        // passed on as null.
        title = intent.getStringExtra("title") ?: resources.getString(R.string.app_name)
    }

    private fun setupActionBar() {
        getToolbar()?.let {
            setSupportActionBar(it)
            it.title = title
            it.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read first because title is lateinit and onViewBound passes both title and
        // url on.
        readIntentExtras()
        // Registration here is paired with the unregister call in onDestroy.
        ViewUtils.registerEventBus(this)
        val component = ComponentFactory.getInstance()
        component.component().inject(this)
        setContentAndBind(R.layout.web_view_driver_scrap, R.id.parent_coordinator_layout)
        // window.statusBarColor exists only from API 21, the first level above KITKAT_WATCH.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
            ThemeColors.setStatusBarBrandColor(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregisterEventBus(this)
        drivingLicenseViewHolder.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(driverWebViewEventBus: ScrapException) {
        // Opening the driver page also finishes this screen, so back navigation does not return
        // here.
        if (driverWebViewEventBus.message == "open_driver_page") {
            activityNavigator.openDriverPage(this)
            finish()
        } else if (driverWebViewEventBus.message == "save_driver") {
            // Expects the event's object to be a ScrapedLicenceDetails; results of the create call
            // arrive as DriverEvent messages, handled in the subscriber below.
            val driver = buildDriverRequest(driverWebViewEventBus.`object` as ScrapedLicenceDetails)
            driversHttpApiService.createDriver(driver)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(driversEventBus: DriverEvent) {
        when (driversEventBus.message) {
            "create_driver_success" -> {
                ToastUtils.showShortToast(getString(R.string.successfully_added_driver))
                // On success the view moves on to the phone-number step and the keyboard is
                // closed.
                drivingLicenseViewHolder.showPhoneNumberStep()
                KeyboardUtils.hideKeyboard(rootView, this)
            }

            "create_driver_failure" -> {
                // The safe cast yields null when the object is not a String.
                ToastUtils.showShortToast(driversEventBus.`object` as? String)
            }
        }
    }

    private fun buildDriverRequest(drivingLicenseData: ScrapedLicenceDetails): DriverCreateRequest {
        val driverRequest = DriverCreateRequest()
        driverRequest.licenseStatus = drivingLicenseData.licenseStatus
        driverRequest.name = drivingLicenseData.name
        driverRequest.lastUsedPlace = drivingLicenseData.lastUsedPlace
        driverRequest.licenseNumber = drivingLicenseData.licenseNumber
        driverRequest.phoneNumber = drivingLicenseData.phoneNumber
        // Drops a fixed 7-character prefix (5 for the valid-upto text) and hands the rest to the
        // dash date parser; null text stays null.
        val validFrom = drivingLicenseData.validFromText?.substring(7)
        val validUpTo = drivingLicenseData.validUptoText?.substring(5)
        try {
            val licenseIssueDate =
                DateFormats.formatDateDash().parse(drivingLicenseData.dateOfIssue).time / 1000
            driverRequest.licenseIssueDate = licenseIssueDate
            val validFromDate = DateFormats.formatDateDash().parse(validFrom).time / 1000
            driverRequest.licenseValidFrom = validFromDate
            val validUpToDate = DateFormats.formatDateDash().parse(validUpTo).time / 1000
            driverRequest.licenseValidUpto = validUpToDate
            // Birth date is read with the ISO format, unlike the dash format used for the other
            // three dates.
            val applicationBirthDate = DateFormats.formatIsoDate().parse(drivingLicenseData.dateOfBirth).time / 1000
            driverRequest.dob = applicationBirthDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return driverRequest
    }
}
