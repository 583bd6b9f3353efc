package app.base.home.filter.listener

/** Hears a filter chip being picked, or a picked one being cleared. */
interface FilterClickListener {
    fun onFilterSelected(selectedItemPosition: Int)

    fun onFilterCleared(selectedItemPosition: Int)
}
