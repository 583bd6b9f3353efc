/*
 * RecyclerView adapter that filters, searches and sorts its items on a background HandlerThread
 * and hands the result to an AsyncListDiffer on the main thread. sourceItems holds the full data,
 * and displayedItems holds the filtered, searched and sorted subset; tasks posted to updateHandler
 * rebuild both. New data enters through updatePendingItems. Its task replaces the source,
 * reapplies the filters and sorts, then applyFilterTask, debounced, submits a copy to the differ.
 * Filter changes are posted at the front of the queue. onFilterApplied receives true when a filter
 * starts and false after the differ commits a list.
 */
package app.ui.base

import android.os.Handler
import android.os.HandlerThread
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.vehicle.filter.NoFilter
import com.ixlevio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.holder.BaseViewHolder
import ui.holder.EmptyViewHolder

abstract class BaseFilterableRecyclerViewAdapter<T : Searchable>(itemList: List<T>) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    val sourceItems: MutableList<T> = ArrayList(itemList)
    val displayedItems: MutableList<T> = ArrayList(itemList)
    private var activeFilters: MutableList<Predicate2<T>> = ArrayList()
    /**
     * Null until the first filters task runs; applyFilters uses it with !!, and init posts the
     * default list at the front of the queue.
     */
    private var selectedFilters: MutableList<Predicate2<T>>? = null
    /**
     * The sorter and its ascending flag, created on first use by getSorterPair.
     */
    private var sorterState: Pair<BaseSorter<T>, Boolean>? = null

    private var searchActive = false
    private var searchQuery: String = ""

    @Volatile
    private var pendingItems: List<T> = listOf() // latest data waiting to be applied

    private var updateHandler: Handler
    val updateThread = UpdateThread()

    protected open val nullViewType = -1

    /**
     * Lazy, so createDiffCallback is not called while the base constructor runs.
     */
    open val differ: AsyncListDiffer<T> by lazy {
        AsyncListDiffer(this, createDiffCallback())
    }

    val currentList: List<T>
        get() = differ.currentList

    open fun finalizeList(finalList: ArrayList<T>): ArrayList<T> {
        return finalList
    }

    /**
     * When activeFilters is empty, it runs applyFilters only if asked. Otherwise an item is added
     * once for each filter it matches, so an item matching two filters appears twice.
     */
    fun filterDisplayed(applyWhenNoFilters: Boolean) {
        if (activeFilters.isEmpty()) {
            if (applyWhenNoFilters) applyFilters()
            return
        }
        val newDisplayed = ArrayList<T>()
        for (item in displayedItems) {
            for (filter in activeFilters) {
                if (filter.matches(item)) {
                    newDisplayed.add(item)
                }
            }
        }
        setDisplayedItems(newDisplayed)
    }

    open fun setSearchQuery(query: String) {
        this.searchQuery = query
        updateHandler.post {
            filterBySearch()
        }
    }

    private fun applyFilters() {
        var itemList: MutableList<T> = mutableListOf()

        // A single NoFilter leaves the full source displayed. Otherwise each source item is added
        // once for every selected filter it matches.
        if ((selectedFilters!!.size == 1) && selectedFilters!![0] is NoFilter) {
            itemList = this.sourceItems
        } else {
            for (item in sourceItems) {
                for (filter in selectedFilters!!) {
                    if (filter.matches(item)) {
                        itemList.add(item)
                    }
                }
            }
        }
        setDisplayedItems(itemList)
    }

    fun applyFilterAndSorter(
        filter: Predicate2<T>,
        sorter: Pair<BaseSorter<T>, Boolean>
    ) {
        setSorterState(sorter)
        applyFilter(filter)
    }

    fun applyFilter(baseFilter: Predicate2<T>) {
        // Cancels any pending submission so the list built for the new filter replaces it.
        updateHandler.removeCallbacks(applyFilterTask)
        CoroutineScope(Dispatchers.Main).launch {
            onFilterApplied(true)
        }
        if (selectedFilters == null) selectedFilters = mutableListOf()
        postFiltersUpdate(mutableListOf(baseFilter))
    }

    /**
     * Sorts displayedItems in place and schedules the debounced submit; when createSorter returns
     * null, nothing is sorted or scheduled.
     */
    fun dispatchSortedResult() {
        getSorterPair()?.let { pair ->
            pair.first?.let { sorter ->
                sorter.sortList(
                    displayedItems,
                    pair.second
                )
            }
            scheduleDelayedDispatch()
        }
    }

    /**
     * Submits a copy, so later edits to displayedItems on the update thread don't change the list
     * the differ holds; finalizeList is skipped while search is active.
     */
    private val applyFilterTask = Runnable {
        submitList(if (isSearchActive()) {
            ArrayList(displayedItems)
        } else finalizeList(ArrayList(displayedItems)))
    }

    /**
     * The delay, in milliseconds, grows with the list size: 120 items wait 200 ms, 900 items wait
     * 800 ms, and fewer than 50 wait none.
     */
    fun getDebounceDelay(): Long {
        val size = displayedItems.size
        return when {
            size < 50 -> 0
            size in 50..150 -> 200
            size in 151..250 -> 300
            size in 251..800 -> 500
            else -> 800
        }
    }

    /**
     * Each call cancels the previous pending submit, so a burst of updates produces a single
     * submit after the last one.
     */
    fun scheduleDelayedDispatch() {
        updateHandler.removeCallbacks(applyFilterTask)
        updateHandler.postDelayed(applyFilterTask, getDebounceDelay())
    }

    fun replaceSourceItems(newItems: List<T>) {
        updateList(false, sourceItems, newItems)
    }

    fun refreshList() {
        applyFilters()
        filterDisplayed(false)
    }

    /**
     * Does nothing unless search is active. An empty query appends the source items missing from
     * displayedItems after the current ones. Otherwise it keeps every source item matching the
     * query, in source order, without regard to the selected filters.
     */
    fun filterBySearch() {
        if (isSearchActive()) {
            val newDisplayed = mutableListOf<T>()
            if (searchQuery.isEmpty()) {
                val list = ArrayList(sourceItems)
                list.removeAll(displayedItems)
                displayedItems.addAll(list)
                newDisplayed.addAll(displayedItems)
            } else {
                for (item in sourceItems) {
                    item?.let {
                        if (it.doesSearchPresent(searchQuery)) {
                            newDisplayed.add(it)
                        }
                    }
                }
            }
            setDisplayedItems(newDisplayed)
        }
    }

    /**
     * Runs on the update thread. When search is active, filterBySearch replaces the sorted list
     * and reschedules the submit, which cancels the one just scheduled.
     */
    private val submitTask = Runnable {
        replaceSourceItems(pendingItems)
        refreshList()
        dispatchSortedResult()

        // Re-apply search while search is active
        if (isSearchActive()) {
            filterBySearch()
        }
    }

    /**
     * getLooper waits until the thread's looper exists. The default filters are then posted at the
     * front of the queue, so they run before any later task.
     */
    init {
        updateThread.start()
        updateThread.priority = 10
        updateHandler = Handler(updateThread.looper)
        postFiltersUpdate(createFilterList())
    }

    /**
     * Drops queued work so that only the latest list is processed; submitTask reads pendingItems
     * when it runs.
     */
    fun updatePendingItems(data: List<T>) {
        updateHandler.removeCallbacks(submitTask)
        updateHandler.removeCallbacks(applyFilterTask)
        pendingItems = data
        updateHandler.post(submitTask)
    }

    protected fun setDisplayedItems(newItems: List<T>) {
        updateList(true, displayedItems, newItems)
    }

    /**
     * Refills the target list in place, so references to it stay valid; only updates to the
     * displayed list schedule a submit.
     */
    protected fun updateList(showState: Boolean, targetList: MutableList<T>?, newItems: List<T>) {
        targetList?.clear()
        targetList?.addAll(newItems)
        if (showState) scheduleDelayedDispatch()
    }

    fun postFiltersUpdate(filters: MutableList<Predicate2<T>>) {
        updateHandler.postAtFrontOfQueue {
            setSelectedFilters(filters)
            refreshList()
            dispatchSortedResult()
        }
    }

    /**
     * Caches the first non-null pair; a null result from createSorter is requested again on the
     * next call.
     */
    fun getSorterPair() = sorterState ?: createSorter().also {
        setSorterState(it)
    }

    protected fun setSorterState(baseSorter: Pair<BaseSorter<T>, Boolean>?) {
        this.sorterState = baseSorter
    }

    protected open fun isSearchActive() = searchActive

    protected open fun setSearchActive(isSearchActive: Boolean) {
        this.searchActive = isSearchActive
    }

    protected fun setSelectedFilters(selectedFilters: MutableList<Predicate2<T>>?) {
        this.selectedFilters = selectedFilters
    }

    protected open fun createFilterList(): MutableList<Predicate2<T>> {
        return createDefaultFilters()
    }

    fun createDefaultFilters(): MutableList<Predicate2<T>> {
        val filterList = mutableListOf<Predicate2<T>>()
        filterList.add(NoFilter())
        return filterList
    }

    protected abstract fun onFilterApplied(resetFilter: Boolean)

    protected abstract fun createDiffCallback(): DiffUtil.ItemCallback<T>

    protected abstract fun createSorter(): Pair<BaseSorter<T>, Boolean>?

    protected abstract fun getLayoutResId(viewType: Int): Int

    protected abstract fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<T>

    /**
     * Counts the differ's committed list, so rows appear only after a submit completes.
     */
    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val t: T? = differ.currentList[position]
        t?.let {
            holder.bindItem(it)
        }
    }

    /**
     * Called from the update thread; it switches to the main thread for the differ, and the commit
     * callback reports onFilterApplied(false).
     */
    open fun submitList(list: List<T>) {
        CoroutineScope(Dispatchers.Main).launch {
            differ.submitList(list) {
                CoroutineScope(Dispatchers.Main).launch {
                    onFilterApplied(false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return if (viewType == nullViewType) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_null_view, parent, false)
            EmptyViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(getLayoutResId(viewType), parent, false)
            createViewHolder(view, viewType)
        }
    }

    class UpdateThread : HandlerThread("Update Thread")
}
