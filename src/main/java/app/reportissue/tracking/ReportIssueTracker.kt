/*
 * Sends analytics events to the MIXPANEL service and tags each one with an entity value:
 * "Report_An_Issue" for named events, or "Live View" for the fixed live-view event. Both functions
 * write into the properties object passed in.
 */
package app.reportissue.tracking

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

object ReportIssueTracker {
    fun trackEvent(eventName: String, properties: EventProperties = EventProperties()) {
        properties.putString(AnalyticsConstants.EntityTypes.getEntityKey(), "Report_An_Issue")
        AnalyticsTracker.trackEvent(eventName, properties, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    fun trackLiveView(properties: EventProperties) {
        AnalyticsTracker.trackEvent(
            AnalyticsConstants.EntityTypes.getLiveViewEventName(),
            properties.apply { putString(AnalyticsConstants.EntityTypes.getEntityKey(), "Live View") },
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }
}
