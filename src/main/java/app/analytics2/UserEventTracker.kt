/*
 * Reports user analytics events to Mixpanel through AnalyticsTracker.trackEvent, with no state
 * shared between calls. Two methods use fixed event names from AnalyticsConstants. trackNamedEvent
 * instead lets the caller pick the event name and attaches only the extra-metadata property.
 */
package app.analytics2

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

object UserEventTracker {

    fun trackUserEvent(extraMetadata: String?, eventName: String?) {
        AnalyticsTracker.trackEvent(
            AnalyticsConstants.EntityTypes.userEvent(),
            EventProperties().apply {
                putString(AnalyticsConstants.EntityTypes.eventNameProperty(), eventName)
                putString(AnalyticsConstants.EntityTypes.extraMetadataProperty(), extraMetadata)
            },
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }

    /**
     * The extra-metadata key holds the metadata name here, and the value goes under a separate
     * value key. In trackUserEvent that same key holds the metadata value itself.
     */
    fun trackWithMetadata(extraMetaDataName: String?, extraMetadata: String?) {
        AnalyticsTracker.trackEvent(
            AnalyticsConstants.EntityTypes.metadataEvent(),
            EventProperties().apply {
                putString(AnalyticsConstants.EntityTypes.extraMetadataProperty(), extraMetaDataName)
                putString(AnalyticsConstants.EntityTypes.extraMetadataValueProperty(), extraMetadata)
            },
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }

    fun trackNamedEvent(event: String, extraMetadata: String?) {
        AnalyticsTracker.trackEvent(
            event,
            EventProperties().apply {
                putString(AnalyticsConstants.EntityTypes.extraMetadataProperty(), extraMetadata)
            },
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }
}
