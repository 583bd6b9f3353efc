/*
 * Drives a screen where the user types vehicle numbers, which are collected as removable chips and
 * sent in one bulk request. Each typed number is length-checked, shown as an upper-case chip and
 * kept in addedVehicles. The done button and a resend event both pass that list to
 * httpApiService.sendBulkRequest. Results arrive as TaltazoManagerNotifier events on EventBus. On
 * success the returned numbers are stored, and the controller waits for a taltazo data refresh,
 * whose InitialisingEvent hides the progress bar and opens the success screen. The handlers fire
 * only between registerEventBus and unregisterEventBus.
 */
package app.taltazo.vehicle

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsEvents
import app.core.manager.DataFetcher
import app.core.manager.InitialisingEvent
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.util.ToastUtils
import app.vehicle.manager.VehicleFragmentDataManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.taltazo.ConfirmAddVehiclesDialog
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo.model.TaltazoBulkResponse
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
* This class handles the logic that is required by the view and represents the background operations
* of the View. All the initialization occurs in a constructor itself. Usually, only the logic for updating the view is present in this
* Controller.
*/
class VehicleBulkAddController(
    val view: View,
    val fragmentManager: FragmentManager,
    val context: Context
) {

    ///////////////////////////////////////////////////////////////////////////
    // View Items
    ///////////////////////////////////////////////////////////////////////////

    private val placeHolderView = view.findViewById<LinearLayout>(R.id.ll_placeholder)
    private val chipGroup = view.findViewById<ChipGroup>(R.id.chipGroup)
    private val addVehicleButton = view.findViewById<Button>(R.id.action_add_vehicle)
    private val doneButton = view.findViewById<Button>(R.id.button_done)
    private val vehicleNameInput = view.findViewById<AutoCompleteTextView>(com.quicktrack24.R.id.vehicle_number)
    private val progressBar = view.findViewById<ProgressBar>(com.quicktrack24.R.id.progress_bar)

    /**
     * Upper-case numbers in the order they were added, mirroring the chips; each chip's tag equals
     * one entry.
     */
    private val addedVehicles = ArrayList<String>()
    /**
     * Numbers taken from the last successful bulk response and handed to the success screen.
     */
    private val successVehicles = ArrayList<String>()

    /**
     * False only between a successful bulk request and the next taltazo refresh; this gates
     * navigation to the success screen.
     */
    private var isIdle: Boolean = true

    /**
     * Filled by the inject call in init and read when done is tapped or a resend event arrives.
     */
    @Inject
    lateinit var httpApiService: TaltazoHttpApiService

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Initialization Methods
    ///////////////////////////////////////////////////////////////////////////

    private fun setupListeners() {
        chipGroup.setChipSpacingVerticalResource(R.dimen.vertical_chip_spacing)
        addVehicleButton.setOnClickListener {
            addVehicleFromInput()
            AnalyticsEvents.logEvent("Add_vehicle_for_taltazo_add")
        }

        loadVehicleOptions()
        vehicleNameInput.setOnEditorActionListener(editorActionListener)
        doneButton.setOnClickListener(doneClickListener)
    }

    private fun loadVehicleOptions() {
        // Suggestions are loaded only once, here; if the data manager is not yet initialised, the
        // input gets no adapter.
        if (VehicleFragmentDataManager.getInstance().isInitialised) {
            val adapter = ArrayAdapter(
                context,
                R.layout.spinner_view,
                TaltaZoDataManager.getInstance().allVehiclesWithNoPendingTaltazoRequest
            )
            vehicleNameInput.setAdapter(adapter)
        }
    }

    /**
     * Adds the number only for the Done IME action, but logs the analytics event and returns true,
     * marking the action handled, for any action.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            addVehicleFromInput()
        }
        AnalyticsEvents.logEvent("Add_vehicle_for_taltazo_keyboard_done")
        true
    }

    /**
     * Sends every entry in addedVehicles, duplicates included; the outcome is reported only
     * through the bulk events below.
     */
    private val doneClickListener = View.OnClickListener {
        // Stays visible until a bulk result event or a taltazo refresh hides it.
        progressBar.visibility = View.VISIBLE
        httpApiService.sendBulkRequest(addedVehicles)
        AnalyticsEvents.logEvent("Add_vehicle_for_taltazo_done")
    }

    // Runs after the listeners above are created, since setupListeners() attaches them
    init {
        // Injection fills httpApiService and activityNavigator before any listener or handler can
        // read them.
        ComponentFactory.getInstance().getComponent().inject(this)
        setupListeners()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helper Methods
    ///////////////////////////////////////////////////////////////////////////

    private fun addVehicleFromInput() {
        val vehicleName = vehicleNameInput.text.toString().trim()
        if (isValidVehicleNumber(vehicleName)) {
            // The chip is added first because updatePlaceholderVisibility and updateDoneButton
            // both read chipGroup.childCount. Entering the same number twice yields two chips and
            // two list entries.
            chipGroup.addView(createChip(chipGroup, vehicleName))
            vehicleNameInput.setText("")
            updatePlaceholderVisibility()
            updateDoneButton()
            addedVehicles.add(vehicleName.toUpperCase())
        } else {
            ToastUtils.showToastResource(R.string.please_enter_valid_vehicle_number)
        }
    }

    private fun createChip(group: ChipGroup, text: String): Chip {
        val chip = Chip(context)
        chip.setChipDrawable(
            ChipDrawable.createFromResource(
                context, R.xml.item_truck_name_chip
            )
        )
        // Converts 8 dp to pixels; at a display density of 2.0, this gives 16 px.
        val horizontal =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, context.resources.displayMetrics)
                .toInt()
        chip.setPadding(horizontal, 0, horizontal, 0)
        chip.text = text.toUpperCase()
        // The tag holds the same upper-case string stored in addedVehicles, so the close handler
        // removes the matching entry; with duplicates, remove drops only the first one.
        chip.tag = text.toUpperCase()
        chip.setOnCloseIconClickListener {
            group.removeView(chip)
            addedVehicles.remove(chip.tag as String)
            updatePlaceholderVisibility()
            updateDoneButton()
        }
        return chip
    }

    private fun updateDoneButton() {
        // While no chip is present, done is disabled and dimmed to 30% opacity.
        if (chipGroup.childCount == 0) {
            doneButton.alpha = 0.3F
            doneButton.isEnabled = false
        } else {
            doneButton.isEnabled = true
            doneButton.alpha = 1F
        }
    }

    private fun updatePlaceholderVisibility() {
        if (chipGroup.childCount == 0) {
            placeHolderView.visibility = View.VISIBLE
        } else {
            placeHolderView.visibility = View.GONE
        }
    }

    private fun isValidVehicleNumber(number: String): Boolean {
        // Checks only the length, inclusive at both ends, after trimming: "MH12AB1234" (10
        // characters) passes and "AB123" (5) fails.
        return number.length >= MINVEHICLENUMBERLENGTH && number.length <= MAXVEHICLENUMBERLENGTH
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event Bus Handlers
    ///////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onBulkRequestEvents(event: TaltazoManagerNotifier) {
        // Runs on a background thread, so view changes are posted to the main thread with
        // view.post.
        when (event.message) {
            "bulk_request_successful" -> {
                // Cleared first so numbers from an earlier response do not mix into this one.
                successVehicles.clear()
                // Assumes the event carries a TaltazoBulkResponse; any other object throws
                // ClassCastException.
                successVehicles.addAll((event.`object` as TaltazoBulkResponse).message.success.values)
                // The progress bar stays up; onTaltazoDataRefresh hides it and navigates once data
                // is refreshed.
                isIdle = false
                // onTaltazoDataRefresh finishes the flow when a taltazo_manager_initialised event
                // arrives while isIdle is false.
                DataFetcher.getInstance().fetchIfNotInitialised()
            }
            "bulk_request_unsuccessful" -> {
                // On failure, the progress bar is hidden, data is fetched and the fragment is
                // closed, without opening the success screen.
                view.post(Runnable {
                    progressBar.visibility = View.GONE
                })
                DataFetcher.getInstance().fetchIfNotInitialised()
                EventBus.getDefault().post(TaltazoManagerNotifier("close_bulk_request_fragment"))
            }
            "send_bulk_request" -> {
                view.post(Runnable {
                    progressBar.visibility = View.VISIBLE
                })
                // Resends the current list, which may have changed since the last attempt.
                httpApiService.sendBulkRequest(addedVehicles)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaltazoDataRefresh(event: InitialisingEvent) {
        when (event.message) {
            "taltazo_manager_initialised" -> {
                // Refreshes that arrive while idle are ignored. After navigating, isIdle is reset
                // so a later refresh does not navigate again.
                if (!isIdle) {
                    progressBar.visibility = View.GONE
                    activityNavigator.navigateToTaltazoAddedSuccessScreen(
                        context,
                        successVehicles
                    )
                    isIdle = true
                    EventBus.getDefault().post(TaltazoManagerNotifier("close_bulk_request_fragment"))
                }
            }
        }
    }

    /**
     * Both TaltazoManagerNotifier subscribers get every such event, but each reacts to different
     * messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showDialogOrCloseBulkReqFragment(event: TaltazoManagerNotifier) {
        when (event.message) {
            "about_to close_bulk_request" -> {
                // Pending numbers need the user's confirmation before closing; with none, the
                // close is requested at once.
                if (addedVehicles.size > 0) {
                    ConfirmAddVehiclesDialog.newInstance().show(fragmentManager, "confirm_vehicle_dialog")
                } else {
                    EventBus.getDefault().post(TaltazoManagerNotifier("close_bulk_request_fragment"))
                }
            }
        }
    }

    companion object {
        /**
         * Inclusive bounds on the trimmed number length, used by isValidVehicleNumber.
         */
        const val MINVEHICLENUMBERLENGTH = 8
        const val MAXVEHICLENUMBERLENGTH = 28
    }
}
