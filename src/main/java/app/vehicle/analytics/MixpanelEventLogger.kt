/*
 * Sends analytics events to AnalyticsTracker's MIXPANEL service. Each method fills an
 * EventProperties bag, and every bag holds the screen value under EntityTypes.screen. The methods
 * differ only in what else goes in: an extra string, a filter, or properties the caller supplies.
 */
package app.vehicle.analytics

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

object MixpanelEventLogger {

    fun trackEventWithExtra(eventName: String, prevPage: String?, extra: String?) {
        val props = EventProperties()
        props.putString(AnalyticsConstants.EntityTypes.extra, extra)
        props.putString(AnalyticsConstants.EntityTypes.screen, prevPage)
        AnalyticsTracker.trackEvent(eventName, props, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    /**
     * The default bag is created fresh on each call; a bag passed in is changed in place by adding
     * the screen key.
     */
    fun trackEventWithProperties(
        eventName: String,
        prevPage: String?,
        properties: EventProperties = EventProperties()
    ) {
        properties.putString(AnalyticsConstants.EntityTypes.screen, prevPage)
        AnalyticsTracker.trackEvent(eventName, properties, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    fun trackEvent(eventName: String, prevPage: String?) {
        val props = EventProperties()
        props.putString(AnalyticsConstants.EntityTypes.screen, prevPage)
        AnalyticsTracker.trackEvent(eventName, props, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    fun trackFilterEvent(eventName: String, screen: String, filter: String) {
        val props = EventProperties()
        props.putString(AnalyticsConstants.EntityTypes.screen, screen)
        props.putString(AnalyticsConstants.EntityTypes.filter, filter)
        AnalyticsTracker.trackEvent(eventName, props, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }
}
