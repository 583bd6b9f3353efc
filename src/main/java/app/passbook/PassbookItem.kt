package app.passbook

import app.ui.base.Searchable
import com.ixlevio.vehicle1.history.geofencehistorymodel.Alert
import com.ixlevio.vehicle1.history.timelineresponsemodel.Timeline

/**
 * One passbook row: a timeline segment (moving, stopped, offline) or an alert.
 */
data class PassbookItem(val timeline: Timeline?, val alert: Alert?) : Searchable {

    /** The time the row happened, for ordering: a segment's start or an alert's time. */
    val time: Long
        get() = timeline?.startedTs ?: alert?.startedTS ?: alert?.eventTime ?: 0L

    override fun doesSearchPresent(searchString: String): Boolean {
        val text = searchString.lowercase()
        return timeline?.movementStatus?.lowercase()?.contains(text) == true ||
            alert?.eventType?.lowercase()?.contains(text) == true
    }
}
