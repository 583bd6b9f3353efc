/*
 * Sends an analytics event to the MIXPANEL service after tagging its properties with the entity
 * value "Existing_Issues". The given properties object is changed in place.
 */
package app.reportissue.tracking

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

object ExistingIssuesTracker {
    fun trackEvent(eventName: String, properties: EventProperties = EventProperties()) {
        properties.putString(AnalyticsConstants.EntityTypes.getEntityKey(), "Existing_Issues")
        AnalyticsTracker.trackEvent(eventName, properties, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }
}
