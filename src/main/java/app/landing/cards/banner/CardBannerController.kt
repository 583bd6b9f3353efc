package app.landing.cards.banner

import app.landing.cardlist.CardListFragment
import app.ui.sheet.FilterView
import com.ixlevio.common.model.ActionableTab

/**
 * Puts the card filter tabs into the card list's filter row; a picked chip filters the list.
 */
class CardBannerController(
    private val fragment: CardListFragment,
    private val filterSheet: FilterView?,
    tabs: List<ActionableTab>
) {
    init {
        filterSheet?.setTabs(tabs) { index -> fragment.onFilterSelected(index) }
    }

    fun updateSubtitles(tabs: List<ActionableTab>) {
        filterSheet?.updateSubtitles(tabs)
    }

    fun reset() {
        filterSheet?.clear()
    }
}
