/*
 * Wraps the core analytics tracker with two helpers for the detail screen. Each builds a fresh
 * EventProperties holding the caller's string plus the screen tag, then passes it to a single
 * trackEvent call.
 */
package app.taltazo.certificate

import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import app.analytics.AnalyticsTracker as CoreAnalyticsTracker

/**
 * Both events go only to Mixpanel and are tagged with the fixed screen name "Taltazo Detail".
 */
internal object AnalyticsTracker {

    /**
     * screenOpened is stored unchanged under the screen-opened key, with no check for empty or
     * blank input.
     */
    fun trackTaltazoDetailView(screenOpened: String) {
        CoreAnalyticsTracker.trackEvent(AnalyticsConstants.EntityTypes.taltazoDetailViewEvent(),
                EventProperties().apply {
                    putString(AnalyticsConstants.EntityTypes.screenOpenedKey(), screenOpened)
                    putString(AnalyticsConstants.EntityTypes.screenKey(), "Taltazo Detail")
                }, CoreAnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    fun trackTaltazoDetailAction(action: String) {
        CoreAnalyticsTracker.trackEvent(AnalyticsConstants.EntityTypes.taltazoDetailActionEvent(),
                EventProperties().apply {
                    putString(AnalyticsConstants.EntityTypes.actionKey(), action)
                    putString(AnalyticsConstants.EntityTypes.screenKey(), "Taltazo Detail")
                }, CoreAnalyticsTracker.AnalyticsService.MIXPANEL)
    }

}
