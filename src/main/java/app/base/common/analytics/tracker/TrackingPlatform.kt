package app.base.common.analytics.tracker

/** Where an analytics event goes. */
enum class TrackingPlatform {
    MIXPANEL,
    FIREBASE
}
