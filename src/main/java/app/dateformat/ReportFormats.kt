package app.dateformat

import java.text.SimpleDateFormat
import java.util.Locale

/** Day of a report row, e.g. 05/03/2024. */
val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

/** Time of a report row, e.g. 09:30 AM. */
val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

/** Day and time of an asset (fuel or temperature) reading, e.g. 05 Mar 09:30 AM. */
val fuelReportTime = SimpleDateFormat("dd MMM hh:mm a", Locale.ENGLISH)
