/*
 * Sends a service request form through the HTTP service and reports the outcome only on the
 * default EventBus, never as a return value. uploadForm enqueues the call with an UploadCallback,
 * and each of its two handlers posts a FormResponseEvent. The event carries a success tag with the
 * response body, or a failure tag with the Throwable.
 */
package app.requestform

import app.network.callback.ApiCallback
import vehicle.form.model.FormResponseEvent
import vehicle.form.model.FormUploadObj
import com.ixlevio.network.http.service.HttpApiService
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class FormUploader(val httpApiService: HttpApiService) {

    fun uploadForm(formUploadObj: FormUploadObj) {
        // Returns as soon as the call is queued, so subscribers must already be registered on the
        // bus when the callback fires.
        httpApiService.uploadServiceRequestForm(formUploadObj).enqueue(UploadCallback())
    }

    class UploadCallback : ApiCallback<ResponseBody>() {
        override fun handleFailure(
            call: Call<ResponseBody>,
            t: Throwable
        ) {
            EventBus.getDefault()
                .post(
                    FormResponseEvent(
                        "on_req_form_response_failure",
                        t
                    )
                )
        }

        override fun handleSuccess(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            EventBus.getDefault()
                .post(
                    FormResponseEvent(
                        "on_req_form_response_success",
                        response.body()!!
                    )
                )
        }
    }
}
