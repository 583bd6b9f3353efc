/*
 * Shows a vehicle's passbook for a time range: a single list that mixes timeline entries and
 * geofence alerts, with four tabs that filter it. fetchData asks FleetRepository for both data
 * sets, and the results come back as PassbookEvent messages on the default EventBus, which is
 * registered only between ON_START and ON_STOP. Each response is turned into PassbookItems on a
 * background coroutine and appended to the shared events list. Once both responses have arrived,
 * onDataReceived works out the per-tab counts and, on the main thread, updates the tab titles, the
 * adapter and the loader and no-data views. reloadData(true) must come first, because it creates
 * the adapter and tabs before the first fetch.
 */
package com.ixlevio.vehicle1.passbook

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BooleanCallback
import app.analytics.AnalyticsConstants
import app.di3.ComponentFactory
import app.theme.ViewUtils
import app.fleet.repository.FleetRepository
import app.vehicle.analytics.MixpanelEventLogger
import app.history.error.PassbookEvent
import app.passbook.PassbookItem
import app.core.vehicle.passbook.SupportedEvents
import app.core.vehicle.passbook.adapter.PassbookAdapter
import app.core.vehicle.passbook.filter.AlertsFilter
import app.core.vehicle.passbook.filter.AllFilter
import app.core.vehicle.passbook.filter.StatusFilter
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.common.widget.LocoTabLayoutPrimaryIndicator
import com.ixlevio.common.widget.LocoTextView
import com.ixlevio.vehicle1.history.geofencehistorymodel.Alert
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse
import com.ixlevio.vehicle1.history.timelineresponsemodel.Timeline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.EnumSet
import javax.inject.Inject

/**
 * vehicleId and passbookType are vars because updateVehicle replaces them, and view must already
 * contain every child view looked up below, since they are all resolved during construction.
 */
