package com.ixlevio.core.analytics

import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

/**
 * Sends an event with its properties to one analytics service, through the app's AnalyticsTracker.
 */
object EventTracker {

    enum class AnalyticsService { MIXPANEL, FIREBASE }

    fun trackEvent(eventName: String, properties: EventProperties, service: AnalyticsService) {
        AnalyticsTracker.trackEvent(eventName, properties, AnalyticsTracker.AnalyticsService.valueOf(service.name))
    }
}
