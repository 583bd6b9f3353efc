package app.fleet.model

import android.text.Spanned

/**
 * One summary row: title, styled text, an image and its category.
 */
class SummaryItem(
    val title: String,
    val text: Spanned,
    val imageRes: Int,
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
