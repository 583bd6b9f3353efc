/*
 * Every method only enqueues an asynchronous Retrofit call and returns at once; callers learn the
 * outcome solely through events posted on the default EventBus. Adding, editing and deleting all
 * share UpdateCallback, so a subscriber cannot tell from the event name which of these calls
 * produced it.
 */
package com.ixlevio.reminder.service

import app.network.callback.ApiCallback
import app.shared.bus.event.DataEvent
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.reminder.model.Reminder
import com.ixlevio.reminder.service.model.otherexpiry.ReminderAddUpdateRequest
import com.ixlevio.reminder.service.model.otherexpiry.ReminderEditUpdateRequest
import com.ixlevio.reminder.service.model.otherexpiry.ReminderUpdateResponse
import com.ixlevio.reminder.service.model.service.ServiceReminderAddRequest
import com.ixlevio.reminder.service.model.service.ServiceReminderUpdateRequest
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * A vehicle's reminders. The list arrives as DataEvent "reminders_received" (or "reminders_declined"
 * with the message); an add, edit or delete as "reminder_updated" (the reply) or
 * "reminder_update_failed" (the message).
 */
class ReminderHttpService(private val apiService: HttpApiService) {

    fun fetchReminders(vehicleId: Long) {
        apiService.getReminders(vehicleId).enqueue(object : ApiCallback<List<Reminder>>() {
            override fun handleSuccess(call: Call<List<Reminder>>, response: Response<List<Reminder>>) {
                // Retrofit leaves body null for an error response, so in that case
                // reminders_declined is posted with the HTTP status message instead of a list.
                val body = response.body()
                EventBus.getDefault().post(
                    if (body != null) DataEvent("reminders_received", body)
                    else DataEvent("reminders_declined", response.message())
                )
            }

            override fun handleFailure(call: Call<List<Reminder>>, throwable: Throwable) {
                // The throwable's message may be null, so the declined event can carry null.
                EventBus.getDefault().post(DataEvent("reminders_declined", throwable.message))
            }
        })
    }

    fun addReminder(vehicleId: Long, request: ReminderAddUpdateRequest) =
        apiService.addReminder(vehicleId, request).enqueue(UpdateCallback())

    fun addServiceReminder(vehicleId: Long, request: ServiceReminderAddRequest) =
        apiService.addServiceReminder(vehicleId, request).enqueue(UpdateCallback())

    /**
     * The reminder id for the request path is read from the request, so it must be set before
     * calling.
     */
    fun editReminder(request: ReminderEditUpdateRequest) =
        apiService.editReminder(request.id, request).enqueue(UpdateCallback())

    fun editServiceReminder(request: ServiceReminderUpdateRequest) =
        apiService.editServiceReminder(request.id, request).enqueue(UpdateCallback())

    fun deleteReminder(reminderId: Long) =
        apiService.deleteReminder(reminderId).enqueue(UpdateCallback())

    /**
     * Holds no state, so a fresh instance per call is enough.
     */
    private class UpdateCallback : ApiCallback<ReminderUpdateResponse>() {
        override fun handleSuccess(call: Call<ReminderUpdateResponse>, response: Response<ReminderUpdateResponse>) {
            val body = response.body()
            // Success needs both a 2xx status and a body. Otherwise the server's messageList is
            // joined with ", ", so [Title required, Date invalid] becomes "Title required, Date
            // invalid". When there is no body or no list, the HTTP status message is used instead.
            EventBus.getDefault().post(
                if (response.isSuccessful && body != null) DataEvent("reminder_updated", body)
                else DataEvent("reminder_update_failed", body?.messageList?.joinToString() ?: response.message())
            )
        }

        override fun handleFailure(call: Call<ReminderUpdateResponse>, throwable: Throwable) {
            EventBus.getDefault().post(DataEvent("reminder_update_failed", throwable.message))
        }
    }
}
