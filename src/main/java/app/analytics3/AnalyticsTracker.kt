/*
 * Sends analytics events to the Mixpanel service through app.analytics.AnalyticsTracker. Before
 * forwarding, every event gets the screen name "History" under the screen-name key.
 */
package app.analytics3

import app.analytics.AnalyticsConstants
import app.analytics.EventProperties

object AnalyticsTracker {


    /**
     * Wraps a single key/value pair in new properties and delegates, so the event also gets the
     * "History" screen name.
     */
    fun trackEventWithValue(eventName: String, key: String, value: String?) {
        val eventProps = EventProperties()
        eventProps.putString(key, value)
        trackEventWithProperties(eventName, eventProps)
    }

    fun trackEvent(eventName: String) {
        val eventProps = EventProperties()
        eventProps.putString(AnalyticsConstants.EntityTypes.screenNameKey, "History")
        app.analytics.AnalyticsTracker.trackEvent(eventName, eventProps, app.analytics.AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    fun trackEventWithProperties(eventName: String, eventProps: EventProperties) {
        // The screen name is written into the caller's own properties object, since no copy is
        // made.
        eventProps.putString(AnalyticsConstants.EntityTypes.screenNameKey, "History")
        app.analytics.AnalyticsTracker.trackEvent(eventName, eventProps, app.analytics.AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

}
