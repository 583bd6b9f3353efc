/*
 * Limits typed text to unsigned decimals with at most two fractional digits. The platform digits
 * filter runs first. The surviving text is then checked against a decimal point already in the
 * field before the cursor, or failing that, a point inside the inserted text. An edit that would
 * exceed the limit is rejected by returning an empty string.
 */
package app.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener
import java.util.Locale

class DecimalInputFilter : DigitsKeyListener {
    /**
     * Fixed at 2; nothing changes it.
     */
    private var maxDecimals = 2

    constructor() : super(false, true)

    constructor(locale: Locale) : super(locale, false, true)

    // Rejects input that would leave more than maxDecimals digits after the decimal point
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        var newSource = source
        var newStart = start
        var newEnd = end

        // A non-null result from the digits filter replaces the source, so the indices reset to
        // its full span.
        val filtered = super.filter(source, start, end, dest, dstart, dend)

        filtered?.let {
            newSource = it
            newStart = 0
            newEnd = it.length
        }

        val destLength = dest.length
        val srcLength = newEnd - newStart

        // Deletions insert nothing and pass through unchecked.
        if (srcLength == 0) {
            return newSource
        } else {
            var i = 0
            while (i < dstart) {
                if (dest[i] == '.') {
                    // ++i turns the dot index into the count of characters through the dot, so the
                    // expression is the digit count after the dot once the edit applies. For
                    // "12.3" with "4" typed at the end, 4-0-3+1 = 2 is accepted, but a further "5"
                    // gives 3 and is rejected.
                    return if (destLength - (dend - dstart) - ++i + srcLength <= maxDecimals) {
                        SpannableStringBuilder(newSource, newStart, newEnd)
                    } else ""
                }
                i++
            }

            for (j in newStart until newEnd) {
                if (newSource[j] == '.') {
                    val decimalPos = j + 1
                    // Adds the inserted characters after the point to the field characters after
                    // the replaced range. Pasting ".678" at the end of "12" gives 0+3 = 3, which
                    // is rejected.
                    return if (destLength - dend + (newEnd - decimalPos) <= maxDecimals) {
                        SpannableStringBuilder(newSource, newStart, newEnd)
                    } else ""
                }
            }

            return SpannableStringBuilder(newSource, newStart, newEnd)
        }
    }
}
