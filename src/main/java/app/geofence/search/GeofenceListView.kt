/*
 * Shows a presenter's geofences in a RecyclerView and connects the list to other screens through
 * EventBus. Construction registers on the bus and builds the list. Tapping a row makes it the
 * presenter's selected geofence, scrolls it to the top and posts messages for the map, the bottom
 * sheet and the keyboard. Scrolling down to the bottom asks the presenter for another page, and
 * the `fetching` flag blocks further requests until a "hide_progress" event clears it. Incoming
 * bus messages change the selection, refresh the adapter and show or hide the edit button by
 * posting more messages; dispose() unregisters.
 */
package app.geofence.search

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import com.ixlevio.user.geofence.adapter.GeofenceRecyclerAdapter
import com.ixlevio.user.geofence.model.Geofence
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GeofenceListView(
    private val rvGeofences: RecyclerView,
    private val context: Context,
    private val geofencesDataFactory: GeofenceListPresenter
) {

    /**
     * Assigned only in setupList, which init runs, so the event handlers below can use it once
     * construction finishes.
     */
    private lateinit var geofenceRecyclerAdapter: GeofenceRecyclerAdapter

    /**
     * True from a page request until the next "hide_progress" event arrives; only the paging
     * scroll listener reads it.
     */
    private var fetching = false

    /**
     * A nested class rather than an inner one, so it holds no reference to this view; it only logs
     * when a scroll enters the settling (fling) state.
     */
    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            //log scroll event
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                AnalyticsEvents.logEvent("Geofence_Item_Scroll")
            }
        }
    }

    fun setupList() {
        geofenceRecyclerAdapter = GeofenceRecyclerAdapter(
            geofencesDataFactory.geofences,
            object : GeofenceSelectListener<Geofence> {
                override fun onItemSelected(item: Geofence, position: Int) {
                    AnalyticsEvents.logEvent("Geofence_Item")
                    geofencesDataFactory.selectedGeofence = item
                    // The cast works because setupList installs a LinearLayoutManager before any
                    // row can be tapped; offset 0 puts the tapped row at the top edge of the list.
                    val layoutManager = rvGeofences.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(position, 0)
                    //set MAP FRAGMENT  Properties
                    EventBus.getDefault()
                        .post(GeofenceEvent("set_data_on_map", item))
                    //colapse botton sheet
                    EventBus
                        .getDefault()
                        .post(GeofenceEvent("collapse_bottomsheet"))
                    //hide keyboard
                    EventBus
                        .getDefault()
                        .post(GeofenceEvent("hide_soft_keyboard"))
                }
            }
        )
        // Scroll listeners added this way accumulate, so this logging listener and the paging
        // listener added below are both called on every scroll.
        rvGeofences.addOnScrollListener(ScrollListener())
        val layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        rvGeofences.layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecoration(rvGeofences.context, layoutManager.orientation)
        rvGeofences.addItemDecoration(dividerItemDecoration)
        rvGeofences.adapter = geofenceRecyclerAdapter
        rvGeofences.isNestedScrollingEnabled = true
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // measuring itself again on each update.
        rvGeofences.setHasFixedSize(true)
        rvGeofences.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false only at the bottom, and dy > 0 limits this to
                // downward motion. No page is requested while one is awaited, so one fling
                // requests the next page only once.
                if (!recyclerView.canScrollVertically(1)
                    && dy > 0
                    && !fetching
                ) {
                    fetching = true
                    geofencesDataFactory.fetchGeofences()
                }
            }
        })
    }


    /**
     * Property initializers above run first in textual order, so `fetching` is already false when
     * setupList attaches the paging listener.
     */
    init {
        register()
        setupList()
    }

    /**
     * Without this call EventBus keeps a reference to this object and keeps delivering events to
     * it after the list is gone.
     */
    fun dispose() {
        unregister()
    }

    fun register() {
        EventBus.getDefault().register(this)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery runs the handler on the Android main thread, so it can touch the adapter and
     * RecyclerView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: GeofenceEvent) {
        // Messages not matched here are ignored. "show_default_selected" takes the first geofence
        // and selects it in the presenter, on the map (through "set_data_on_map") and in the
        // adapter, so all three agree.
        when (event.message) {
            "show_default_selected" -> {
                //getting default selected item
                val item = geofencesDataFactory.geofences[0]
                //setting item as selected geofence
                geofencesDataFactory.selectedGeofence = item
                //Sending selected event
                EventBus
                    .getDefault()
                    .post(GeofenceEvent("set_data_on_map", item))
                //set adapter with 0th position item as selected
                geofenceRecyclerAdapter.selectedPosition = 0
                //Sending EVENT FOR EDIT BUTTON
                EventBus.getDefault().post(GeofenceEvent("show_edit_button"))

            }
            // Posted when a page request answers, with success or failure.
            "hide_progress" -> fetching = false
            "no_search_result_found" -> {
                //send event for edit button
                EventBus.getDefault().post(GeofenceEvent("hide_edit_button"))
            }

            "refresh_visible_list" -> {
                // This redraws every row. The edit button then follows list emptiness: for
                // example, 3 geofences post "show_edit_button" and 0 post "hide_edit_button".
                geofenceRecyclerAdapter.notifyDataSetChanged()
                if (geofencesDataFactory.geofences.size > 0) {
                    //Sending EVENT FOR EDIT BUTTON
                    EventBus.getDefault().post(GeofenceEvent("show_edit_button"))
                } else {
                    EventBus.getDefault().post(GeofenceEvent("hide_edit_button"))
                }
            }

        }
    }


}
