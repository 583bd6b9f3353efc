/*
 * Turns a support query result into DriverActionEvents on the default EventBus: the decline
 * message with the error text, or "Unknown Error" when it is null, on failure, and the success
 * message on success.
 */
package support.request

import app.network.callback.ApiCallback
import app.drivers.actions.DriverActionEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class SupportQueryCallback: ApiCallback<JSONObject>() {
    override fun handleFailure(call: Call<JSONObject>, t: Throwable) {
        EventBus.getDefault().post(DriverActionEvent(DriverActionEvent.getQueryDeclinedMessage(),
                t.message ?: "Unknown Error" ))

    }

    override fun handleSuccess(call: Call<JSONObject>, response: Response<JSONObject>) {
        EventBus.getDefault().post(DriverActionEvent(DriverActionEvent.getQuerySuccessMessage()))

    }
}
