package com.ixlevio.constants

/**
 * Extras of the custom date-range picker's result: the picked range's start and end, in epoch
 * milliseconds.
 */
object DateRangeKeys {
    @JvmStatic
    fun customStartDateKey(): String = "custom_range_start_ms"

    @JvmStatic
    fun customEndDateKey(): String = "custom_range_end_ms"
}
