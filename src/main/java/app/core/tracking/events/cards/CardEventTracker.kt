/*
 * Sends one Mixpanel event for each card tap, with the card's category and title. A null category
 * is handed to EventProperties as it is.
 */
package app.core.tracking.events.cards

import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

/** Taps on the report summary cards. */
object CardEventTracker {
    fun trackCardClick(category: String?, cardTitle: String) {
        AnalyticsTracker.trackEvent(
            "report_card_clicked",
            EventProperties().putString("category", category).putString("card_title", cardTitle),
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }
}
