package app.driver.inject.bind

import android.content.Context
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.data.manager.DriverManager
import app.di3.ComponentFactory
import app.error2.AppError
import app.base2.BaseSearchFragment
import app.driver.data.DriverDataManager
import app.driver.radio.RadioDriverAdapter
import com.ixlevio.R
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.initlializer.notify.DriverManagerNotifier
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Manages driver search and list display within the driver selection dialog.
 * Handles search view configuration, driver list filtering, and adapter management.
 */
class DriverSearchPresenter(
    selectedDriverId: Long,
    recyclerView: RecyclerView,
    addUnselectDriver: Boolean
) : BaseSearchFragment<DriverModel>() {
    private var searchView: SearchView? = null
    private var adapter: RadioDriverAdapter? = null
    private val scrollListener = ScrollListener()
    private val addUnselectDriver: Boolean
    private var driverList: MutableList<DriverModel> = ArrayList()
    private val selectedDriverId: Long
    lateinit var driversHttpApiService: DriverDataManager
    private val context: Context
    private var searchQuery: String? = null
    private val recyclerView: RecyclerView

    /**
     * Constructor that initializes the presenter with required dependencies and starts fetching drivers.
     *
     * @param selectedDriverId  ID of the currently selected driver
     * @param recyclerView      RecyclerView to display the driver list
     * @param addUnselectDriver Whether to include an "Unselect Driver" option
     */
    init {
        this.context = recyclerView.context
        this.selectedDriverId = selectedDriverId
        this.addUnselectDriver = addUnselectDriver
        this.recyclerView = recyclerView
        // Injection must run before fetchAllDrivers, because driversHttpApiService is lateinit and
        // would throw if read first.
        ComponentFactory.getInstance().getComponent().inject(this)
        driversHttpApiService.fetchAllDrivers()
    }

    /**
     * Binds a SearchView to this presenter and applies necessary styling and listeners.
     *
     * @param searchView The SearchView to bind
     */
    fun bindSearchView(searchView: SearchView) {
        this.searchView = searchView
        styleSearchView()
        setupSearchListener()
    }

    /**
     * Specifies the event notifier used for driver data updates.
     *
     * @return A DriverManagerNotifier instance for updating driver UI
     */
    override fun getMessageEvent(): AppError {
        return DriverManagerNotifier("update_driver_ui")
    }

    /**
     * Called when driver data is ready to be displayed.
     * Updates the driver list and refreshes the adapter.
     */
    override fun onDataReady() {
        val driverList = DriverManager.getInstance().getDataList()
        updateDriverList(driverList)

        // The adapter stays null until setupRecyclerView runs in reloadDrivers, so data arriving
        // before then is not shown.
        adapter?.setItems(this.driverList)
        val query = searchQuery
        // The query is re-applied only while search is active. Otherwise it is reset to "".
        if (query != null && isSearchActive) {
            adapter?.setSearchQuery(query)
        } else {
            searchQuery = ""
        }
    }

    /**
     * Attaches the query text listener to the bound SearchView.
     */
    private fun setupSearchListener() {
        searchView?.setOnQueryTextListener(createQueryListener())
    }

    /**
     * Custom ScrollListener that tracks analytics events when scrolling the driver list.
     */
    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only SETTLING counts, so one event is logged per fling and none for a plain drag.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                AnalyticsEvents.logEvent("Mileage_scroll")
            }
        }
    }

    /**
     * Reloads the driver list and rebinds the SearchView.
     * Called when driver data is refreshed.
     */
    fun reloadDrivers() {
        val driverList = DriverManager.getInstance().getDataList()
        this.updateDriverList(driverList)
        // Each reload builds a new adapter seeded with the selectedDriverId from construction.
        this.setupRecyclerView(this.recyclerView)
        // Rebinding re-applies the hint, the text size and the query listener.
        searchView?.let { this.bindSearchView(it) }
    }

    /**
     * Configures the SearchView with custom styling including hint text and text size.
     */
    private fun styleSearchView() {
        searchView?.queryHint = context.getString(R.string.vehicel_search_title)
        // This assumes the SearchView's internal layout nests the text field at these child
        // indexes. Each `as` cast throws if it does not. searchView is non-null here because it is
        // only reached from bindSearchView.
        val searchTextView =
            (((searchView?.getChildAt(0) as LinearLayout)
                .getChildAt(2) as LinearLayout)
                .getChildAt(1) as LinearLayout)
                .getChildAt(0) as AutoCompleteTextView
        searchTextView.textSize = 14f
    }

    /**
     * Event handler that responds to driver data update events.
     *
     * @param event The event containing driver data state change information
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DriverManagerNotifier) {
        // Any other message is ignored.
        when (event.message) {
            "notify_driver_manager_refreshed_success" -> {
                this.reloadDrivers()
            }

            else -> {}
        }
    }

    /**
     * Updates the driver list, optionally adding an "Unselect Driver" option.
     *
     * @param driverList Complete list of available drivers
     */
    private fun updateDriverList(driverList: MutableList<DriverModel>) {
        // The cast throws if the data manager returns a MutableList that is not an ArrayList.
        this.driverList = driverList as ArrayList<DriverModel>
        if (addUnselectDriver) {
            val unselectDriverModel = DriverModel()
            unselectDriverModel.name = context.getString(R.string.unselect_driver)
            // -1 marks this row. A selectedId of -1 in the adapter checks it.
            unselectDriverModel.setUniqueId(-1)
            // Index 0 keeps the unselect option at the top of the list.
            this.driverList.add(0, unselectDriverModel)
        }
    }

    /**
     * Initializes the RecyclerView with the radio driver adapter and
     * scroll listener.
     *
     * @param recyclerView The RecyclerView to setup
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = RadioDriverAdapter(selectedDriverId, driverList)
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                this.context,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        recyclerView.setAdapter(adapter)
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Handles search query changes and updates the adapter accordingly.
     *
     * @param query The current search query text
     */
    override fun onQueryChanged(query: String) {
        searchQuery = query
        // An empty query ends the search rather than filtering for "".
        if (query.isNotEmpty()) {
            this.setSearchActive(true)
        } else {
            clearSearch()
        }
        // The enabled flag is set before the query, so the adapter filters under the current
        // state.
        adapter?.setSearchEnabled(this.isSearchActive)
        adapter?.setSearchQuery(query)
    }

    /**
     * No specific view setup required for this presenter.
     */
    override fun setupViews() {
    }
}
