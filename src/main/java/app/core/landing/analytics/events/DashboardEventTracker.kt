package app.core.landing.analytics.events

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

/** The home dashboard's card events. */
object DashboardEventTracker {

    /** The "verify driver" card opened, from which screen. */
    fun logVerifyDriverOpened(screen: String) {
        AnalyticsTracker.trackEvent(
            "verify_driver_opened",
            EventProperties().apply { putString(AnalyticsConstants.EntityTypes.screenNameKey, screen) },
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }
}
