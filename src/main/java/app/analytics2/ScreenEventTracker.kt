/*
 * Sends screen analytics events to Mixpanel through AnalyticsTracker.trackEvent, with no state
 * kept between calls. Each method builds a fresh EventProperties holding the screen name under the
 * username property key. The sourced variants also add the source string under the source key. The
 * event name comes from AnalyticsConstants.
 */
package app.analytics2

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

object ScreenEventTracker {

    fun trackSimpleEvent(screenName: String?) {
        AnalyticsTracker.trackEvent(
            AnalyticsConstants.EntityTypes.simpleScreenEvent(),
            EventProperties().apply {
                // screenName is nullable and is passed through unchecked.
                putString(AnalyticsConstants.EntityTypes.usernameProperty(), screenName)
            },
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }

    fun trackSourcedEvent(screenName: String?, source: String) {
        AnalyticsTracker.trackEvent(
            AnalyticsConstants.EntityTypes.sourcedScreenEvent(),
            EventProperties().apply {
                putString(AnalyticsConstants.EntityTypes.usernameProperty(), screenName)
                putString(AnalyticsConstants.EntityTypes.sourceProperty(), source)
            },
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }

    /**
     * Sends the same two properties as trackSourcedEvent; only the event name,
     * sourcedScreenAction, differs.
     */
    fun trackSourcedAction(screenName: String?, source: String) {
        AnalyticsTracker.trackEvent(
            AnalyticsConstants.EntityTypes.sourcedScreenAction(),
            EventProperties().apply {
                putString(AnalyticsConstants.EntityTypes.usernameProperty(), screenName)
                putString(AnalyticsConstants.EntityTypes.sourceProperty(), source)
            },
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }

}
