package app.analytics

/** The services of AnalyticsTracker, for callers that name them at top level. */
object AnalyticsService {
    @JvmField val MIXPANEL = AnalyticsTracker.AnalyticsService.MIXPANEL
    @JvmField val FIREBASE = AnalyticsTracker.AnalyticsService.FIREBASE
}
