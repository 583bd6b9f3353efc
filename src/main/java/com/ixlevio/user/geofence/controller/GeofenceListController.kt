package com.ixlevio.user.geofence.controller

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.analytics.AnalyticsEvents
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.geofence.search.GeofenceEvent
import app.geofence.search.GeofenceListPresenter
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixlevio.R
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This class is used to control the buttons, progress bars, label and internet bar of the geofence list
 * in response to geofence events.
 * @param dataFactory provides the selected geofence for editing
 */
class GeofenceListController (view: View, private val dataFactory: GeofenceListPresenter)  {

    @BindView(R.id.internet_bar)
    lateinit var internetBar: LinearLayout

    @BindView(R.id.progress_bar_bottom)
    lateinit var progressBarBottom: ProgressBar

    @BindView(R.id.progress_bar_center)
    lateinit var progressBarCenter: ProgressBar

    @BindView(R.id.label)
    lateinit var label: TextView

    @BindView(R.id.fab_add_geofence)
    lateinit var addGeofence: FloatingActionButton

    @BindView(R.id.edit_geofence)
    lateinit var editGeofence: CardView

    var context: Context? = null

    @BindView(R.id.bottom_sheet)
    lateinit var bottomSheet: LinearLayout

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * Declared above the init block so the views are bound before setupListeners attaches click
     * listeners; Kotlin initializes in textual order.
     */
    private val unbinder = ButterKnife.bind(this, view)

    /**
     * After binding the views, injects the dependencies, registers for geofence events
     * and sets up the click listeners.
     */
    init {
        // activityNavigator is only read inside the click listeners, so it must be injected before
        // the first click.
        ComponentFactory.getInstance().getGeofenceComponent().inject(this)
        registerEventBus()
        setupListeners()
    }

    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * This is an observer for geofence events that updates the views of the geofence list.
     *
     * @param geofenceEvent is the object containing the type of event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(geofenceEvent: GeofenceEvent) {
        // Messages not listed here, such as the bottom sheet's expand and collapse requests, are
        // ignored. Each show event makes a single view visible, while hide_progress clears both
        // progress bars at once.
        when (geofenceEvent.message) {

            // Geofence create button is shown
            "show_add_button" -> {
                // show_add_button and hide_add_button are posted by the bottom sheet callback when
                // the sheet collapses or expands.
                addGeofence.show()
            }

            // geofence create button is removed
            "hide_add_button" -> {
                addGeofence.hide()
            }

            // internet is available
            "internet_available" -> {
                internetBar.visibility = View.GONE
            }
            // internet is unavailable
            "internet_unavailable" -> {
                internetBar.visibility = View.VISIBLE
            }
            // progress shown in the center or at the bottom of the list
            "show_center_progress" -> {
                progressBarCenter.visibility = View.VISIBLE
            }
            "show_bottom_progress" -> {
                progressBarBottom.visibility = View.VISIBLE
            }

            // label shown when there is no geofence
            "show_label_no_geofence" -> {
                label.visibility = View.VISIBLE
            }
            "hide_label_no_geofence" -> {
                label.visibility = View.GONE
            }

            "hide_progress" -> {
                progressBarCenter.visibility = View.GONE
                progressBarBottom.visibility = View.GONE
            }

            "show_edit_button" -> {
                editGeofence.visibility = View.VISIBLE
            }

            "hide_edit_button" -> {
                editGeofence.visibility = View.GONE
            }
        }


    }

    /**
     * Add button takes the user to create geofence mode.
     */
    fun setupAddButton() {
        addGeofence.setOnClickListener {
            AnalyticsEvents.logEvent("Geofence_Create")
            // A null geofence with the add title opens the editor for creating a new geofence.
            activityNavigator.openGeofenceEditor(null, R.string.title_add_geofence)
        }
    }

    /**
     * Edit button takes the user to the geofence editor with the selected geofence.
     */
    fun setupEditButton() {
        editGeofence.setOnClickListener {
            AnalyticsEvents.logEvent("Geofence_Edit_Geofence")
            // selectedGeofence is read when the card is tapped, not when the listener is set, so
            // it reflects the latest selection.
            activityNavigator.openGeofenceEditor(
                    dataFactory.selectedGeofence,
                    R.string.title_edit_geofence
            )

        }
    }

    /**
     * Set up [View.OnClickListener] to all the necessary eg create or edit geofence
     */
    fun setupListeners() {
        setupAddButton()
        setupEditButton()
    }

    /**
     * Unregistering stops further event delivery; otherwise EventBus keeps holding this controller
     * and its views.
     */
    fun destroy(){
        unbinder.unbind()
        unregisterEventBus()
    }
}
