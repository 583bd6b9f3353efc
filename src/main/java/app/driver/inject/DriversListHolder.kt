/*
 * Runs the drivers screen: a list fed from DriverManager's data, a details card for the selected
 * driver, a search field that filters the adapter, an add button and an empty state. It registers
 * itself through ViewUtils in init and unregisters in onDestroy, and its main-thread @Subscribe
 * handlers drive the data flow. fetchDrivers asks DriverDataManager for data, a success notifier
 * makes refreshDrivers reload the list and select the first driver, and vehicle changes go out the
 * same way and come back as DriverEvent results that trigger another refresh and close the
 * progress dialog.
 */
package app.driver.inject

import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.data.manager.DriverManager
import app.data.manager.PermissionDataManager
import app.databinding2.ContentDriverIdCardBinding
import app.databinding2.ContentDriversBinding
import app.databinding2.FragmentDriversBinding
import app.di3.ComponentFactory
import app.driver.data.DriverDataManager
import app.drivers.events.DriverEvent
import app.drivers.list.DriverListAdapter
import app.drivers.sort.DriverNameSorter
import app.network.NetworkUtils
import app.theme.ViewUtils
import app.ui.base.FilterableAdapter
import dialogs.TintedProgressDialog
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.drivers.model.creation.ChangeDriverRequest
import com.ixlevio.initlializer.notify.DriverManagerNotifier
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DriversListHolder(val binding: FragmentDriversBinding, var searchView: SearchView?) : SwipeRefreshBaseViewHolder(binding.root) {
    val context = binding.root.context
    var drivers: List<DriverModel> = ArrayList()

    /**
     * Runs before the property initializers declared below, so injection must only fill lateinit
     * fields without initializers; searchAttached, adapter, progressDialog and the others would be
     * reset by their initializers afterwards.
     */
    init {
        ViewUtils.register(this)
        injectDependencies()
    }

    lateinit var contentBinding: ContentDriversBinding
    var searchAttached = false
    /**
     * Injected in the first init block; it must be set before the second block's reload() calls
     * fetchDrivers.
     */
    lateinit var driversHttpApiService: DriverDataManager
    var searchQuery: String? = null
    var hasQuery = false
    var selectedDriver: DriverModel? = null
    /**
     * Set only by createProgressDialog; until then every show and dismiss through ?. does nothing.
     */
    var progressDialog: TintedProgressDialog? = null
    var adapter: FilterableAdapter<DriverModel>? = null
    private var detailsCard: DriverDetailsCard? = null

    /**
     * Order matters: contentBinding is bound before the card and recycler use it, and both the
     * card and the adapter exist before refreshDrivers, which would otherwise skip setItems and
     * the first-driver selection silently.
     */
    init {
        contentBinding = ContentDriversBinding.bind(binding.root)
        val cardBinding = contentBinding.contentDriverIdCardLayout
        createDetailsCard(cardBinding)
        setupSwipeRefresh(binding.root)
        setupEmptyState()
        this.searchView = searchView
        setupRecycler()
        if (!searchAttached && searchView != null) {
            attachSearchView(searchView!!)
        }
        drivers = DriverManager.getInstance().dataList
        // Shows whatever DriverManager already holds, then reload() requests fresh data whose
        // success notifier calls refreshDrivers again.
        refreshDrivers()
        reload()
        setupFab()
    }


    fun setupRecycler() {
        // At this point drivers is still the empty ArrayList, because the DriverManager list is
        // read only after setupRecycler returns.
        adapter = DriverListAdapter(drivers)
        val layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false)
        contentBinding.driverRecycler.apply {
            this.layoutManager = layoutManager
            this.adapter = this@DriversListHolder.adapter
            addOnScrollListener(ScrollListener())
        }
    }

    fun styleSearchView() {
        searchView?.queryHint = context.getString(R.string.search_driver_query)
        // Walks the SearchView's internal layout down to its text field
        val searchBar = searchView?.getChildAt(0) as LinearLayout
        val searchEditFrame = searchBar.getChildAt(2) as LinearLayout
        val searchPlate = searchEditFrame.getChildAt(1) as LinearLayout
        val searchText = searchPlate.getChildAt(0) as AutoCompleteTextView
        searchText.textSize = 14f
    }


    fun attachSearchListener() {
        searchView?.setOnQueryTextListener(createQueryListener())
    }

    /**
     * When the list is empty the adapter and selection are left as they were and only the empty
     * state changes; otherwise selection resets to index 0 on every refresh, so after changing the
     * third driver's vehicle the card shows the first driver.
     */
    fun refreshDrivers() {
        this.drivers = DriverManager.getInstance().dataList
        updateEmptyState()
        if (drivers.isNotEmpty()) {
            adapter?.setItems(drivers)
            selectDriver(drivers[0])
        }
        setLoading(true)
        ViewUtils.show(contentBinding.layout)
    }

    /**
     * A non-empty list also ends the pull-to-refresh spinner; an empty one shows the empty view
     * with its action button.
     */
    fun updateEmptyState() {
        if (drivers.isEmpty()) {
            emptyStateView.show()
            emptyStateView.showActionButton()
        } else {
            hideRefreshing()
            emptyStateView.hide()
        }
    }


    fun setLoading(isLoading: Boolean) {
        // The adapter receives a (DriverNameSorter, flag) pair; how sections react is up to
        // FilterableAdapter.
        adapter?.updateSectionState(Pair(DriverNameSorter(), isLoading))
    }

    /**
     * Used by swipe-to-refresh and by every success result below; the spinner stays until
     * updateEmptyState or the failure handler hides it.
     */
    override fun onRefresh() {
        showRefreshing()
        fetchDrivers()
    }


    /**
     * Fetches without showing the refresh spinner.
     */
    fun reload() {
        fetchDrivers()
    }

    fun attachSearchView(searchView: SearchView) {
        this.searchView = searchView
        styleSearchView()
        attachSearchListener()
        // Prevents the init block from attaching a second time when attachSearchView was already
        // called.
        searchAttached = true
    }

    fun injectDependencies() {
        ComponentFactory.getInstance()
            .listInjector.inject(this)
    }

    fun fetchDrivers() {
        // Returns nothing; this class learns the outcome only through the DriverManagerNotifier
        // handlers below.
        driversHttpApiService.fetchAllDrivers()
    }

    fun createQueryListener(): SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {
            /**
             * Filters on every keystroke; returning true marks the query as handled by this
             * listener.
             */
            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                filterDrivers(newText)
                return true
            }

            override fun onQueryTextSubmit(newText: String): Boolean {
                searchQuery = newText
                filterDrivers(searchQuery)
                return true
            }
        }
    }

    fun filterDrivers(query: String?) {
        // Null or "" turns search off; "ra" turns it on with query "ra".
        hasQuery = query?.isNotEmpty() ?: false
        adapter?.setSearchEnabled(hasQuery)
        adapter?.setSearchQuery(query)
    }

    fun selectDriver(driver: DriverModel?) {
        // Kept so updateDriverVehicle knows which driver to move.
        selectedDriver = driver
        detailsCard?.setDriver(driver)
    }

    /**
     * A single shared listener; the add request carries no payload.
     */
    object AddDriverClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            EventBus.getDefault().post(DriverEvent("open_add_driver"))
        }


    }

    fun createDetailsCard(cardBinding: ContentDriverIdCardBinding) {
        detailsCard = DriverDetailsCard(cardBinding)
    }

    fun setupFab() {

        val addDriver = binding.addDriverFabLayout.fabButton
        // Checked once at setup; the failure handler may hide the button later regardless.
        if (PermissionDataManager.hasDriverWritePermission()) {
            addDriver.setOnClickListener(AddDriverClickListener)
            ViewUtils.show(addDriver)
        } else {
            ViewUtils.hide(addDriver)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemClickEvent(driversEventBus: DriverEvent) {
        // Messages are matched as plain strings and unknown ones are ignored; success results
        // refresh the list and close the dialog, failure results toast the payload string.
        when (driversEventBus.message) {
            "driver_layout_selected" -> {
                // The cast expects the payload to be a DriverModel or null.
                selectDriver(driversEventBus.`object` as DriverModel?)
            }

            "update_driver_success" -> {
                onRefresh()
                progressDialog?.dismiss()
            }

            "remove_driver_success" -> {
                onRefresh()
                progressDialog?.dismiss()
            }

            "remove_driver_failure" -> {
                ToastUtils.showShortToast(driversEventBus.`object` as String?)
                progressDialog?.dismiss()
            }

            "change_vehicle_success" -> {
                onRefresh()
                progressDialog?.dismiss()
            }

            "change_vehicle_failure" -> {
                ToastUtils.showShortToast(driversEventBus.`object` as String?)
                progressDialog?.dismiss()
            }

            "create_driver_success" -> {
                onRefresh()
                progressDialog?.dismiss()
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun driverEvents(events: DriverManagerNotifier) {
        // With a connection the permission message is shown, offline shows the no-internet texts;
        // either way the add button is hidden.
        when (events.message) {
            "notify_driver_manager_refreshed_failure" -> {
                if (NetworkUtils.isInternetConnected())
                    emptyStateView.setTexts(context.getString(R.string.you_do_not_have_permission), "", "")
                else
                    emptyStateView.setTexts(context.getString(R.string.no_internet), "", context.getString(R.string.connect_internet_to_view))
                emptyStateView.setImage(ContextCompat.getDrawable(context, R.drawable.ic_driver_gry_large))
                emptyStateView.show()
                hideRefreshing()
                ViewUtils.hide(binding.addDriverFabLayout.fabButton)
            }
        }
    }

    fun changeVehicle(vehicleId: Long) {
        // Shown before the request; it closes on a result event or, when nothing is sent, inside
        // updateDriverVehicle.
        progressDialog?.show()
        updateDriverVehicle(vehicleId)
    }

    fun updateDriverVehicle(vehicleId: Long) {
        // -1 removes the selected driver from its current vehicle
        if (vehicleId != (-1).toLong()) {
            // For vehicleId 42 this sends changeDriver(42) with the selected driver's uniqueId.
            driversHttpApiService.changeDriver(
                    vehicleId, ChangeDriverRequest(selectedDriver?.uniqueId?.toLong()))
        } else {
            if (selectedDriver?.vehicleId != null) {
                // For -1 with the driver on vehicle 7, removeDriver(7) is sent with the driver's
                // uniqueId.
                selectedDriver?.vehicleId?.toLong()?.let {
                    driversHttpApiService.removeDriver(
                            it,
                            ChangeDriverRequest(selectedDriver?.uniqueId?.toLong()))
                }
            } else {
                // No request goes out, so no result event will close the dialog; it is dismissed
                // here.
                progressDialog?.dismiss()
            }
        }
    }

    fun createProgressDialog(context: Context) {
        progressDialog = TintedProgressDialog(context).apply {
            setMessage(context.getString(R.string.sending_progress))
            // Not cancelable, so only the result handlers or updateDriverVehicle can close it
            // while a request runs.
            setCancelable(false)
        }
    }

    fun onDestroy() {
        // Pairs with the register call in init.
        ViewUtils.unregister(this)
    }

    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Logs once per fling, when scrolling enters the settling state.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                AnalyticsEvents.logEvent("Manage_Drivers_scroll")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: DriverManagerNotifier) {
        if (event.message == "notify_driver_manager_refreshed_success") {
            refreshDrivers()
        }
    }

    private fun setupEmptyState() {
        // The action text appears only with write permission; the view starts hidden and
        // updateEmptyState decides when to show it.
        emptyStateView.setTexts(
                context.getString(R.string.no_driver_added),
                "", if (PermissionDataManager.hasDriverWritePermission()) context.getString(R.string.add_new_driver) else ""
        )
        emptyStateView.setImage(ContextCompat.getDrawable(context, R.drawable.ic_driver_gry_large))
        emptyStateView.hide()
    }
}
