package app.geofence.search

import android.view.View
import app.analytics.AnalyticsEvents
import v.a.a.c

/**
 * Each attach logs Geofence_Search and raises EXPAND_BOTTOMSHEET; detach raises
 * COLLAPSE_BOTTOMSHEET.
 */
class SearchAttachListener : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        AnalyticsEvents.logEvent("Geofence_Search")
        c.d().b(GeofenceEvent(GeofenceEvent.EXPAND_BOTTOMSHEET))
    }

    override fun onViewDetachedFromWindow(view: View) {
        c.d().b(GeofenceEvent(GeofenceEvent.COLLAPSE_BOTTOMSHEET))
    }
}
