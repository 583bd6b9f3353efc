package app.core.common.analytics

/** The tracking id the payment-status screen leaves for the next screen's events. */
object AnalyticsTracker {
    var trackingId: String
        get() = app.analytics.AnalyticsTracker.trackingId
        set(value) {
            app.analytics.AnalyticsTracker.trackingId = value
        }
}
