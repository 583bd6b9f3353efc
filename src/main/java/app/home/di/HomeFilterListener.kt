package app.home.di

/** A home tab whose list follows the filter chips of its header. */
interface HomeFilterListener {
    fun onFilterSelected(filterIndex: Int)
}
