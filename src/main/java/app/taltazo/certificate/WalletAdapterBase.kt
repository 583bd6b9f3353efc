package app.taltazo.certificate

import app.ui.base.BaseFilterableRecyclerViewAdapter
import app.ui.base.Searchable

/**
 * A null item list is replaced by an empty list before reaching the base adapter.
 */
abstract class WalletAdapterBase<T : Searchable>(items: List<T>?) :
    BaseFilterableRecyclerViewAdapter<T>(
        items ?: emptyList()
    ) {

    abstract fun refreshItems()

    abstract val walletId: Int

    /**
     * Adapters report loading through the listener their onFilterApplied hands it to.
     */
    fun setLoading(loading: Boolean) {
        onFilterApplied(loading)
    }

    // The cards tab's search box: a query always searches, and an empty one shows every item again.
    override fun setSearchQuery(query: String) {
        setSearchActive(true)
        super.setSearchQuery(query)
    }
}
