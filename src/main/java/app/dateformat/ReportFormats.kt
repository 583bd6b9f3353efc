package app.dateformat

import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Day of a report row, e.g. 05/03/2024. */
val dateFormat get() = reportFormat("dd/MM/yyyy")

/** Time of a report row, e.g. 09:30 AM. */
val timeFormat get() = reportFormat("hh:mm a")

/** Day and time of an asset (fuel or temperature) reading, e.g. 05 Mar 09:30 AM. */
val fuelReportTime get() = reportFormat("dd MMM hh:mm a")

/** In the account's zone, as DateFormats.createFormat builds the other reports' formats. */
private fun reportFormat(pattern: String) = SimpleDateFormat(pattern, Locale.ENGLISH).apply {
    timeZone = TimeZone.getTimeZone(DateUtils.getUserTimeZone())
}
