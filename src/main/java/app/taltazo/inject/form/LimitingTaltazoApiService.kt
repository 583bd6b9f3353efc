/*
 * Wraps four limit endpoints of HttpApiService, and each public method enqueues one asynchronous
 * Retrofit call with its own callback class. Each callback turns the outcome into a LimitEvent on
 * the default EventBus, so screens learn results by subscribing rather than from return values.
 * Failures carry the throwable message, or an empty string when it has none, and successes carry
 * the response body. A success with a null body posts nothing, so subscribers then see no event at
 * all.
 */
package app.taltazo.inject.form

import app.network.callback.ApiCallback
import com.ixlevio.network.http.service.HttpApiService
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject

class LimitingTaltazoApiService
@Inject
constructor(
    internal val httpApiService: HttpApiService
) {


    fun deactivateLimit(id: String) {
        httpApiService.deactivateLimit(id).enqueue(DeactivateLimitCallback())
    }

    // Nested rather than inner, so the callback holds no reference to the service; the same holds
    // for the other three callbacks.
    class DeactivateLimitCallback : ApiCallback<ResponseBody>() {
        override fun handleFailure(call: Call<ResponseBody?>, throwable: Throwable) {
            EventBus.getDefault().post(LimitEvent(LimitEvent.deactivateLimitFailure, throwable.message ?: ""))
        }

        override fun handleSuccess(
            call: Call<ResponseBody?>,
            response: Response<ResponseBody?>
        ) {
            // The deactivate success event carries the raw ResponseBody, not a parsed model.
            val limitingDetailsResponse = response.body()
            if (limitingDetailsResponse != null) {
                EventBus.getDefault()
                    .post(LimitEvent(LimitEvent.deactivateLimitSuccess, limitingDetailsResponse))
            }
        }
    }

    fun createNewLimit(
        id: String,
        createLimitModel: CreateLimitModel
    ) {
        // The create events posted by this callback are the ones CreateLimitFragment reacts to,
        // and their success finishes that fragment's activity.
        httpApiService.createNewLimit(id, createLimitModel).enqueue(CreateLimitCallback())
    }

    class CreateLimitCallback : ApiCallback<ResponseBody>() {
        override fun handleFailure(call: Call<ResponseBody?>, throwable: Throwable) {
            EventBus.getDefault().post(LimitEvent(LimitEvent.createLimitFailure, throwable.message ?: ""))
        }

        override fun handleSuccess(
            call: Call<ResponseBody?>,
            response: Response<ResponseBody?>
        ) {
            val responseBody = response.body()
            if (responseBody != null) {
                EventBus.getDefault().post(LimitEvent(LimitEvent.createLimitSuccess, responseBody))
            }
        }
    }

    // page and size are passed through unchanged, and the parsed LimitDetailsResponse comes back
    // in a limitDetailSuccess event.
    fun getLimitDetails(id: String, page: Int, size: Int) {
        httpApiService.getLimitDetails(id, page, size).enqueue(LimitDetailsCallback())
    }

    class LimitDetailsCallback : ApiCallback<LimitDetailsResponse>() {
        override fun handleFailure(call: Call<LimitDetailsResponse?>, throwable: Throwable) {
            EventBus.getDefault().post(LimitEvent(LimitEvent.limitDetailFailure, throwable.message ?: ""))
        }

        override fun handleSuccess(
            call: Call<LimitDetailsResponse?>,
            response: Response<LimitDetailsResponse?>
        ) {
            val limitingDetailsResponse = response.body()
            if (limitingDetailsResponse != null) {
                EventBus.getDefault().post(LimitEvent(LimitEvent.limitDetailSuccess, limitingDetailsResponse))
            }
        }
    }

    fun reapplyLimit(
        id: String,
        createLimitModel: CreateLimitModel
    ) {
        httpApiService.reapplyLimit(id, createLimitModel).enqueue(ReapplyLimitCallback())
    }

    // Mirrors CreateLimitCallback but posts the reapply messages, so subscribers can tell a
    // reapply result from a create result.
    class ReapplyLimitCallback : ApiCallback<ResponseBody>() {
        override fun handleFailure(call: Call<ResponseBody?>, throwable: Throwable) {
            EventBus.getDefault().post(LimitEvent(LimitEvent.reapplyLimitFailure, throwable.message ?: ""))
        }

        override fun handleSuccess(
            call: Call<ResponseBody?>,
            response: Response<ResponseBody?>
        ) {
            val responseBody = response.body()
            if (responseBody != null) {
                EventBus.getDefault().post(LimitEvent(LimitEvent.reapplyLimitSuccess, responseBody))
            }
        }
    }
}
