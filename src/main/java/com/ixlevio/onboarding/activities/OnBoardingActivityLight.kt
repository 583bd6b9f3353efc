/*
 * Runs a full-screen onboarding carousel whose pages are chosen by feature flags, user region and
 * transporter type, and times how long each page stays visible. itemList, currentPosition and
 * startTime are shared state. Page changes and onStart/onStop close the current page's timing and
 * restart the clock. The Next, Done and Skip buttons move through the pages or leave through
 * ActivityNavigator.navigateAfterOnboarding. Opening the screen also stores a flag recording that
 * onboarding was shown.
 */
package com.ixlevio.onboarding.activities

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.ui.base.BaseAppCompatActivity
import app.provider.ActivityNavigator
import app.prefs.PrefsManager
import app.theme.ThemeColors
import app.util.UserSession
import app.dashboard.features.FeatureGate
import app.fleet.ui.OnBoardingPagerAdapter
import app.fleet.analytics.FleetInfoTracker
import app.fleet.model.SummaryItem
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import kotlinx.android.synthetic.main.activity_on_boarding.*

class OnBoardingActivityLight : BaseAppCompatActivity() {


    private var currentPosition: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_on_boarding)
        ThemeColors.setStatusBarBrandColor(this)
        initOnboarding()
        PrefsManager.getNonDeleting().putBooleanBackup("is_on_boarding_show", true)
    }

    private fun initOnboarding() {
        // setupViewPager must run first because configureNavigationButtons reads the lateinit
        // itemList that it assigns.
        setupViewPager()
        bindSkipButton()
        // Sets the buttons for page 0 up front, and later changes come from onPageSelected.
        configureNavigationButtons(0)
    }

    private lateinit var itemList: List<SummaryItem>
    private fun setupViewPager() {
        itemList = buildItemList()
        val adapter = OnBoardingPagerAdapter(itemList)
        photos_viewpager.adapter = adapter
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        photos_viewpager.offscreenPageLimit = 3
        findViewById<TabLayout>(com.quicktrack24.R.id.tab_layout).setupWithViewPager(photos_viewpager, true)
        photos_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The order matters: timing is closed while currentPosition still names the page
                // being left, and then the clock restarts for the new page. For example, a page
                // selected at 1000 ms and left at 4000 ms logs 3000 ms for the old page.
                trackTimeSpent()
                currentPosition = position
                markStartTime()
                configureNavigationButtons(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }


    private fun configureNavigationButtons(currentPosition: Int) {
        // With three pages, positions 0 and 1 show Next with Skip visible. Position 2 shows Done
        // with Skip hidden and finishes as completed.
        if (currentPosition == itemList.size - 1) {
            continue_button.setText(R.string.done)
            et_skip.visibility = View.GONE
            continue_button.setOnClickListener {
                finishOnboarding(false)
            }
        } else {
            continue_button.setText(R.string.next)
            et_skip.visibility = View.VISIBLE
            continue_button.setOnClickListener(nextClickListener)
        }
    }


    private fun bindSkipButton() {
        et_skip.setOnClickListener { finishOnboarding(true) }
    }

    private val nextClickListener = View.OnClickListener {
        // Moving the pager triggers onPageSelected, which updates the timing and the buttons, and
        // the started event is sent on every tap.
        photos_viewpager.currentItem = photos_viewpager.currentItem + 1
        AnalyticsEvents.logEvent("Onboarding_Screen_Next")
        FleetInfoTracker.trackFleetInfoStarted()
    }


    // Pages appear in the order of these checks, each behind its own feature flag. Tellator also
    // needs a "parent" transporter type and the India region. Fastags also needs the India region.
    private fun buildItemList(): MutableList<SummaryItem> {
        val list = mutableListOf<SummaryItem>()
        if (FeatureGate.getDefaultResponse().isFeatureEnabled("onboarding_gps")) {
            list.add(
                SummaryItem(
                    getString(R.string.gps_text),
                    HtmlCompat.fromHtml(getString(R.string.secure_your_vehicles_with), HtmlCompat.FROM_HTML_MODE_LEGACY),
                    R.drawable.ic_gps_infographics, SummaryItem.SummaryType.GPS
                )
            )
        }

        // A missing TRANSPORTER_TYPE returns the given default, which does not equal parent, so
        // the Tellator page is left out.
        if (FeatureGate.getDefaultResponse().isFeatureEnabled("onboarding_tellator") &&
            PrefsManager.getDefault().getString("TRANSPORTER_TYPE", "") == "parent" && UserSession.isUserRegionIndia()
        ) {
            list.add(
                SummaryItem(
                    getString(R.string.landing_tellator_info_title), HtmlCompat.fromHtml(
                        getString(R.string.tellator_info_desc), HtmlCompat.FROM_HTML_MODE_LEGACY
                    ), R.drawable.ic_vaahan_info_graphics, SummaryItem.SummaryType.VAAHAN_INFO
                )
            )
        }

        if (FeatureGate.getDefaultResponse().isFeatureEnabled("onboarding_fastags") && UserSession.isUserRegionIndia()) {
            list.add(
                SummaryItem(
                    getString(R.string.fastags),
                    HtmlCompat.fromHtml(getString(R.string.get_upto_cashback_on_national), HtmlCompat.FROM_HTML_MODE_LEGACY),
                    R.drawable.ic_taltazo_infographics, SummaryItem.SummaryType.FASTAGS
                )
            )

        }

        if (FeatureGate.getDefaultResponse().isFeatureEnabled("onboarding_insurance")) {
            list.add(
                SummaryItem(
                    getString(R.string.insurance_text),
                    HtmlCompat.fromHtml(getString(R.string.avail_best_insur_deals_across), HtmlCompat.FROM_HTML_MODE_LEGACY),
                    R.drawable.ic_insurance_infographics, SummaryItem.SummaryType.INSURANCE
                )
            )
        }

        if (FeatureGate.getDefaultResponse().isFeatureEnabled("onboarding_savings")) {
            list.add(
                SummaryItem(
                    getString(R.string.savings),
                    HtmlCompat.fromHtml(getString(R.string.save_upto_rs_per_year), HtmlCompat.FROM_HTML_MODE_LEGACY),
                    R.drawable.ic_savings_infographics, SummaryItem.SummaryType.SAVINGS
                )
            )
        }
        // The list is empty when no flag passes, and trackTimeSpent checks for that before
        // indexing it.
        return list
    }

    override fun onStart() {
        super.onStart()
        // Restarting the clock here keeps time spent while the screen was stopped out of the next
        // measurement.
        markStartTime()
    }

    override fun onStop() {
        super.onStop()
        // Records the visible page's time whenever the screen is no longer visible.
        trackTimeSpent()

    }

    private fun markStartTime() {

        startTime = System.currentTimeMillis()
    }


    private var startTime: Long = 0
    private fun trackTimeSpent() {
        if (itemList.isEmpty()) return
        val currentScreenName = getCurrentScreenName()
        // The first argument is the tracking id currently stored, which after any earlier call
        // here is the screen last logged, so each record links that screen to the current one with
        // its duration in milliseconds.
        FleetInfoTracker.trackVehicleType(
            AnalyticsTracker.getTrackingId(),
            currentScreenName, System.currentTimeMillis() - startTime
        )
        AnalyticsTracker.setTrackingId(currentScreenName)
    }
    private fun getCurrentScreenName(): String {
        // Maps the current page's type to its analytics screen name, and a type not matched below
        // falls through to the Fastags name.
        when (itemList[currentPosition].type) {
            SummaryItem.SummaryType.FASTAGS -> return AnalyticsConstants.fastagsScreen
            SummaryItem.SummaryType.GPS -> return AnalyticsConstants.gpsScreen
            SummaryItem.SummaryType.VAAHAN_INFO -> return AnalyticsConstants.vaahanInfoScreen
            SummaryItem.SummaryType.INSURANCE -> return AnalyticsConstants.insuranceScreen
            SummaryItem.SummaryType.SAVINGS -> return AnalyticsConstants.savingsScreen
        }
        return AnalyticsConstants.fastagsScreen
    }

    private fun finishOnboarding(skipped: Boolean) {
        // Navigation starts before the outcome is tracked. skipped is true only from the Skip
        // button and false from Done on the last page.
        ActivityNavigator.navigateAfterOnboarding(this)
        if (skipped) {
            FleetInfoTracker.trackFleetInfoSkipped()
        } else{
            FleetInfoTracker.trackFleetInfoCompleted()
        }
    }
}
