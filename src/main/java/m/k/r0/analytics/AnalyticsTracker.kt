package m.k.r0.analytics

/** Sensor-screen events without properties; see com.ixlevio.sensor.analytics.AnalyticsTracker. */
object AnalyticsTracker {
    fun trackEvent(eventName: String) {
        com.ixlevio.sensor.analytics.AnalyticsTracker.trackEvent(eventName)
    }
}
