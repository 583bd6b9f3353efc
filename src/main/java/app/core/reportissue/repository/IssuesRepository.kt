/*
 * Wraps three HTTP calls so that each result reaches the UI as an Outcome. Each method creates the
 * LiveData, enqueues its call with an OutcomeCallback that knows how to turn the body into the
 * result, and returns the LiveData before the call finishes. Until then, observers see no value.
 */
package app.core.reportissue.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Outcome
import app.network.callback.ApiCallback
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.reportIssue.models.ExistingIssuesModel
import com.ixlevio.reportIssue.models.SelectIssuesModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Issue categories, the vehicle's reported issues and new reports. Each call returns a fresh
 * LiveData that gets one Outcome: the value, or the error (an HTTP error carries the server's
 * message).
 */
class IssuesRepository(private val apiService: HttpApiService) {

    fun getSelectIssues(vehicleId: Long?): LiveData<Outcome<List<SelectIssuesModel>>> =
        MutableLiveData<Outcome<List<SelectIssuesModel>>>().also {
            apiService.getIssueCategories(vehicleId).enqueue(OutcomeCallback(it) { body -> body })
        }

    fun getExistingIssues(vehicleId: Long?): LiveData<Outcome<List<ExistingIssuesModel>>> =
        MutableLiveData<Outcome<List<ExistingIssuesModel>>>().also {
            apiService.getExistingIssues(vehicleId).enqueue(OutcomeCallback(it) { body -> body })
        }

    fun submitIssue(
        params: HashMap<String, RequestBody>,
        attachments: ArrayList<MultipartBody.Part>
    ): LiveData<Outcome<Boolean>> = MutableLiveData<Outcome<Boolean>>().also {
        // The body is ignored and only success is reported, but a successful response with no body
        // still becomes an error.
        apiService.submitIssue(params, attachments)
            .enqueue(OutcomeCallback<ResponseBody, Boolean>(it) { true })
    }

    private class OutcomeCallback<T, R>(
        private val liveData: MutableLiveData<Outcome<R>>,
        private val convert: (T) -> R
    ) : ApiCallback<T>() {
        override fun handleSuccess(call: Call<T>, response: Response<T>) {
            val outcome = Outcome<R>()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                outcome.setValue(convert(body))
            } else {
                outcome.setError(Throwable(errorMessage(response)))
            }
            // postValue lets the callback publish from any thread, and observers receive the value
            // on the main thread.
            liveData.postValue(outcome)
        }

        override fun handleFailure(call: Call<T>, throwable: Throwable) {
            liveData.postValue(Outcome<R>().apply { setError(throwable) })
        }

        private fun errorMessage(response: Response<T>): String {
            val text = response.errorBody()?.string()
            // Takes the first "message" string in the error body. For example, {"message":"Vehicle
            // not found"} gives Vehicle not found. With no body or no match, a 404 gives "Request
            // failed (404)".
            return Regex("\"message\"\\s*:\\s*\"([^\"]*)\"").find(text ?: "")?.groupValues?.get(1)
                ?: "Request failed (${response.code()})"
        }
    }
}
