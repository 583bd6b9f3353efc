package app.main.dashboard.analytics.tracking

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

/** The home dashboard's Mixpanel events. */
object DashboardEventTracker {

    /** A top story opened: from which screen, at which position, with its heading. */
    fun trackStoryTap(screen: String, position: Int, heading: String?) {
        AnalyticsTracker.trackEvent(
            AnalyticsConstants.EntityTypes.getArticleEvent(),
            EventProperties().apply {
                putString(AnalyticsConstants.EntityTypes.screenNameKey, screen)
                putInt(AnalyticsConstants.EntityTypes.type(), position)
                putString(AnalyticsConstants.EntityTypes.getEventName(), heading)
            },
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }
}
