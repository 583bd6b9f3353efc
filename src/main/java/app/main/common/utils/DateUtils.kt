package app.main.common.utils

import app.util.DateUtils

object DateUtils {
    /** Midnight of the day the time (epoch millis) falls on, in the device's time zone. */
    fun getStartOfDay(timeMillis: Long): Long = DateUtils.startOfDay(timeMillis)
}
