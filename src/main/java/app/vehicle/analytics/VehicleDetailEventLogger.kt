/*
 * Logs analytics events for the vehicle detail screen, tagging each with the fixed screen name
 * "Vehicle detail details screen" and sending it to the MIXPANEL service.
 */
package app.vehicle.analytics

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

object VehicleDetailEventLogger {

    fun trackScreenEvent(eventName: String) {
        val props = EventProperties()
        props.putString(AnalyticsConstants.EntityTypes.screen, "Vehicle detail details screen")
        AnalyticsTracker.trackEvent(eventName, props, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    /**
     * Puts one key and value chosen by the caller, then goes through trackEventWithProperties so
     * the screen name is added too.
     */
    fun trackEventWithKey(eventName: String, key: String, value: String?) {
        val props = EventProperties()
        props.putString(key, value)
        trackEventWithProperties(eventName, props)
    }

    fun trackEventWithProperties(eventName: String, properties: EventProperties) {
        properties.putString(AnalyticsConstants.EntityTypes.screen, "Vehicle detail details screen")
        AnalyticsTracker.trackEvent(eventName, properties, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }
}
