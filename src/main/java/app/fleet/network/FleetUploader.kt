/*
 * Sends fleet onboarding data asynchronously through HttpApiService and reports the outcome as a
 * FleetUploadEvent on the default EventBus, since uploadFleet returns nothing. A success event
 * carries the response body, and a failure event carries the error message or, if that is null,
 * the throwable's string form.
 */
package app.fleet.network

import app.fleet.model.FleetModel
import app.fleet.model.FleetUploadEvent
import app.network.callback.ApiCallback
import com.ixlevio.network.http.service.HttpApiService
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class FleetUploader(val httpApiService: HttpApiService) {

    fun uploadFleet(fleetModel: FleetModel) {
        httpApiService.uploadFleetOnboardData(fleetModel).enqueue(UploadCallback())
    }


    /**
     * Nested rather than inner, so the callback holds no reference to the uploader.
     */
    class UploadCallback : ApiCallback<ResponseBody>() {
        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            EventBus.getDefault().post(FleetUploadEvent(FleetUploadEvent.uploadSuccessEvent,
                    response.body()!!))
        }

        override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
            EventBus.getDefault().post(FleetUploadEvent(FleetUploadEvent.uploadFailureEvent,
                    t.message ?: t.toString()))
        }

    }

}
