/*
 * Drives one RecyclerView that switches between two wallet adapters, a prepaid-card list and a
 * TaltaZo list, with an optional SearchView and a loader view. Construction builds both adapters
 * on the data managers' lists, sharing one callback that shows or hides the loader, and
 * setupRecyclerView then registers them and configures the list. selectAdapter makes one adapter
 * current in both the presenter and the RecyclerView and then looks up its wallet. Search text
 * fans out to every registered adapter, while the sortBy methods change only the TaltaZo adapter.
 */
package app.taltazo.certificate

import android.util.Pair
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BooleanCallback
import app.core.ErrorReporter
import app.data.manager.PrepaidCardManager as PrepaidCardDataManager
import app.data.manager.WalletDataManager
import app.ui.base.BaseSorter
import app.theme.ViewUtils
import app.vehicle.filter.NoFilter
import app.taltazo.vehicle.WalletListener
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.taltazo.model.TaltaZo

class WalletListPresenter(
    val recyclerView: RecyclerView, private var searchView: SearchView?,
    val loaderView: View, val walletSelection: WalletListener
) {

    /**
     * The adapter last chosen by selectAdapter; it is null before any selection or after a type
     * with no registered adapter.
     */
    private var selectedAdapter: WalletAdapterBase<*>? = null
    /**
     * Keyed by wallet type, 9 for prepaid cards and 7 for TaltaZo; search, loading and refresh
     * loop over every value here.
     */
    private val adapters: MutableMap<Int, WalletAdapterBase<*>> = HashMap()
    private var searchInitialized = false

    /**
     * Both adapters get this same callback, so a loading report from either one toggles the single
     * loader view.
     */
    private val listener: BooleanCallback = object : BooleanCallback {
        override fun onResult(loading: Boolean) {
            showLoader(loading)
        }
    }

    private val prepaidAdapter: PrepaidCardAdapter =
        PrepaidCardAdapter(PrepaidCardDataManager.getInstance().dataList, listener)
    val taltazoAdapter: TaltazoBannerAdapter =
        TaltazoBannerAdapter(TaltaZoDataManager.getInstance().dataList, listener)

    /**
     * prepaidAdapter and taltazoAdapter are declared above this block, so they are already built
     * when setupRecyclerView stores them.
     */
    init {
        setupRecyclerView()
    }

    fun getSelectedAdapterOrNull(): WalletAdapterBase<*>? {
        return selectedAdapter
    }

    /**
     * Always pairs a new TaltazoSorterType with true, regardless of any current sort state.
     */
    fun getTaltazoSorterActive(): Pair<BaseSorter<TaltaZo>, Boolean> {
        return Pair.create(TaltazoSorterType(), true)
    }

    /**
     * Typing and submitting run the same filtering, and returning true marks each event as handled
     * by this listener.
     */
    fun createQueryListener(): SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                filterAdapters(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                filterAdapters(query)
                return true
            }
        }
    }

    fun setupRecyclerView() {
        // The flag keeps a SearchView given to the constructor from being bound again; with no
        // SearchView, the adapters are still registered below.
        if (!searchInitialized) {
            searchView?.let { existing ->
                bindSearchView(existing)
            }
        }
        adapters[9] = prepaidAdapter
        adapters[7] = taltazoAdapter
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    }

    fun attachSearchListener() {
        searchView?.setOnQueryTextListener(createQueryListener())
    }

    fun sortByDefault(sorter: Pair<BaseSorter<TaltaZo>, Boolean>) {
        // The sortBy variants differ only in the filter; only taltazoAdapter is changed.
        taltazoAdapter.applyFilterAndSorter(TaltazoActiveFilter(), sorter)
    }

    /**
     * Keeps items with status 0 or 1, sorted by the given pair.
     */
    fun sortByActiveFilter(sorter: Pair<BaseSorter<TaltaZo>, Boolean>) {
        taltazoAdapter.applyFilterAndSorter(TaltaZoActiveOrInactiveFilter(), sorter)
    }

    fun sortByStatusTwelve(sorter: Pair<BaseSorter<TaltaZo>, Boolean>) {
        taltazoAdapter.applyFilterAndSorter(TaltaZoStatusTwelveFilter(), sorter)
    }

    fun sortByStatusEleven(sorter: Pair<BaseSorter<TaltaZo>, Boolean>) {
        taltazoAdapter.applyFilterAndSorter(TaltaZoStatusElevenFilter(), sorter)
    }

    fun sortByStatusThreeOrSix(sorter: Pair<BaseSorter<TaltaZo>, Boolean>) {
        taltazoAdapter.applyFilterAndSorter(TaltaZoStatusThreeOrSixFilter(), sorter)
    }

    fun sortByTaltazoOrder(sorter: Pair<BaseSorter<TaltaZo>, Boolean>) {
        taltazoAdapter.applyFilterAndSorter(TaltazoStatusMatchFilter(), sorter)
    }

    fun sortByCustom(sorter: Pair<BaseSorter<TaltaZo>, Boolean>) {
        taltazoAdapter.applyFilterAndSorter(NoFilter(), sorter)
    }

    fun release() {
    }

    /**
     * Each adapter reloads its own items through its refreshItems.
     */
    fun refreshAdapters() {
        for (adapter in adapters.values) {
            (adapter).refreshItems()
        }
    }

    fun styleSearchView() {
        searchView?.let { search ->
            val hint = search.context?.getString(R.string.search_card_title)
            search.queryHint = hint
            // The query text field sits nested inside the SearchView's own layouts
            val plate = ((((search.getChildAt(0) as? LinearLayout)
                ?.getChildAt(2) as? LinearLayout)
                ?.getChildAt(1) as? LinearLayout)
                ?.getChildAt(0) as? AutoCompleteTextView)
            // The safe casts yield null if the SearchView's inner layout differs from this
            // nesting, and the text size is then left unchanged.
            plate?.setTextSize(14f)
        }
    }

    /**
     * Looks up the wallet by the selected adapter's walletId as a string. Type 1 calls
     * onWalletAdded, type 2 calls onWalletRemoved, and any other type does nothing. A missing
     * wallet is reported without throwing, and nothing happens when no adapter is selected.
     */
    fun openSelectedWallet() {
       selectedAdapter?.let { adapter ->
           val wallet = WalletDataManager.getInstance()
               .getItemFromId(adapter.walletId.toString())
           if (wallet != null) {
               when (wallet.type) {
                   1 -> walletSelection.onWalletAdded(wallet)
                   2 -> walletSelection.onWalletRemoved(wallet)
               }
           } else {
               ErrorReporter.reportCrashlytics(RuntimeException("wallet not found :"))
           }
       }
    }

    /**
     * Styling and the query listener are applied before the flag is set; calling this with another
     * view moves both onto that view.
     */
    fun bindSearchView(searchView: SearchView) {
        this.searchView = searchView
        styleSearchView()
        attachSearchListener()
        searchInitialized = true
    }

    /**
     * A null query becomes an empty string. Each adapter first reports loading, which shows the
     * shared loader, and then runs its own search.
     */
    fun filterAdapters(text: String?) {
        for (adapter in adapters.values) {
            adapter.setLoading(true)
            adapter.setSearchQuery(text ?: "")
        }
    }

    /**
     * The ascending flag passes through unchanged as the pair's second value; the other sorter
     * getters below work the same way.
     */
    fun getLastUpdatedSorter(ascending: Boolean): Pair<BaseSorter<TaltaZo>, Boolean> {
        return Pair.create(TaltaZoLastUpdatedSorter(), ascending)
    }

    fun getLastTransactionSorter(ascending: Boolean): Pair<BaseSorter<TaltaZo>, Boolean> {
        return Pair.create(TaltaZoLastTransactionSorter(), ascending)
    }

    fun getStatusDescendingSorter(ascending: Boolean): Pair<BaseSorter<TaltaZo>, Boolean> {
        return Pair.create(TaltaZoStatusDescendingSorter(), ascending)
    }

    fun isAdapterSelected(type: Int): Boolean {
        val adapter = adapters[type]
        // Both checks must match. For an unregistered type the lookup is null, so this is still
        // true when nothing is selected and the RecyclerView has no adapter.
        return selectedAdapter == adapter && recyclerView.adapter == adapter
    }

    fun selectAdapter(type: Int) {
        // An unregistered type yields null, which clears the selection and detaches the
        // RecyclerView's adapter; openSelectedWallet then does nothing.
        val adapter = adapters[type]
        selectedAdapter = adapter
        recyclerView.adapter = adapter
        openSelectedWallet()
    }

    /**
     * Unlike filterAdapters, this only reports the state and starts no search.
     */
    fun setAdaptersLoading(loading: Boolean) {
        for (adapter in adapters.values) {
            adapter.setLoading(loading)
        }
    }

    fun showLoader(show: Boolean) {
        ViewUtils.animateVisibility(loaderView, show, true)
    }
}
