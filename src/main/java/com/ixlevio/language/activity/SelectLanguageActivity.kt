/*
 * Hosts the language-selection fragment and themes the screen according to the "source" intent
 * extra. A "login" source gets a no-action-bar theme and no home-up button. Any other source gets
 * the app theme and a colored action bar. The activity also times how long it stays visible and
 * reports that duration when it stops.
 */
package com.ixlevio.language.activity

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.fleet.analytics.FleetInfoTracker
import app.theme.ThemeColors
import app.ui.base.SingleFragmentActivity
import com.ixlevio.R
import com.ixlevio.language.SelectLanguageFragment

class SelectLanguageActivity : SingleFragmentActivity() {

    var screenStartTime: Long = 0

    /**
     * Home-up is hidden only when the source is "login". A missing source (null) differs from
     * "login", so it still shows home-up.
     */
    override fun shouldShowHomeUp() = intent.getStringExtra("source") != "login"

    override val containerId: Int get() {
        return R.id.fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val strSource = intent.getStringExtra("source")

        // The theme is set before super.onCreate so that the window is built with it.
        if (strSource == "login") {
            setTheme(R.style.LocoTheme_NoActionBar)
        } else {
            setTheme(R.style.AppTheme)
        }

        super.onCreate(savedInstanceState)
        // The action bar exists only once super.onCreate has built the window.
        if (strSource != "login") {
            ThemeColors.setActionBarBackground(this)
        }
        setContentView(R.layout.activity_select_language)

        // With no source extra, no fragment is added and the container stays empty.
        if (strSource != null) {
            val fragment = SelectLanguageFragment.newInstance(strSource)
            replaceFragment(fragment, false, strSource)
        }
    }

    override fun onStart() {
        super.onStart()
        screenStartTime = System.currentTimeMillis()

    }

    override fun onStop() {
        super.onStop()
        logScreenDuration()
    }

    /**
     * The elapsed time since onStart is reported under the tracking id current at stop, and only
     * then is the id switched to "Select Language". For example, a start at 1000 ms and a stop at
     * 6000 ms reports 5000 ms.
     */
    fun logScreenDuration() {
        val screenTime = System.currentTimeMillis() - screenStartTime
        FleetInfoTracker.trackTimeSpent(AnalyticsTracker.getTrackingId(), screenTime)
        AnalyticsTracker.setTrackingId("Select Language")
    }

}
