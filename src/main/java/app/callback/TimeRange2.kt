package app.callback

/**
 * A pair of values, most often a time range (start, end) in milliseconds; some pickers put an
 * interval in minutes in the first value. The callers read the two values under several names.
 */
data class TimeRange2<A, B>(val first: A, val second: B) {
    val start: A get() = first
    val end: B get() = second
    val startTs: A get() = first
    val endTs: B get() = second
    val firstParam: A get() = first
    val secondParam: B get() = second
}
