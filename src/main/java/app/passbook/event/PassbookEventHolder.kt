/*
 * Binds one passbook list row from a PassbookItem that may hold a timeline entry, an alert, or
 * both. bindItem picks a status string and bindMovementStatus dispatches on it to a branch or
 * helper that builds a title, time lines and addresses from whichever source applies. Every path
 * ends in showDetails (one time row) or showFullDetails (two time rows), and both finish with
 * setDotColor. Because each bind sets the start-row visibility, title, end texts and dot again, a
 * reused holder keeps nothing visible from its previous item. Timestamps arrive in seconds and are
 * turned into milliseconds in formatTime and formatDuration.
 */
package app.passbook.event

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.dateformat.DateFormats
import app.passbook.PassbookItem
import app.theme.ViewUtils
import app.util.DateUtils
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.vehicle1.history.geofencehistorymodel.Alert
import com.ixlevio.vehicle1.history.geofencehistorymodel.Polygon
import com.ixlevio.vehicle1.history.timelineresponsemodel.Timeline
import ui.holder.BaseViewHolder
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Row holder whose setupViews does nothing; all view state is written in bindItem.
 */
class PassbookEventHolder(itemView: View) : BaseViewHolder<PassbookItem>(itemView = itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.passbook_event_title_tv)
    /**
     * The start icon, dotted line, start time and start detail views form the upper row, which
     * only showFullDetails makes visible and showDetails hides.
     */
    private val startIconView: ImageView = itemView.findViewById(R.id.passbook_event_start_icon_iv)
    private val dottedLineView: ImageView = itemView.findViewById(R.id.passbook_dotted_line)
    private val dotView: ImageView = itemView.findViewById(R.id.passbook_event_circular_dot_iv)
    private val startTimeView: TextView = itemView.findViewById(R.id.passbook_event_start_time_tv)
    private val startDetailView: TextView =
        itemView.findViewById(R.id.passbook_event_start_details_tv)
    /**
     * The end time and end detail views are written on every bind, whichever of the two display
     * helpers runs.
     */
    private val endTimeView: TextView = itemView.findViewById(R.id.passbook_event_end_time_tv)
    private val endDetailView: TextView = itemView.findViewById(R.id.passbook_event_end_detail_tv)

    /**
     * Either source may be null, and the chosen status decides whether the branch reads the
     * timeline, the alert, or falls back between them.
     */
    override fun bindItem(item: PassbookItem) {
        val eventType = item.alert
        val timelineItem = item.timeline

        // The timeline takes precedence: when it is non-null its movementStatus is used even if
        // null, and the alert's eventType is read only when there is no timeline.
        val movementStatus = when {
            timelineItem != null -> timelineItem.movementStatus
            eventType != null -> eventType.eventType
            else -> ""
        }
        // A null status field is bound as the empty string, so it also reaches the else branch.
        (movementStatus ?: "").let {
            bindMovementStatus(status = it, event = eventType, timelineItem = timelineItem)
        }
    }

    override fun setupViews() {
    }

    private fun bindMovementStatus(
        status: String,
        event: Alert?,
        timelineItem: Timeline?,
    ) {
        // Matching is exact and case-sensitive; any status not listed here, including the empty
        // string, reaches the else branch, where the status text itself becomes the title.
        when (status) {
            "Stopped" -> {
                // A stop reads only the timeline: its duration goes into the title and its start
                // time into the detail line.
                val listTitle = itemView.context.getString(
                    R.string.stoppage,
                    formatDuration(timelineItem?.startedTs?.toLong(), timelineItem?.endedTs?.toLong())
                )
                val listDetails = itemView.context.getString(R.string.at, formatTime(timelineItem?.startedTs?.toLong()))
                // The address shown is the timeline's end address, not its start address.
                showDetails(listTitle, listDetails, timelineItem?.endAddress.toString(), DotColor.RED)
            }
            "Moving" -> {
                bindMovingEvent(timelineItem)
            }
            "OverspeedAlert" -> {
                // The title takes the alert's preformatted value-with-unit text as its only format
                // argument.
                val listTitle = itemView.context.getString(R.string.overspeed_alert, event?.valueWithUnit?.valueWithUnit)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            "StoppageAlert" -> {
                // Unlike the other single-row alerts, the time line uses the alert's end
                // timestamp, while the duration runs from start to end.
                val listTitle = itemView.context.getString(R.string.stoppage_alert, formatDuration(event?.startedTS, event?.endedTS))
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.endedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            "Immobilization" -> {
                // Open or closed lock alerts are shown differently; see bindLockAlert.
                bindLockAlert(event)
            }
            "Offline" -> {
                // An offline status is rendered from the timeline as a no-network period.
                bindTimeline(timelineItem)
            }
            "Geofence" -> {
                bindGeofenceAlert(event)
            }
            "IgnitionAlert" -> {
                bindIgnitionAlert(event)
            }
            "MovementAlert" -> {
                // TEAL is used for this alert and for distance covered, power on and refueling;
                // the other single-row alerts here use RED.
                val listTitle = getStringById(R.string.passbook_moving_alert_event_title)
                val listDetails = itemView.context.getString(R.string.started_at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.TEAL)
            }
            "PowerCutAlert" -> {
                val listTitle = getStringById(R.string.power_cut_alert)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            "SharpTurnAlert" -> {
                val listTitle = getStringById(R.string.sharp_turn_alert)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            "SuddenAccelerationAlert" -> {
                val listTitle = getStringById(R.string.sudden_acceleration_alert)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            "SosAlert" -> {
                bindSosAlert(event)
            }
            "SuddenBrakingAlert" -> {
                val listTitle = getStringById(R.string.sudden_break_alert)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            "DistanceCoveredAlert" -> {
                val listTitle = itemView.context.getString(R.string.distance_covered_alert, event?.valueWithUnit?.valueWithUnit)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.TEAL)
            }
            "DisassembleAlert" -> {
                val listTitle = getStringById(R.string.device_disassembled_alert)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            "PowerOnAlert" -> {
                val listTitle = getStringById(R.string.device_power_on_alert)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.TEAL)
            }
            "PowerOffAlert" -> {
                val listTitle = getStringById(R.string.device_power_off_alert)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            "DeviceRemovalAlert" -> {
                val listTitle = getStringById(R.string.device_removal_alert)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            "RefuelingAlert" -> {
                // The litre amount is turned into text before formatting, so the format argument
                // is always a String.
                val listTitle = itemView.context.getString(R.string.refuel_alert, event?.refueledInLiters.toString())
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.TEAL)
            }
            "PossibleFuelTheftAlert" -> {
                val listTitle = itemView.context.getString(R.string.possible_fuel_theft_alert, event?.possibleFuelTheftInLiters.toString())
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            "LowBatteryVoltageAlert" -> {
                // The low-battery title is resolved here and handed on as the row title, so this
                // status also falls back to timeline data when no alert is present.
                bindLowBatteryAlert(event, timelineItem)
            }
            "ShutdownAlert" -> {
                val listTitle = getStringById(R.string.shutdown_alert)
                val listDetails = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
                showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
            }
            else -> {
                // The raw status string is passed as the title, so an unrecognised type is
                // displayed by its own name.
                bindAlertWithStatus(event, status, timelineItem)
            }
        }
    }

    /**
     * An ignition alert without an end timestamp is treated as still on and uses one row; once
     * ended it uses both rows, with the turn-off time and end location in the upper row and the
     * turn-on in the lower. Example: started 1000 s, ended 4600 s gives a title built from
     * formatElapsedBetween(1_000_000, 4_600_000) ms.
     */
    private fun bindIgnitionAlert(event: Alert?) {
        if (event == null || event.endedTS == null) {
            val listTitle = getStringById(R.string.ignition_alert)
            val listDetails = itemView.context.getString(R.string.turned_on_at, formatTime(event?.startedTS))
            showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.TEAL)
        } else {
            // Inside this branch event and endedTS are known non-null, so no safe calls are needed
            // for them.
            val listTitle =
                itemView.context.getString(R.string.ignition_alert_with_time, formatDuration(event.startedTS, event.endedTS))
            val listEndDetail = itemView.context.getString(R.string.turned_off_at, formatTime(event.endedTS))
            val endDetailValue = event.endLocation?.geofenceHistoryaddress.toString()
            val listStartDetail = itemView.context.getString(R.string.turned_on_at, formatTime(event.startedTS))
            val startDetailValue = event.startLocation?.geofenceHistoryaddress.toString()
            showFullDetails(listTitle, listEndDetail, endDetailValue, listStartDetail, startDetailValue, DotColor.TEAL)
        }
    }

    /**
     * Shares bindAlertWithStatus so the alert-or-timeline fallback and RED dot stay the same as
     * for unrecognised statuses.
     */
    private fun bindLowBatteryAlert(
        event: Alert?,
        timelineItem: Timeline?,
    ) {
        val listTitle = itemView.context.getString(R.string.low_battery_voltage_alert)
        bindAlertWithStatus(event, listTitle, timelineItem)
    }

    /**
     * The alert is preferred whenever it is non-null; only without one does the row use the
     * timeline's start time and start address. Either way the dot is RED and only one row is
     * shown.
     */
    private fun bindAlertWithStatus(
        event: Alert?,
        listTitle: String,
        timelineItem: Timeline?,
    ) {
        if (event != null) {
            val listDetails = itemView.context.getString(R.string.at, formatTime(event.startedTS))
            showDetails(listTitle, listDetails, event.startLocation?.geofenceHistoryaddress.toString(), DotColor.RED)
        } else {
            val listDetails = itemView.context.getString(R.string.at, formatTime(timelineItem?.startedTs?.toLong()))
            showDetails(listTitle, listDetails, timelineItem?.startAddress.toString(), DotColor.RED)
        }
    }

    /**
     * Both rows are shown: the upper row holds the end time and end address, the lower row the
     * start time and start address, and the title carries the duration.
     */
    private fun bindTimeline(timeLineItem: Timeline?) {
        val startDetailTitle =
            itemView.context.getString(R.string.in_no_network_area, formatDuration(timeLineItem?.startedTs?.toLong(), timeLineItem?.endedTs?.toLong()))
        val startDetailTime = itemView.context.getString(R.string.ended_at, formatTime(timeLineItem?.endedTs?.toLong()))
        // Here, unlike the other branches, a missing address falls back to the no_location string.
        val startDetailAddress = timeLineItem?.endAddress ?: getStringById(R.string.no_location)
        val endDetailTime = itemView.context.getString(R.string.started_at, formatTime(timeLineItem?.startedTs?.toLong()))
        val endDetailAddress = timeLineItem?.startAddress ?: getStringById(R.string.no_location)
        showFullDetails(startDetailTitle, startDetailTime, startDetailAddress, endDetailTime, endDetailAddress, DotColor.TEAL)
    }

    /**
     * The title is formatted with three arguments: the distance value as text, its unit, and the
     * trip duration.
     */
    private fun bindMovingEvent(timeLineItem: Timeline?) {
        val title =
            itemView.context.getString(
                R.string.passbook_moving_event_title,
                timeLineItem?.distance?.value.toString(),
                timeLineItem?.distance?.unit,
                formatDuration(timeLineItem?.startedTs?.toLong(), timeLineItem?.endedTs?.toLong()),
            )
        // The finish time and end address fill the upper row, while the start time and start
        // address fill the lower one.
        val startDetailTitlevalue = itemView.context.getString(R.string.finished_at, formatTime(timeLineItem?.endedTs?.toLong()))
        val startAddressValue = timeLineItem?.endAddress.toString()
        val endDetailTitle = itemView.context.getString(R.string.started_at, formatTime(timeLineItem?.startedTs?.toLong()))
        val endAddressValue = timeLineItem?.startAddress.toString()
        showFullDetails(title, startDetailTitlevalue, startAddressValue, endDetailTitle, endAddressValue, DotColor.TEAL)
    }

    /**
     * Same single-row layout as the other point alerts, with a RED dot and the alert's start
     * location.
     */
    private fun bindSosAlert(event: Alert?) {
        val listTitle = getStringById(R.string.sos_alert)
        val listDetail = itemView.context.getString(R.string.at, formatTime(event?.startedTS))
        val endDetail = event?.startLocation?.geofenceHistoryaddress.toString()
        showDetails(listTitle, listDetail, endDetail, DotColor.RED)
    }

    /**
     * The alert's value string is parsed as JSON into a Polygon only to read its name for the
     * title.
     */
    private fun bindGeofenceAlert(event: Alert?) {
        val gson = Gson()
        // Parsing runs before the null check, so it happens on both branches; Gson returns null
        // for a null string, which the later ?. chains absorb.
        val polygonObject = gson.fromJson<Polygon>(event?.value, Polygon::class.java)
        // An alert without an end timestamp means the vehicle is still inside, so only the entry
        // time is shown.
        if (event == null || event.endedTS == null) {
            val listTitle = itemView.context.getString(R.string.geofence, polygonObject?.geofenceHistoryname)
            val listDetails = itemView.context.getString(R.string.entered_at, formatTime(event?.startedTS))
            showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.TEAL)
        } else {
            // For a closed geofence alert the title combines the polygon name with the time spent
            // inside.
            val startDetailTitle =
                itemView.context.getString(R.string.geofence_alert, polygonObject?.geofenceHistoryname, formatDuration(event.startedTS, event.endedTS))
            // Upper row is the exit (end time, end location); lower row is the entry (start time,
            // start location).
            val startDetailTime = itemView.context.getString(R.string.exited_at, formatTime(event.endedTS))
            val startDetailAddress = event.endLocation?.geofenceHistoryaddress.toString()
            val endDetailTime = itemView.context.getString(R.string.entered_at, formatTime(event.startedTS))
            val endDetailAddress = event.startLocation?.geofenceHistoryaddress.toString()
            showFullDetails(startDetailTitle, startDetailTime, startDetailAddress, endDetailTime, endDetailAddress, DotColor.TEAL)
        }
    }

    /**
     * The title is the same in both branches; only an ended lock alert adds the unlock time and
     * end location as the upper row.
     */
    private fun bindLockAlert(event: Alert?) {
        if (event == null || event.endedTS == null) {
            val listTitle = itemView.context.getString(R.string.vehicle_lock_alert)
            val listDetails = itemView.context.getString(R.string.locked_at, formatTime(event?.startedTS))
            showDetails(listTitle, listDetails, event?.startLocation?.geofenceHistoryaddress.toString(), DotColor.TEAL)
        } else {
            val startDetailTitle = itemView.context.getString(R.string.vehicle_lock_alert)
            val startDetailTime = itemView.context.getString(R.string.unlocked_at, formatTime(event.endedTS))
            val startDetailAddress = event.endLocation?.geofenceHistoryaddress.toString()
            val enddetailTime = itemView.context.getString(R.string.locked_at, formatTime(event.startedTS))
            val endDetailAddress = event.startLocation?.geofenceHistoryaddress.toString()
            showFullDetails(startDetailTitle, startDetailTime, startDetailAddress, enddetailTime, endDetailAddress, DotColor.TEAL)
        }
    }

    /**
     * Resolves a string resource with no format arguments.
     */
    private fun getStringById(resId: Int) = itemView.context.getString(resId)

    /**
     * A null timestamp yields an empty string, since let returns null and orEmpty turns that into
     * "". Example: 90 becomes 90_000 ms before formatting.
     */
    private fun formatTime(ts: Long?): String {
        // The timestamp is in seconds; SECONDS.toMillis turns it into the milliseconds Date takes
        return ts?.let {
            DateFormats.formatTimeDateWeekday().format(Date(TimeUnit.SECONDS.toMillis(it)))
        }.orEmpty()
    }

    /**
     * Callers pass the later moment (finish, exit, unlock, turn-off) into the start slots, so the
     * most recent event sits in the upper row.
     */
    private fun showFullDetails(
        title: String,
        startDetailTitle: String,
        startDetailValue: String,
        endDetailTitle: String,
        endDetailValue: String,
        dotColor: DotColor,
    ) {
        // The upper-row views must be shown on each call, because a previous bind of this recycled
        // holder may have hidden them through showDetails.
        ViewUtils.show(startTimeView)
        ViewUtils.show(startDetailView)
        ViewUtils.show(dottedLineView)
        ViewUtils.show(startIconView)

        titleView.text = title
        startTimeView.text = startDetailTitle
        startDetailView.text = startDetailValue
        endTimeView.text = endDetailTitle
        endDetailView.text = endDetailValue

        setDotColor(dotColor)
    }

    /**
     * Used for point events and for open-ended alerts that have only one moment to show.
     */
    private fun showDetails(
        title: String,
        endDetailTitle: String,
        endDetailValue: String,
        dotColor: DotColor,
    ) {
        // The upper-row texts are left as they were, but hiding the views keeps any stale values
        // from being displayed.
        ViewUtils.hide(startTimeView)
        ViewUtils.hide(startDetailView)
        ViewUtils.hide(dottedLineView)
        ViewUtils.hide(startIconView)

        titleView.text = title
        endTimeView.text = endDetailTitle
        endDetailView.text = endDetailValue

        setDotColor(dotColor)
    }

    /**
     * Only TEAL selects the teal drawable; any other DotColor value gets the red one.
     */
    private fun setDotColor(dotColor: DotColor) {
        @DrawableRes
        val iconRes = if (dotColor == DotColor.TEAL) {
            R.drawable.bg_shape_dot_teal
        } else {
            R.drawable.bg_shape_dot_red
        }
        // The drawable is fetched from the item's context on every bind, so the dot always matches
        // the current item.
        dotView.setImageDrawable(ContextCompat.getDrawable(itemView.context, iconRes))
    }

    /**
     * Example: start 60 and end 180 pass 60_000 and 180_000 ms with the resources to
     * formatElapsedBetween, which produces the localised text.
     */
    private fun formatDuration(
        timeStart: Long?,
        timeEnd: Long?,
    ): String {
        // The empty string is returned only when both ends are null. If just one end is missing,
        // it is still passed on to formatElapsedBetween. The ends are in seconds; it reads milliseconds.
        return if (timeStart == null && timeEnd == null) "" else DateUtils.formatElapsedBetween(
            timeStart?.let { TimeUnit.SECONDS.toMillis(it) },
            timeEnd?.let { TimeUnit.SECONDS.toMillis(it) },
            itemView.context.resources,
        )
    }
}
