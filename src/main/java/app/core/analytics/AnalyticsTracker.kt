/*
 * Each call passes straight to app.analytics.AnalyticsTracker, with the Provider swapped for the
 * AnalyticsService it wraps.
 */
package app.core.analytics

import app.analytics.EventProperties

/**
 * The start-up loaders' analytics entry: the app's AnalyticsTracker under the provider names they
 * use.
 */
object AnalyticsTracker {

    /**
     * A new provider needs a matching AnalyticsService constant, since each entry is built from
     * one.
     */
    enum class Provider(val service: app.analytics.AnalyticsTracker.AnalyticsService) {
        FIREBASE(app.analytics.AnalyticsTracker.AnalyticsService.FIREBASE),
        MIXPANEL(app.analytics.AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    fun trackScreen(screenName: String?, provider: Provider) =
        app.analytics.AnalyticsTracker.trackScreen(screenName, provider.service)

    fun trackEvent(eventName: String, eventProperties: EventProperties?, provider: Provider) =
        app.analytics.AnalyticsTracker.trackEvent(eventName, eventProperties, provider.service)
}
