/*
 * Holds one offer tile: label and banner resources, a type id, and a URL that is filled in later.
 */
package app.offercard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OfferCard(
    @StringRes
    val cardName: Int = 0,
    @DrawableRes
    val bannerIcon: Int = 0,
    val type: Long = 0,
    var cardUrl: String? = null,
)
