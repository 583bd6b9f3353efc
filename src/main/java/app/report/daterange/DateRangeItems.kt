package app.report.daterange

import app.callback.TimeRange2

/**
 * Builds a range option in the named form the date-range view model writes it in: text is the
 * title, intercept the range the custom picker falls back to, filterType the analytics subtitle.
 */
fun DateRangeItem(
    type: Int,
    text: String,
    range: TimeRange2<Long, Long>,
    filterType: String,
    intercept: TimeRange2<Long, Long>? = null
): DateRangeItem = DateRangeItem().also {
    it.type = type
    it.title = text
    it.range = range
    it.fallbackRange = intercept
    it.subtitle = filterType
}
