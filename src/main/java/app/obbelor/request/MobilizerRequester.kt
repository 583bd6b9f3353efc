/*
 * Each call enqueues a Retrofit request on the injected service and turns its answer into a
 * MobilizerEvent on the default EventBus, so results reach subscribers rather than return values.
 * The lock and unlock commands share CommandCallback, which is set up with their success and
 * failure keys.
 */
package app.obbelor.request

import app.network.callback.ApiCallback
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.taltazo.model.SuccessMessageResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Sends the vehicle lock (immobilise) and unlock (mobilise) commands and asks for their state.
 * Every answer is posted as a MobilizerEvent.
 */
class MobilizerRequester(private val apiService: HttpApiService) {

    fun requestImmobilization(vehicleId: Long) {
        apiService.immobilizeVehicle(vehicleId).enqueue(CommandCallback("on_immob_req_success", "on_immob_req_failure"))
    }

    fun requestMobilization(vehicleId: Long) {
        apiService.mobilizeVehicle(vehicleId).enqueue(CommandCallback("on_mob_req_success", "on_mob_req_failure"))
    }

    /** A null id asks nothing. */
    fun requestMobilizerStatus(vehicleId: Long?) {
        if (vehicleId == null) return
        apiService.getMobilizerStatus(vehicleId).enqueue(object : ApiCallback<MobilizerStatusResponse>() {
            override fun handleSuccess(call: Call<MobilizerStatusResponse>, response: Response<MobilizerStatusResponse>) {
                // A null body or null data posts nothing.
                response.body()?.data?.let {
                    EventBus.getDefault().post(MobilizerEvent("get_mobilizer_status_success", it))
                }
            }

            override fun handleFailure(call: Call<MobilizerStatusResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Holds the event keys for one command, so the same callback posts either the on_immob or the
     * on_mob events.
     */
    private class CommandCallback(private val success: String, private val failure: String) :
        ApiCallback<SuccessMessageResponse>() {
        override fun handleSuccess(call: Call<SuccessMessageResponse>, response: Response<SuccessMessageResponse>) {
            if (response.isSuccessful) {
                EventBus.getDefault().post(MobilizerEvent(success, response.body()?.message))
            } else {
                EventBus.getDefault().post(MobilizerEvent(failure, response.message()))
            }
        }

        override fun handleFailure(call: Call<SuccessMessageResponse>, t: Throwable) {
            // For a refused request, ApiCallback passes a throwable whose message is the error
            // body's "message" or the status text; for a network failure, it is the exception's
            // own message.
            EventBus.getDefault().post(MobilizerEvent(failure, t.message))
        }
    }
}
