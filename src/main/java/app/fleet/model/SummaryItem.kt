package app.fleet.model

import android.text.Spanned

/**
 * One summary row: title, styled text, a count and its category.
 */
class SummaryItem(
    val title: String,
    val text: Spanned,
    val count: Int,
    val type: SummaryType
) {
    enum class SummaryType{
        GPS,
        VAAHAN_INFO,
        INSURANCE,
        FASTAGS,
        SAVINGS
    }
}
