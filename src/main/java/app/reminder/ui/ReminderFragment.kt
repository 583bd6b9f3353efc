/*
 * Shows one vehicle's reminders and turns the reminder dialogs' bus requests into HTTP calls for
 * it. onCreateView injects reminderHttpService, builds the list with an empty adapter and wires
 * the three add buttons. onStart subscribes to the bus before fetching, and onStop unsubscribes,
 * so replies are handled only while the fragment is started. onReminderEvent routes every event by
 * its message: received lists refill the adapter, failures show a toast, requests go to the
 * service, and a successful update starts a fresh fetch.
 */
package app.reminder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.manager.PermissionManager
import app.di3.ComponentFactory
import app.error2.AppError
import app.main.request.event.RequestEvent
import app.shared.bus.event.DataEvent
import app.theme.EventBusUtils
import com.ixlevio.R
import com.ixlevio.reminder.adapter.ReminderFragmentAdapter
import com.ixlevio.reminder.dialog.ExpiryReminderDialog
import com.ixlevio.reminder.dialog.OtherReminderDialog
import com.ixlevio.reminder.dialog.ServiceReminderDialog
import com.ixlevio.reminder.model.Reminder
import com.ixlevio.reminder.service.ReminderHttpService
import com.ixlevio.reminder.service.model.otherexpiry.ReminderAddUpdateRequest
import com.ixlevio.reminder.service.model.otherexpiry.ReminderEditUpdateRequest
import com.ixlevio.reminder.service.model.service.ServiceReminderAddRequest
import com.ixlevio.reminder.service.model.service.ServiceReminderUpdateRequest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The vehicle's reminders tab: the list (a tap opens the reminder, read-only first), the add buttons
 * for the three kinds, and the requests the reminder dialogs and rows post, sent for this vehicle.
 */
class ReminderFragment : Fragment() {

    /**
     * Set by the inject call at the top of onCreateView. The fragment lifecycle runs that before
     * onStart, which is the first use here.
     */
    lateinit var reminderHttpService: ReminderHttpService
    private var adapter: ReminderFragmentAdapter? = null
    /**
     * Read from the arguments on every use. requireArguments throws if the fragment was built
     * without arguments; a bundle without the key yields 0.
     */
    private val vehicleId: Long get() = requireArguments().getLong(VEHICLE_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run first, since the click handlers, onStart and onReminderEvent all rely on
        // reminderHttpService.
        ComponentFactory.getInstance().getComponent().inject(this)
        val view = inflater.inflate(R.layout.fragment_reminder, container, false)
        val list = view.findViewById<RecyclerView>(R.id.reminder_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Starts empty; showReminders fills it once a "reminders_received" event arrives.
        adapter = ReminderFragmentAdapter(ArrayList(), childFragmentManager)
        list.adapter = adapter
        // A null permissionsConfig or a false flag both fail the == true test, which hides the add
        // bar.
        val canWrite = PermissionManager.getInstance().permissionsConfig?.vehRemWrite == true
        view.findViewById<View>(R.id.add_reminder_bar).visibility = if (canWrite) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.add_expiry_reminder).setOnClickListener {
            // The dialog is hosted by childFragmentManager, the same manager given to the adapter.
            ExpiryReminderDialog.newInstance(null, true, true).show(childFragmentManager, "expiry_dialog")
        }
        view.findViewById<View>(R.id.add_service_reminder).setOnClickListener {
            ServiceReminderDialog.newInstance(null, true, true).show(childFragmentManager, "service_dialog")
        }
        view.findViewById<View>(R.id.add_other_reminder).setOnClickListener {
            OtherReminderDialog.newInstance(null, true, true).show(childFragmentManager, "other_dialog")
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Registered before the fetch so that a reply posted on the bus finds this subscriber.
        EventBusUtils.registerSubscriber(this)
        // Runs on every start, so returning to the screen reloads the list.
        reminderHttpService.fetchReminders(vehicleId)
    }

    override fun onStop() {
        super.onStop()
        // Events posted after this point are not delivered here, and the list keeps what it last
        // showed.
        EventBusUtils.unregisterSubscriber(this)
    }

    // The dialogs post their requests as DataEvent or RequestEvent; both are handled alike.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataEvent(event: DataEvent) = onReminderEvent(event)

    /**
     * MAIN thread mode runs both handlers on the main thread, which onReminderEvent needs because
     * it touches views and shows toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestEvent(event: RequestEvent) = onReminderEvent(event)

    /**
     * The List<Reminder> cast is unchecked at runtime; an element of another type fails only once
     * the adapter uses it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onReminderEvent(event: AppError) {
        val data = event.getObject()
        // Messages not listed are ignored. The hard casts throw ClassCastException when data has
        // another type, while the toast branch falls back to reminder_err when data is not a
        // String. "reminder_updated" refetches rather than patching the list.
        when (event.getMessage()) {
            "reminders_received" -> showReminders(data as List<Reminder>)
            "reminders_declined", "reminder_update_failed" ->
                Toast.makeText(context, data as? String ?: getString(R.string.reminder_err), Toast.LENGTH_SHORT).show()
            "reminder_updated" -> reminderHttpService.fetchReminders(vehicleId)
            "send_expiry_add_reminder_request" -> reminderHttpService.addReminder(vehicleId, data as ReminderAddUpdateRequest)
            "service_remidner_add_with_expiry" -> reminderHttpService.addServiceReminder(vehicleId, data as ServiceReminderAddRequest)
            "send_edted_reminder_request" -> reminderHttpService.editReminder(data as ReminderEditUpdateRequest)
            "send_edted_service_reminder_request" -> reminderHttpService.editServiceReminder(data as ServiceReminderUpdateRequest)
            "delete_reminder" -> reminderHttpService.deleteReminder(data as Long)
        }
    }

    private fun showReminders(reminders: List<Reminder>) {
        // Returns without change when the event arrives while no view exists.
        val view = view ?: return
        adapter?.setItems(reminders)
        // An empty list shows no_reminders_tv; any item hides it.
        view.findViewById<TextView>(R.id.no_reminders_tv).visibility = if (reminders.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The single key shared by newInstance and the vehicleId getter.
         */
        private const val VEHICLE_ID = "vehicle_id"

        @JvmStatic
        fun newInstance(vehicleId: Long): ReminderFragment =
            ReminderFragment().apply { arguments = Bundle().apply { putLong(VEHICLE_ID, vehicleId) } }
    }
}
