package app.core.common.analytics

/** The tracking id of the screen the user came from, sent with the payment screens' events. */
object AnalyticsSession {
    var trackingId: String = app.analytics.AnalyticsTracker.trackingId
}
