/*
 * Sends one Mixpanel event for each search tap, with its source and report type. A null report
 * type is handed to EventProperties as it is.
 */
package app.core.vehicle.search.analytics

import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

/** Taps on a vehicle search box. */
class SearchAnalytics {
    companion object {
        fun logSearchClicked(source: String, reportType: String?) {
            AnalyticsTracker.trackEvent(
                "search_clicked",
                EventProperties().putString("source", source).putString("report_type", reportType),
                AnalyticsTracker.AnalyticsService.MIXPANEL
            )
        }
    }
}
