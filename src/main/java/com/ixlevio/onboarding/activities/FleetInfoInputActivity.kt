/*
 * Hosts the onboarding user-input screens in one container and shows the tab whose tag arrives in
 * the intent extra onboarding_user_input_frag. Dependencies are injected when the object is
 * constructed, before onCreate runs. onCreate sets the layout and then builds the FragmentTabs
 * helper. onBackPressed later queries that helper to decide whether to log a back event from the
 * fleet size screen.
 */
package com.ixlevio.onboarding.activities

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEvents
import app.ui.base.BaseAppCompatActivity
import app.di3.ComponentFactory
import app.base2.FragmentTabs
import app.provider.ActivityNavigator
import app.theme.ThemeColors
import app.fleet.ui2.FleetSizeFragment
import app.fleet.ui2.VehicleTypeFragment
import com.ixlevio.R
import javax.inject.Inject

class FleetInfoInputActivity : BaseAppCompatActivity() {


    init {
        ComponentFactory.getInstance().component.inject(this)
    }

    private var fragmentNavigator: FragmentTabs? = null

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * On Lollipop and above, sets the window status bar to the given color, then applies the brand
     * status bar color through ThemeColors on every version.
     */
    fun applyStatusBarColor(textColor: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = textColor
        }
        ThemeColors.setStatusBarBrandColor(this)
    }

    override fun onBackPressed() {
        // This is null when the helper was never built or no fragment has that tag, and then no
        // event is logged.
        val fragmentSize = fragmentNavigator?.fragmentManager?.findFragmentByTag("frag_fleet_size")

        if (fragmentSize is FleetSizeFragment)
            AnalyticsEvents.logEvent("Fleet_size_back")

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_input)
        showUserInputFragment(intent.getStringExtra("onboarding_user_input_frag"))
    }

    private fun showUserInputFragment(selectedFragTag: String?) {
        fragmentNavigator = FragmentTabs(supportFragmentManager, "onboarding_user_input_frag")
        val vehicleTypeFragment = VehicleTypeFragment.newInstance()

        if (!vehicleTypeFragment.isAdded)
            fragmentNavigator?.addTab("frag_vehicle_type", R.string.please_select_vehicle_type, object : FragmentTabs.FragmentFactory {
                override fun get(): Fragment = vehicleTypeFragment
            })

        val currentFragment = fragmentNavigator?.findTab(selectedFragTag)
        // If findTab returns null, nothing is shown in the container.
        currentFragment?.showTab(R.id.frame_container, false)
    }

    companion object
}
