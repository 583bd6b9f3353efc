package app.util

import android.content.Context

/**
 * Vehicle times as the lists show them. The server sends movement-since and status times in
 * epoch seconds.
 */
object TimeUtils {

    /** How long ago the vehicle's movement status began, e.g. "30 minutes". */
    @JvmStatic
    fun getVehicleMovementSince(sinceEpochSeconds: Double, context: Context): CharSequence =
        formatElapsedTime(sinceEpochSeconds, context)

    @JvmStatic
    fun formatElapsedTime(sinceEpochSeconds: Double, context: Context?): String =
        DateUtils.formatElapsedTime(System.currentTimeMillis() - sinceEpochSeconds * 1000, context)

    /** "hh:mm am, Day, d Mon yyyy" of an epoch-seconds time. */
    @JvmStatic
    fun getTimeWithDayFromEpoch(epochSeconds: Long): String = DateUtils.formatDateTime(epochSeconds * 1000)

    @JvmStatic
    fun getDateTimeWithDayFromEpoch(epochSeconds: Long): String = getTimeWithDayFromEpoch(epochSeconds)
}
