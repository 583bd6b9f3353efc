/*
 * Ties the bottom sheet to the search view's window attachment: attaching logs an analytics event
 * and posts EXPAND_BOTTOMSHEET, detaching posts COLLAPSE_BOTTOMSHEET.
 */
package app.geofence.search

import android.view.View
import app.analytics.AnalyticsEvents
import org.greenrobot.eventbus.EventBus

class SearchAttachListener : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        AnalyticsEvents.logEvent("Geofence_Search")
        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.EXPAND_BOTTOMSHEET))
    }

    override fun onViewDetachedFromWindow(view: View) {
        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.COLLAPSE_BOTTOMSHEET))
    }
}
