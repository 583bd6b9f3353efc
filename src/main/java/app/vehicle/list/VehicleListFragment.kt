/*
 * Hosts a vehicle list screen whose control is split between a VehicleHeaderHolder presenter and a
 * VehicleHeaderCallback. Once the activity is created, it builds a FilterView over the filters
 * layout, then the presenter, then launches a main-thread coroutine that loads tabs in the
 * background and builds the callback from them. Filter indices from HomeFilterListener become
 * presenter calls and analytics events, and search menu actions are forwarded to the presenter.
 * onDestroyView cancels the coroutine scope and releases the callback, so pending tab loads are
 * dropped with the view.
 */
package app.vehicle.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.EventTracker
import app.callback.VoidAction
import app.core.ErrorReporter
import app.landing.base.ui.BaseFragment
import app.home.di.HomeFilterListener
import app.renewal.dialog.RenewalDialogFragment
import app.ui.sheet.FilterView
import app.vehicle.manager.VehicleTabs
import com.ixlevio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import vehicle.header.VehicleHeaderCallback
import vehicle.header.VehicleHeaderHolder

class VehicleListFragment : BaseFragment(), HomeFilterListener {

    companion object {
        /**
         * Held in the companion, so the last chosen label is shared by all instances and outlives
         * a recreated fragment; it starts as the all-vehicles label.
         */
        private var filterLabel: String? = AnalyticsConstants.EntityTypes.filterAll()

        fun newInstance(): VehicleListFragment {
            return VehicleListFragment()
        }
    }

    private var presenter: VehicleHeaderHolder? = null
    private var callback: VehicleHeaderCallback? = null
    /**
     * Main-thread scope created in setupPresenter and cancelled in onDestroyView; it is null
     * outside that window, so launches through it are skipped.
     */
    private var viewScope: CoroutineScope? = null
    private var searchView: SearchView? = null
    var filterView: FilterView? = null
        private set

    private var hasLoaded = false
    // The first filter selection is the default one and is not tracked
    private var initialFilterSet: Boolean = false

    /**
     * setupFilters runs before setupPresenter so that filterView is set when the tab-loading
     * coroutine hands it to VehicleHeaderCallback; both read the view inflated in onCreateView
     * through requireView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupFilters()
        setupPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return setupUI(inflater, container, R.layout.fragment_vehicle_list)
    }

    /**
     * Cancelling the scope drops pending tab loads, and clearing callback turns later
     * notifyCallback and refreshList calls into no-ops instead of touching the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.unregisterBus()
        viewScope?.cancel()
        viewScope = null
        callback?.release()
        callback = null
    }

    override fun onMenuItemActionCollapse() {
        super.onMenuItemActionCollapse()
        if (isSafe) {
            presenter?.hideSearch()
        }
    }

    override fun onMenuItemActionExpand() {
        super.onMenuItemActionExpand()
        if (isSafe) {
            presenter?.showSearch()
        }
    }

    override fun onTabSelected(position: Int) {

    }

    /**
     * Each known index sets the analytics label, logs a named event and calls the matching
     * presenter filter; for example, index 11 picks the no-device label and showNoGpsVehicles. Any
     * other index gets the other label and is passed on to notifyPositionChanged.
     */
    override fun onFilterSelected(filterIndex: Int) {
        when (filterIndex) {
            3 -> {
                filterLabel = AnalyticsConstants.EntityTypes.filterAll()
                AnalyticsEvents.logEvent("Frag_Veh_Filter_All")
                presenter?.showAllVehicles()
            }
            4 -> {
                filterLabel = AnalyticsConstants.EntityTypes.filterRunning()
                AnalyticsEvents.logEvent("Frag_Veh_Filter_Running")
                presenter?.showRunningVehicles()
            }
            5 -> {
                filterLabel = AnalyticsConstants.EntityTypes.filterHalt()
                AnalyticsEvents.logEvent("Frag_Veh_Filter_Halt")
                presenter?.showStoppedVehicles()
            }
            10 -> {
                filterLabel = AnalyticsConstants.EntityTypes.filterNoData()
                AnalyticsEvents.logEvent("Frag_Veh_Filter_No_Data")
                presenter?.showDeviceOfflineVehicles()
            }
            11 -> {
                filterLabel = AnalyticsConstants.EntityTypes.filterNoDevice()
                AnalyticsEvents.logEvent("Frag_Veh_Filter_No_Device")
                presenter?.showNoGpsVehicles()
            }
            12 -> {
                filterLabel = AnalyticsConstants.EntityTypes.filterExpired()
                AnalyticsEvents.logEvent("Frag_Veh_Filter_Expired")
                presenter?.showExpiredVehicles()
            }
            else -> {
                filterLabel = AnalyticsConstants.EntityTypes.filterOther()
                presenter?.notifyPositionChanged(filterIndex)
            }
        }
        // The first non-null label only sets initialFilterSet, so the default selection made at
        // startup goes untracked; every later selection is sent to EventTracker.
        filterLabel?.let {
            if (initialFilterSet) {
                EventTracker.trackFilter("Vehicles", it)
            } else {
                initialFilterSet = true
            }
        }
    }

