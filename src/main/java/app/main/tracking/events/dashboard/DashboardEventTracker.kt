/*
 * Sends the fuel widget's state and fuel type choices to Mixpanel through one shared helper.
 */
package app.main.tracking.events.dashboard

import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

/** Choices made on the dashboard's fuel price widget. */
object DashboardEventTracker {
    fun trackFuelStateSelected(source: String, state: String) = track("fuel_state_selected", source, state)

    fun trackFuelTypeSelected(source: String, fuelType: String) = track("fuel_type_selected", source, fuelType)

    /**
     * Both events carry the same two properties: the source under "source" and the chosen value
     * under "value".
     */
    private fun track(event: String, source: String, value: String) {
        AnalyticsTracker.trackEvent(
            event,
            EventProperties().putString("source", source).putString("value", value),
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }
}
