/*
 * Sends dashboard analytics to the Mixpanel service. Each event carries its screen under the key
 * "screen". Card clicks and views use fixed event names. A wallet refresh also sends wallet_type.
 * Cards groups the per-card click events, all built on trackEvent.
 */
package app.tracking

import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

/**
 * Taps and views on the dashboard and vehicle list cards, each tagged with the screen it came
 * from.
 */
object DashboardEventTracker {

    private const val SCREEN_KEY = "screen"

    @JvmStatic
    fun trackEvent(screen: String, entity: String) {
        // The entity argument is the event name. For example, trackClick("home") sends
        // dashboard_card_click with screen set to home.
        AnalyticsTracker.trackEvent(entity, EventProperties().putString(SCREEN_KEY, screen), AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    @JvmStatic
    fun trackClick(screen: String) = trackEvent(screen, "dashboard_card_click")

    @JvmStatic
    fun trackView(screen: String) = trackEvent(screen, "dashboard_card_view")

    @JvmStatic
    fun trackWalletRefresh(screen: String, walletType: Int) {
        // walletType is sent as a string, so wallet type 1 goes out as "1".
        AnalyticsTracker.trackEvent(
            "dashboard_wallet_refresh",
            EventProperties().putString(SCREEN_KEY, screen).putString("wallet_type", walletType.toString()),
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }

    /**
     * Each function here only fixes the event name passed to trackEvent.
     */
    object Cards {
        fun trackPrimaryPerformanceCardClick(screen: String) = trackEvent(screen, "performance_primary_card_click")

        fun trackSecondaryPerformanceCardClick(screen: String) = trackEvent(screen, "performance_secondary_card_click")

        fun trackPrisaVelClick(screen: String) = trackEvent(screen, "asset_locator_card_click")
    }
}
