package com.ixlevio.landing.analytics

import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker

/**
 * Analytics of the home shell: which tab screen is shown, and events tagged with the screen
 * they came from.
 */
object LandingAnalytics {

    object Screens {
        fun trackScreen(screenName: String) {
            AnalyticsTracker.setTrackingId(screenName)
            AnalyticsTracker.trackScreen(screenName)
        }
    }

    object TaltazoScreens {
        fun trackScreen(screenName: String) {
            AnalyticsTracker.setTrackingId(screenName)
            AnalyticsTracker.trackScreen("Taltazo_$screenName")
        }
    }

    fun trackEventWithUser(eventName: String, screenName: String?, properties: EventProperties?) {
        EventTracker.trackEventWithUser(eventName, screenName, properties)
    }
}
