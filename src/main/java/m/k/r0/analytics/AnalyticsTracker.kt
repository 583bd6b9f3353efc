package m.k.r0.analytics

/** Sensor-screen events without properties; see com.ixlevio.sensor.analytics.AnalyticsTracker. */
object AnalyticsTracker {
    fun trackEvent(eventName: String) {
        com.ixlevio.sensor.analytics.AnalyticsTracker.trackEvent(eventName)
    }

    /** An event with its properties (the vehicle list's sensor and renewal taps). */
    fun trackEvent(eventName: String, properties: app.analytics.EventProperties?) {
        app.analytics.AnalyticsTracker.trackEvent(eventName, properties, app.analytics.AnalyticsTracker.AnalyticsService.MIXPANEL)
    }
}
