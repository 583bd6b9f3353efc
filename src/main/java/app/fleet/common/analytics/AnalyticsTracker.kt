package app.fleet.common.analytics

import app.analytics.EventProperties

/**
 * The fuel widget's analytics: events and super properties for one service, sent through the
 * app's AnalyticsTracker.
 */
object AnalyticsTracker {

    enum class AnalyticsService { MIXPANEL, FIREBASE }

    private fun service(service: AnalyticsService) =
        app.analytics.AnalyticsTracker.AnalyticsService.valueOf(service.name)

    /** Tags the following events with this name. */
    fun registerSuperProperties(name: String, service: AnalyticsService) {
        app.analytics.AnalyticsTracker.registerSuperProperties(EventProperties().putString("source", name), service(service))
    }

    fun trackEvent(eventName: String, properties: EventProperties?, service: AnalyticsService) {
        app.analytics.AnalyticsTracker.trackEvent(eventName, properties, service(service))
    }
}