class PassbookController(
    private var vehicleId: Long,
    private val view: View,
    private var passbookType: PassbookType
) : LifecycleObserver {

    /**
     * The two flags are cleared by fetchData and set by the response coroutines; only when both
     * are true do the counts refresh and the no-data view become possible.
     */
    private var alertsReceived: Boolean = false
    private var timelineReceived: Boolean = false
    /**
     * These counts keep the values from the last fetch in which both responses arrived, and tab
     * selection uses them to decide whether to show the no-data view.
     */
    private var movingCount: Int = 0
    private var stoppedCount: Int = 0
    private var alertsCount: Int = 0
    /**
     * Set by reloadData and setPendingFetch, and read only by fetchIfRequested.
     */
    private var pendingFetch: Boolean = false

    private val tag = "PassbookController"

    @Inject
    lateinit var fleetRepository: FleetRepository

    /**
     * Stays null until setupRecyclerView runs, and every use goes through ?. so updates made
     * before then are skipped.
     */
    private var passbookAdapter: PassbookAdapter? = null
    /**
     * Each response replaces these lists as a whole, and the count helpers read them after both
     * responses have arrived.
     */
    private var alerts: List<Alert> = ArrayList()
    private var timelines: List<Timeline> = ArrayList()
    // The timeline and the alerts are added from two background coroutines at once.
    private var events: MutableList<PassbookItem> = java.util.Collections.synchronizedList(mutableListOf())
    /**
     * Holds the eventType of every SupportedEvents constant; the All and Alerts filters and
     * getFilteredAlerts all use it.
     */
    private val supportedEventTypes: List<String> = buildSupportedEventTypes()

    // Injection runs before the context and view references below are assigned.
    init {
        subscribeToEvents()
    }

    private var context = view.context

    private val tabLayout: TabLayout =
        view.findViewById<LocoTabLayoutPrimaryIndicator>(R.id.passbook_tab_layout)
    private val recyclerView: RecyclerView = view.findViewById(R.id.vehicle_passbook_recycler)
    private val noDataView: View = view.findViewById(R.id.passbook_event_no_data_view)
    private val loaderLayout: LinearLayout = view.findViewById(R.id.vehicle_passbook_loader_ll)
    private val noDataDescription: TextView =
        view.findViewById<LocoTextView>(R.id.passbook_no_data_description_line_tv)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ComponentFactory.getInstance().release()
    }

    /**
     * The isRegistered check keeps EventBus from rejecting a second registration of the same
     * subscriber.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveVehicleTimeLineData(vehicleDetailEventBus: PassbookEvent) {
        // Events tagged with another PassbookType are dropped, so only responses for this
        // controller's type are handled.
        if (vehicleDetailEventBus.getPassbookEntry() == passbookType) {
            when (vehicleDetailEventBus.getMessage()) {
                "timeline_data_received" -> {
                    // Delivery happens on the main thread, so building the items is moved off it;
                    // the timeline and alert responses can run in parallel.
                    CoroutineScope(Dispatchers.Default).launch {
                        val response = vehicleDetailEventBus.getObject() as TimeLineResponse
                        // If the response has no timeline, no items are added and timelines keeps
                        // its old value, but the flag below is still set.
                        response.timeline?.let {
                            timelines = it.toList()
                            it.forEach { timeline ->
                                events.add(PassbookItem(timeline, null))
                            }
                        }
                        // The lock makes setting a flag and checking both flags one step, so the
                        // coroutine that finishes second sees both true; for example, alerts
                        // finish first and find nothing to do, then the timeline finishes and
                        // triggers the UI update.
                        synchronized(this@PassbookController) {
                            timelineReceived = true
                            onDataReceived()
                        }
                    }
                }
                "geofence_history_data_received" -> {
                    CoroutineScope(Dispatchers.Default).launch {
                        val response = vehicleDetailEventBus.getObject() as GeofenceHistory
                        response.alerts?.let {
                            alerts = it.toList()
                            it.forEach { alert -> events.add(PassbookItem(null, alert)) }
                        }
                        synchronized(this@PassbookController) {
                            alertsReceived = true
                            onDataReceived()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun onDataReceived() {
        // Does nothing until both responses for the current fetch have arrived.
        if (timelineReceived && alertsReceived) {
            movingCount = getTimelinesByStatus("Moving").size
            stoppedCount = getTimelinesByStatus("Stopped").size
            alertsCount = getFilteredAlerts().size
            // Tab titles, the adapter and the views are touched only on the main dispatcher
            // because the caller runs on a background thread.
            CoroutineScope(Dispatchers.Main).launch {
                setTabTitle(1, getStringResource(R.string.passbook_movements), movingCount)
                setTabTitle(2, getStringResource(R.string.passbook_stoppage), stoppedCount)
                setTabTitle(3, getStringResource(R.string.passbook_alerts), alertsCount)

                passbookAdapter?.updatePendingItems(events)
                updateViewVisibility(events.isNotEmpty())
                ViewUtils.hide(loaderLayout)
            }
        }
    }

    /**
     * Builds the vehicle component for the current vehicleId and injects fleetRepository, and
     * updateVehicle calls it again so that the repository follows a new vehicle.
     */
    private fun subscribeToEvents() {
        ComponentFactory.getInstance().createVehicleComponent(vehicleId, context)
            .inject(this)
    }


    private fun buildSupportedEventTypes(): List<String> {
        val supportedEventTypes = ArrayList<String>()
        EnumSet.allOf(SupportedEvents::class.java).forEach { supportedEvent ->
            supportedEventTypes.add(supportedEvent.eventType)
        }
        return supportedEventTypes
    }

    /**
     * Adds four tabs whose order must match positions 0 to 3 in onTabSelected and setTabTitle;
     * calling it again would add duplicate tabs, which is why reloadData only calls it while the
     * adapter is null.
     */
    fun setupTabs() {
        tabLayout.apply {
            addTab(newTab().apply {
                text = getStringResource(R.string.passbook_all)
            }, true)
            addTab(newTab().apply {
                text = getStringResource(R.string.passbook_movements)
            })
            addTab(newTab().apply { text = getStringResource(R.string.passbook_stoppage) })
            addTab(newTab().apply { text = getStringResource(R.string.passbook_alerts) })
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tab 0 decides visibility from the whole events list, while the other tabs
                    // use the counts from the last completed fetch.
                    when (tab.position) {
                        0 -> {
                            passbookAdapter?.applyFilter(AllFilter(supportedEventTypes))
                            updateViewVisibility(events.isNotEmpty())
                            logScreenView(AnalyticsConstants.EntityTypes.getAllTabEvent())
                        }
                        1 -> {
                            passbookAdapter?.applyFilter(StatusFilter("Moving"))
                            updateViewVisibility(movingCount != 0)
                            logScreenView(AnalyticsConstants.EntityTypes.getMovementsTabEvent())
                        }
                        2 -> {
                            passbookAdapter?.applyFilter(StatusFilter("Stopped"))
                            updateViewVisibility(stoppedCount != 0)
                            logScreenView(AnalyticsConstants.EntityTypes.getStoppageTabEvent())
                        }
                        3 -> {
                            passbookAdapter?.applyFilter(AlertsFilter(supportedEventTypes))
                            updateViewVisibility(alertsCount != 0)
                            logScreenView(AnalyticsConstants.EntityTypes.getAlertsTabEvent())
                        }
                        else -> {
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        passbookAdapter = PassbookAdapter(events, layoutManager, object : BooleanCallback {
            override fun onResult(result: Boolean) {
                // A true result always shows the loader, and a false result hides it only once at
                // least one response has arrived; with neither arrived, a false result still
                // leaves the loader shown.
                if (result || alertsReceived || timelineReceived) {
                    ViewUtils.setVisible(loaderLayout, result)
                } else {
                    ViewUtils.show(loaderLayout)
                }
            }
        })
        recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = passbookAdapter
            itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * Calling with show false only clears pendingFetch, while show true sets up the list and tabs
     * on first use and then starts a fetch with the loader visible.
     */
    fun reloadData(show: Boolean, startTime: Long, endTime: Long) {
        pendingFetch = show
        if (show) {
            if (passbookAdapter == null) {
                setupRecyclerView()
                setupTabs()
            }
            events.clear()
            ViewUtils.show(loaderLayout)
            fetchData(startTime, endTime)
        }
    }

    fun setPendingFetch(pending: Boolean) {
        pendingFetch = pending
    }

    fun fetchIfRequested(startTime: Long, endTime: Long) {
        if (pendingFetch) {
            fetchData(startTime, endTime)
        }
    }

    /**
     * Needs fleetRepository to be injected already. It clears the items and both flags before
     * requesting, so onDataReceived waits for the two new responses instead of reusing stale ones,
     * and it reselects the All tab.
     */
    fun fetchData(startTime: Long, endTime: Long) {
        events.clear()
        passbookAdapter?.updatePendingItems(events)
        alertsReceived = false
        timelineReceived = false
        tabLayout.getTabAt(0)?.select()
        fleetRepository.fetchGeofenceHistoryForPassbook(
            vehicleId,
            startTime,
            endTime,
            passbookType
        )
        fleetRepository.fetchVehicleTimeline(
            vehicleId,
            startTime,
            endTime,
            passbookType
        )
    }


    /**
     * Only swaps the vehicle and type and reinjects the repository; no data is fetched until a
     * fetch method is called.
     */
    fun updateVehicle(newVehicleId: Long, passbookType: PassbookType) {
        this.passbookType = passbookType
        this.vehicleId = newVehicleId
        subscribeToEvents()
    }

    private fun updateViewVisibility(visible: Boolean) {
        // An empty list shows the no-data view only after both responses have arrived, so no such
        // view flashes while loading, and the description line appears only for HISTORY.
        if (!visible && alertsReceived && timelineReceived) {
            ViewUtils.show(noDataView)
            ViewUtils.hide(recyclerView)
            ViewUtils.setVisible(
                noDataDescription,
                passbookType == PassbookType.HISTORY
            )
        } else {
            ViewUtils.hide(noDataView)
            ViewUtils.show(recyclerView)
        }
    }

    private fun getTimelinesByStatus(status: String): List<Timeline> {
        val list: MutableList<Timeline> = ArrayList()
        for (timeline in timelines) {
            // Only exact, case-sensitive matches are kept; the callers pass "Moving" and
            // "Stopped", the same strings the StatusFilter tabs use.
            if (timeline?.movementStatus == status) list.add(timeline)
        }
        return list
    }

    fun getFilteredAlerts(): List<Alert> {
        val list: MutableList<Alert> = ArrayList()
        for (alert in alerts) {
            // Alerts whose eventType is not among the supported types are left out of the Alerts
            // count.
            if (supportedEventTypes.contains(alert?.eventType)) list.add(alert)
        }
        return list
    }

    private fun logScreenView(tabType: String) {
        // The when covers both PassbookType values, so every tab selection is logged with a label
        // that depends on the type.
        when (passbookType) {
            PassbookType.LIVE_DATA -> {
                MixpanelEventLogger.trackFilterEvent(
                    AnalyticsConstants.EntityTypes.getLiveDataEventName(),
                    "Live View",
                    tabType
                )
            }
            PassbookType.HISTORY -> {
                MixpanelEventLogger.trackFilterEvent(
                    AnalyticsConstants.EntityTypes.getHistoryEventName(),
                    "Vehicle History Passbook",
                    tabType
                )
            }
        }
    }

    private fun setTabTitle(position: Int, title: String, count: Int) {
        // For example, a title "X" with count 3 becomes "X (3)"; a position with no tab is skipped
        // through ?.
        val tabTitle = "$title ($count)"
        tabLayout.getTabAt(position)?.text = tabTitle
    }

    private fun getStringResource(resourceId: Int): String =
        view.context.getString(resourceId)

    /**
     * The type routes EventBus responses, chooses the analytics label and decides whether the
     * no-data description is shown.
     */
    enum class PassbookType { HISTORY, LIVE_DATA }
}
