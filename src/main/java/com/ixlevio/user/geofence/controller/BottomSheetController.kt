package com.ixlevio.user.geofence.controller

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils
import app.geofence.search.GeofenceEvent
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This class is used to initialize and control the geofence list bottom sheet.
 */
class BottomSheetController(bottomSheet: View) {

    @BindView(R.id.bottom_sheet)
    lateinit var bottomSheet: LinearLayout

    @BindView(R.id.rv_geofence_list)
    lateinit var rvGeofences: RecyclerView

    @BindView(R.id.label_no_geofence)
    lateinit var noGeofenceLabel: TextView

    lateinit var bottomSheetBehavior: ImprovedBottomSheetBehavior<LinearLayout>

    /* peek height of the bottom sheet when collapsed **/
    val peekHeight = DimensionUtils.dpToPxInt(230f)

    /**
     * Declared above the init block so the views are bound before setupBottomSheet reads
     * bottomSheet; Kotlin runs property initializers and init blocks in textual order.
     */
    private val unbinder = ButterKnife.bind(this, bottomSheet)

    /**
     * Binds the views, sets up the bottom sheet behaviour and registers for geofence events.
     */
    init {
        setupBottomSheet()
        // Registered only after the behavior is set, because a delivered event calls setState on
        // bottomSheetBehavior, which throws while it is still uninitialized.
        registerEventBus()
    }

    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * This is an observer for geofence events that expands or collapses the bottom sheet.
     *
     * @param geofenceEvent is the object containing the type of event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(geofenceEvent: GeofenceEvent) {
        // Other messages on the shared GeofenceEvent bus are ignored here.
        when (geofenceEvent.message) {
            "expand_bottomsheet" -> {
                // expanded state
                bottomSheetBehavior.setState(3)
            }
            "collapse_bottomsheet" -> {
                // collapsed state
                bottomSheetBehavior.setState(4)
            }

        }
    }

    /**
     * Sets up bottom sheet behaviour
     */
    fun setupBottomSheet() {
        //set bottomSheetBehavior instance to get behaviour info about bottom sheet
        bottomSheetBehavior = ImprovedBottomSheetBehavior.from(bottomSheet)
        //set the peek height of bottom sheet with post method posting it on queue post layout rendering
        bottomSheet.post { bottomSheetBehavior.setPeekHeight(peekHeight) }
        bottomSheetBehavior.setBottomSheetCallback(BottomSheetCallback())
    }

    /**
     * EventBus keeps a reference to this controller until it is unregistered, so this must be
     * called when the sheet's screen goes away.
     */
    fun destroy() {
        unbinder.unbind()
        unregisterEventBus()
    }


    /**
     * Implementation of [ImprovedBottomSheetBehavior.Callback] which is used to observe collapsed or expanded state of
     * bottom sheet.
     */
    class BottomSheetCallback : ImprovedBottomSheetBehavior.Callback() {

        /**
         * Only the collapsed (4) and expanded (3) states post an event; intermediate states leave
         * the add button as it was.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when {
                //if it is collapsed then show the floating action button
                newState == 4 -> {
                    EventBus.getDefault().post(GeofenceEvent("show_add_button"))
                }
                //if its expanded then hide the floating action button
                newState == 3 -> {
                    EventBus.getDefault().post(GeofenceEvent("hide_add_button"))
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    }
}
