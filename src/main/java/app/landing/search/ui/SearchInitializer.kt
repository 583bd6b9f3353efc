package app.landing.search.ui

import androidx.appcompat.widget.SearchView

/** A screen that takes over the toolbar's search view. */
interface SearchInitializer {
    fun initSearch(searchView: SearchView)
}
