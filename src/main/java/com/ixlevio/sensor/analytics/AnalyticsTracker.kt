/*
 * Sends each event to Mixpanel through EventTracker after writing a screen name into its
 * properties. Both trackEvent overloads use the fixed "More_Information_Sensors" name, and
 * trackScreenEvent uses the name the caller passes.
 */
package com.ixlevio.sensor.analytics

import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import com.ixlevio.core.analytics.EventTracker

object AnalyticsTracker {

    fun trackEvent(eventName : String) {
        val properties = EventProperties()
        properties.putString(AnalyticsConstants.screenNameKey, "More_Information_Sensors")
        EventTracker.trackEvent(eventName, properties, EventTracker.AnalyticsService.MIXPANEL)
    }


    fun trackEvent(eventName: String, properties: EventProperties) {
        // This adds the screen name to the caller's own properties object, so that instance still
        // carries it after the call returns.
        properties.putString(AnalyticsConstants.screenNameKey, "More_Information_Sensors")
        EventTracker.trackEvent(eventName, properties, EventTracker.AnalyticsService.MIXPANEL)
    }

    fun trackScreenEvent(screenName : String, eventName: String, properties: EventProperties) {
        properties.putString(AnalyticsConstants.screenNameKey, screenName)
        EventTracker.trackEvent(eventName, properties, EventTracker.AnalyticsService.MIXPANEL)
    }

}
