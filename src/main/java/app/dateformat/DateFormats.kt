/*
 * Supplies SimpleDateFormat instances for fixed patterns, all using the UK locale and the user's
 * time zone from DateUtils. Each call builds a new instance, so callers never share a formatter
 * across threads. The time zone is read when the formatter is created.
 */
package app.dateformat

import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormats {

    @JvmStatic fun formatTime() = createFormat("hh:mm a")

    @JvmStatic fun formatTimeDate() = createFormat("hh:mm a, dd MMM yyyy")

    @JvmStatic fun formatTimeDateWeekday() = createFormat("hh:mm a, EEEE, dd MMM yyyy")

    @JvmStatic fun formatIsoDate() = createFormat("yyyy-MM-dd")

    @JvmStatic fun formatDateTimeYear() = createFormat("dd MMM yyyy hh:mm a")

    /**
     * The pattern contains a newline, so the output spans two lines.
     */
    @JvmStatic fun formatDateTimeNewline() = createFormat("dd MMM yyyy\nhh:mm a")

    @JvmStatic fun formatDateDash() = createFormat("dd-MMM-yyyy")

    @JvmStatic fun formatDayTime() = createFormat("dd-MM hh a")

    @JvmStatic fun formatDateTimeFull() = createFormat("dd-MM-yyyy  hh:mm a")

    @JvmStatic fun formatDateSlash() = createFormat("dd/MM/yyyy")

    @JvmStatic fun formatDateLong() = createFormat("dd MMM yyyy")

    @JvmStatic fun formatDateSlashCopy() = createFormat("dd/MM/yyyy")

    @JvmStatic fun formatTimeShort() = createFormat("hh:mm a")

    /**
     * Locale.UK fixes the month names, weekday names and am/pm marker whatever the device language
     * is.
     */
    @JvmStatic fun createFormat(pattern: String): SimpleDateFormat =
        SimpleDateFormat(pattern, Locale.UK).apply {
            timeZone = TimeZone.getTimeZone(DateUtils.getUserTimeZone())
        }
}