    /**
     * Returns true for every item, so all items count as handled; only the search item gets extra
     * setup and a tracked search event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            val searchView = item.actionView as SearchView
            // Lets the search field stretch across the full toolbar, shown expanded with its
            // magnifier icon removed and a custom close icon.
            searchView.maxWidth = Integer.MAX_VALUE
            val closeButton = searchView.findViewById(R.id.search_close_btn) as AppCompatImageView
            closeButton.setImageDrawable(resources.getDrawable(R.drawable.ic_search_close_black))
            searchView.setIconifiedByDefault(false)
            val icon = searchView.findViewById(R.id.search_mag_icon) as ImageView
            icon.setImageDrawable(null)
            EventTracker.trackSearch("Vehicles")
        }
        return true
    }

    /**
     * Asks the presenter to refresh each time the screen comes back to the foreground; presenter
     * stays null until onActivityCreated has run.
     */
    override fun onResume() {
        super.onResume()
        presenter?.refresh()
    }

    private fun markLoaded() {
        hasLoaded = true
    }

    override fun getScreenName(): String {
        return "Vehicles_All_Vehicles"
    }

    override fun setupController(view: View) {

    }

    fun showAllFilter() {

    }

    /**
     * If this runs before setupPresenter, presenter is still null, so the view is only stored here
     * and later passed to the VehicleHeaderHolder constructor.
     */
    override fun initSearch(searchView: SearchView) {
        this.searchView = searchView
        presenter?.attachSearchView(searchView)
    }

    private fun setupPresenter() {
        // The three actions let the holder open the renewal dialog, reload the tab subtitles and
        // mark the list as loaded.
        presenter = VehicleHeaderHolder(requireView(), searchView, VoidAction { showRenewalDialog() }, VoidAction { refreshList() }, VoidAction { markLoaded() }, childFragmentManager)
        viewScope = CoroutineScope(Dispatchers.Main)
        context?.let {
            viewScope?.launch {
                // The tabs load on a background dispatcher while the launched block stays on the
                // main thread, where the callback is built.
                val tabsJob = async(Dispatchers.Default) {
                    VehicleTabs.loadTabs(it)
                }
                try {
                    // Stops if the fragment is no longer added when the coroutine starts; an
                    // exception from loadTabs surfaces at await and is reported rather than
                    // thrown.
                    if (!isAdded) return@launch
                    val fragmentView = filterView
                    callback = VehicleHeaderCallback(this@VehicleListFragment,
                            fragmentView, tabsJob.await(), layoutInflater)
                } catch (e: Exception) {
                    ErrorReporter.logExceptionWithTimestamp(e)
                }
            }
        }

    }

    private fun setupFilters() {
        val llFilters = requireView().findViewById<LinearLayout>(R.id.ll_filters)
        filterView = FilterView(context, llFilters)
    }

    private fun refreshList() {
        context?.let {
            viewScope?.launch {
                val tabsJob = async(Dispatchers.Default) {
                    VehicleTabs.loadTabs(it)
                }
                // Does nothing until the first load in setupPresenter has built callback.
                callback?.updateSubtitles(tabsJob.await())
            }
        }
    }

    /**
     * Forwards the byte to the callback; this is a no-op before the tabs have loaded or after
     * onDestroyView.
     */
    fun notifyCallback(callbackType: Byte) {
        callback?.handleCallback(callbackType)
    }

    private fun showRenewalDialog() {
        RenewalDialogFragment.newInstance(null).show(childFragmentManager, "RENEWAL_DIALOG")
    }
}
