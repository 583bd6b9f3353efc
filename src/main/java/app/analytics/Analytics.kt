package app.analytics

/**
 * Who the analytics events are about, and screen tracking, under the short name some screens use.
 */
object Analytics {
    /** The signed-in user's name, or "" before sign-in. */
    fun getUserId(): String = AnalyticsTracker.generateUserMap() ?: ""

    fun getTrackingId(): String = AnalyticsTracker.getTrackingId()

    fun trackingId(): String = AnalyticsTracker.getTrackingId()

    fun trackScreen(screenName: String) {
        AnalyticsTracker.trackScreen(screenName)
    }

    /** The screen now shown (home tabs, vehicle detail tabs). */
    fun startScreen(screenName: String) = trackScreen(screenName)

    /** An event about one entity (e.g. the install referrer sent), with its value. */
    @JvmStatic
    fun trackEntityEvent(eventName: String, value: String?, platform: app.base.common.analytics.tracker.TrackingPlatform) {
        AnalyticsTracker.trackEvent(
            eventName,
            EventProperties().putString("value", value),
            if (platform == app.base.common.analytics.tracker.TrackingPlatform.FIREBASE) AnalyticsTracker.AnalyticsService.FIREBASE
            else AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }
}
