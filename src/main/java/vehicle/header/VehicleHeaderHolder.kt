/*
 * Drives the vehicle screen's header and list. It builds the vehicle RecyclerView with
 * VehicleListAdapter, changes the adapter's filter from pie-chart slice taps and the public show*
 * calls, and passes SearchView queries to the adapter. EventBus messages reload the list from
 * VehicleManager and update an expiry banner, whose buttons start a WhatsApp chat or the renewal
 * flow. The constructor sets up the banner, the recycler and search right away, but the injected
 * fields are filled only by setupViews, which must run before startWhatsappChat. onStop
 * unregisters from EventBus and cancels any held call.
 */
package vehicle.header

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.base2.BaseSearchFragment
import app.callback.VoidAction
import app.dashboard.features.FeatureGate
import app.di3.ComponentFactory
import app.error2.AppError
import app.fleet.repository.FleetRepository
import app.provider.ActivityNavigator
import app.theme.hide
import app.theme.setVisible
import app.theme.show
import app.tracking.DashboardEventTracker
import app.vehicle.event.RefreshBannerEvent
import app.vehicle.filter.ExpiredVehicleFilter
import app.vehicle.filter.IntermediateVehicleFilter
import app.vehicle.filter.DeviceOfflineVehicleFilter
import app.vehicle.filter.NoFilter
import app.vehicle.filter.NoGpsVehicleFilter
import app.vehicle.filter.PositionFilter
import app.vehicle.filter.RunningVehicleFilter
import app.vehicle.filter.StoppedVehicleFilter
import app.vehicle.manager.VehicleManager
import app.vehicle.status.VehicleStatusHelper
import app.vehicle.viewholder.VehicleListAdapter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.ixlevio.R
import com.ixlevio.initlializer.notify.VehicleManagerNotifier
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class VehicleHeaderHolder(
    val rootView: View,
    private var searchView: SearchView?,
    private val openRenewalFlow: VoidAction,
    val refreshCallback: VoidAction,
    val showBanner: VoidAction,
    val fragmentManager: FragmentManager
) : BaseSearchFragment<Vehicle>(), OnChartValueSelectedListener {

    /**
     * Null until setupRecycler runs in init. Every filter and search call reaches it through ?.,
     * so those calls do nothing before then.
     */
    private var adapter: VehicleListAdapter? = null

    /**
     * Records that a SearchView has been wired up; init checks it before attaching the one passed
     * to the constructor.
     */
    private var searchAttached: Boolean = false




    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var fleetRepository: FleetRepository

    private var pendingCall: Call<*>? = null


    /**
     * Taken from rootView at construction and used for every string lookup, toast and navigation
     * call.
     */
    private val context = rootView.context

    lateinit var whatsappNumber: String
    lateinit var whatsappMessage: String

    /**
     * Runs in this order at construction: the banner from the current expiry counts, then the
     * recycler and adapter, then the search view if one was passed.
     */
    init {
        updateBannerCounts()
        setupRecycler()
        if (!searchAttached) {
            searchView?.let { attachSearchView(it) }
        }


    }


    /**
     * Sets the hint and sets the query text size to 14 by walking the SearchView's children at
     * indices 0, 2, 1 and 0. The casts expect LinearLayouts down to an AutoCompleteTextView and
     * throw if the structure differs; the first cast also throws when searchView is null.
     */
    private fun setSearchTextSize() {
        searchView?.queryHint = context.getString(R.string.vehicel_search_title)
        val llSearch = searchView?.getChildAt(0) as LinearLayout
        val llSearch1 = llSearch.getChildAt(2) as LinearLayout
        val llSearch2 = llSearch1.getChildAt(1) as LinearLayout
        val text = llSearch2.getChildAt(0) as AutoCompleteTextView
        text.setTextSize(14f)

    }


    /**
     * Matches a slice label against the status strings, ignoring case. Off and halt both show
     * stopped vehicles, and a label that matches none leaves the filter unchanged.
     */
    private fun handleVehicleStatus(status: String) {
        when {
            status.equals(context.getString(R.string.intermediate_status), true) -> {
                showIntermediateVehicles()
            }

            status.equals(context.getString(R.string.off_status), true) -> {
                showStoppedVehicles()

            }

            status.equals(context.getString(R.string.halt_status), true) -> {
                showStoppedVehicles()

            }

            status.equals(context.getString(R.string.running_status), true) -> {
                showRunningVehicles()

            }

        }
    }

    fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Cancels any request stored in pendingCall; when it is null there is nothing to cancel.
        pendingCall?.cancel()
    }

    override fun getMessageEvent(): AppError =
        VehicleManagerNotifier("update_vehicle_ui")

    /**
     * The flag means search has focus, so true hides the action widget and false shows it.
     */
    private fun setActionWidgetVisible(searchViewFocused: Boolean) {
        val mainLL = rootView.findViewById<View>(R.id.action_widget)
        mainLL?.setVisible(!searchViewFocused)
    }


    /**
     * Replaces the stored SearchView, restyles it and installs the query listener, then marks
     * search as attached.
     */
    fun attachSearchView(searchView: SearchView) {
        this.searchView = searchView
        setSearchTextSize()
        setupSearchListener()
        searchAttached = true
    }

    /**
     * Each show* method swaps the adapter's filter for a new instance; NoFilter restores the full
     * list.
     */
    fun showAllVehicles() {

        adapter?.applyFilter(NoFilter())

    }

    fun showDeviceOfflineVehicles() {
        adapter?.applyFilter(DeviceOfflineVehicleFilter())
    }

    fun showExpiredVehicles() {


        adapter?.applyFilter(ExpiredVehicleFilter())

    }

    fun showIntermediateVehicles() {

        adapter?.applyFilter(IntermediateVehicleFilter())

    }

    fun showNoGpsVehicles() {

        adapter?.applyFilter(NoGpsVehicleFilter())

    }

    fun showRunningVehicles() {

        adapter?.applyFilter(RunningVehicleFilter())

    }

    fun showStoppedVehicles() {

        adapter?.applyFilter(StoppedVehicleFilter())

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataEvent(datamanagerEvent: AppError) {
        when (datamanagerEvent.message) {
            "notify_vehicle_manager_refreshed" -> onDataReady()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceived(vehicleListEventBus: RefreshBannerEvent) {
        when (vehicleListEventBus.message) {
            "refresh_banner_data" -> {
                // refresh_banner_data expects a Pair of expired and nearing-expiry Int counts; any
                // other payload makes these casts throw.
                val pair = vehicleListEventBus.`object` as Pair<*, *>
                showBannerCounts(pair.first as Int, pair.second as Int)
            }

            "psot_request_call_recieved" -> Toast.makeText(
                context,
                context.getString(R.string.req_received),
                Toast.LENGTH_SHORT
            ).show()

            "psot_request_call_declined" -> Toast.makeText(
                context,
                vehicleListEventBus.`object` as String?,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * The placeholder image shows only when VehicleManager holds no vehicles: a size of 0 shows it
     * and a size of 3 hides it. The action widget stays hidden while search is active, and after
     * that the adapter receives the manager's list.
     */
    override fun onDataReady() {
        val promoImage = rootView.findViewById<ImageView>(R.id.placeholder)
        promoImage?.setVisible(VehicleManager.getInstance().dataList.size == 0)
        if (isSearchActive) {
            rootView.findViewById<View>(R.id.action_widget)?.hide()
        } else {
            rootView.findViewById<View>(R.id.action_widget)?.show()
        }
        updateAdapterData()

    }


    fun getOpenRenewalFlow(): VoidAction {
        return openRenewalFlow
    }

    /**
     * Reads the counts in the order (expired, nearing), the same order showBannerCounts takes
     * them.
     */
    private fun updateBannerCounts() {
        val pair = VehicleManager.getInstance().getExpiryCounts()
        val expiredCount = pair.first
        val nearingCount = pair.second
        showBannerCounts(expiredCount, nearingCount)
    }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The lambda receives the adapter's filter visibility flag and mirrors it on ll_loader.
        // That view must exist in rootView, because it is looked up without ?.
        adapter = VehicleListAdapter(
            VehicleManager.getInstance().dataList, fragmentManager, layoutManager
        ) {
            rootView.findViewById<LinearLayout>(
                R.id.ll_loader
            ).setVisible(it)
        }
        // Animations are turned off and the size is fixed. Each setting looks up the RecyclerView
        // again and is skipped if the view is missing.
        rootView.findViewById<RecyclerView>(R.id.vehicle_recycler)?.itemAnimator = null
        rootView.findViewById<RecyclerView>(R.id.vehicle_recycler)?.setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.vehicle_recycler)?.layoutManager = layoutManager
        rootView.findViewById<RecyclerView>(R.id.vehicle_recycler)?.adapter = adapter
    }

    private fun setupSearchListener() {
        searchView?.setOnQueryTextListener(
            createQueryListener()
        )

    }

    /**
     * Forwards each query to the adapter unchanged.
     */
    override fun onQueryChanged(query: String) {
            adapter?.let { it.setSearchQuery(query) }
        }

    /**
     * Order: clear the query, take the adapter out of search, reload the list, then show the
     * action widget again.
     */
    fun hideSearch() {

        clearSearch()
        adapter?.setSearchActive(false)
        onDataReady()
        setActionWidgetVisible(false)
    }

    fun showSearch() {
        enableSearch()
        adapter?.setSearchActive(true)
        // Sends an empty query so the adapter starts the search from no text instead of an earlier
        // query.
        onQueryChanged("")
        AnalyticsEvents.logEvent("Frag_Veh_Search")

        setActionWidgetVisible(true)

    }

    fun refresh() {
        onDataReady()
    }

    /**
     * The entry is expected to be a PieEntry, and its label picks the filter through
     * handleVehicleStatus; a null entry does nothing.
     */
    override fun onValueSelected(pe: Entry?, highlight: Highlight) {
        pe?.let {
            val details = "Value: " + pe.y + ", index: " + highlight.x +
                    " label " + (pe as PieEntry).label +
                    ", DataSet index: " + highlight.dataSetIndex
            val label = pe.label
            handleVehicleStatus(label)
        }
    }

    override fun onNothingSelected() {}

    /**
     * Filters the list by the given position through PositionFilter.
     */
    fun notifyPositionChanged(position: Int) {
        adapter?.applyFilter(PositionFilter(position))
    }

    override fun setupViews() {
        ComponentFactory.getInstance().getAppComponent().inject(this)
    }

    /**
     * Loads the message and number from resources into the lateinit fields on each call, then
     * hands them to the navigator.
     */
    fun startWhatsappChat() {
        whatsappMessage = context.resources.getString(R.string.whatsapp_message)
        whatsappNumber = context.resources.getString(R.string.Whatsapp_number)
        activityNavigator.openWhatsappChat(whatsappNumber, whatsappMessage, context)


    }

    /**
     * refreshCallback runs before the adapter receives the manager's current list.
     */
    fun updateAdapterData() {
        refreshCallback.execute()
        adapter?.updatePendingItems(VehicleManager.getInstance().dataList)
    }

    /**
     * The banner shows only if at least one count is positive and the general_chat_with_us feature
     * is on: counts (2, 0) with the feature on show it, and (0, 0) hides it. The click listeners
     * are replaced on every call. The WhatsApp card and the request button are shown only when
     * general_vehicle_renewal is also on.
     */
    private fun showBannerCounts(expiredCount: Int, nearingCount: Int) {
        if ((expiredCount > 0 || nearingCount > 0) && (FeatureGate.getInstance()
                .isFeatureEnabled("general_chat_with_us"))
        ) {
            showBanner.execute()
            rootView.findViewById<LinearLayout>(R.id.no_vehicle_layout)?.show()
            rootView.findViewById<TextView>(R.id.notifying_text)?.text = VehicleStatusHelper
                .describeExpiryCounts(expiredCount, nearingCount, context.resources
                )
            (rootView.findViewById(R.id.chat_on_whatsapp) as CardView?)?.setOnClickListener {
                AnalyticsEvents.logEvent("Frag_Veh_Expiry_banner_whatsapp_request")
                DashboardEventTracker.trackEvent(
                    "Vehicles",
                    AnalyticsConstants.EntityTypes.getWhatsappEntity()
                )
                startWhatsappChat()
            }
            (rootView.findViewById(R.id.btn_request_now) as Button?)?.setOnClickListener {
                openRenewalFlow.execute()
                DashboardEventTracker.trackEvent(
                    "Vehicles",
                    AnalyticsConstants.EntityTypes.getRequestNowEntity()
                )
            }
            rootView.findViewById<CardView>(R.id.chat_on_whatsapp)?.setVisible(
                FeatureGate.getInstance().isFeatureEnabled(
                    "general_vehicle_renewal"
                )
            )
            rootView.findViewById<Button>(R.id.btn_request_now)?.setVisible(
                FeatureGate.getInstance().isFeatureEnabled(
                    "general_vehicle_renewal"
                )
            )
        } else {
            rootView.findViewById<LinearLayout>(R.id.no_vehicle_layout)?.hide()

        }
    }


}
