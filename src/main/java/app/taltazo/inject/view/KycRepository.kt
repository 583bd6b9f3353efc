/*
 * Wraps three HttpApiService calls, which fetch Kyc details, update them and report an issue, so
 * that each returns LiveData. Every method builds a fresh Outcome and MutableLiveData, enqueues
 * the call with a callback holding both, and returns the LiveData at once. Later the callback
 * fills the Outcome's value or error and posts that same Outcome. No LiveData is shared between
 * calls, so callers must observe the one each call returns.
 */
package app.taltazo.inject.view

import androidx.lifecycle.LiveData
import app.core.Outcome
import app.network.callback.ApiCallback
import com.ixlevio.taltazo.kycFlow.model.KycDetailResponse
import com.ixlevio.network.http.service.HttpApiService
import androidx.lifecycle.MutableLiveData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

class KycRepository(private val apiService: HttpApiService) {

    /**
     * Puts a failure's throwable in outcome.error, or a non-null body in outcome.value, and posts
     * the same Outcome object. postValue lets this run off the main thread.
     */
    class KycDetailsCallback(
        private val outcome: Outcome<KycDetailResponse>,
        private val liveData: MutableLiveData<Outcome<KycDetailResponse>>
    ) : ApiCallback<KycDetailResponse>() {

        override fun handleFailure(call: Call<KycDetailResponse?>, throwable: Throwable) {
            outcome.error = throwable
            liveData.postValue(outcome)
        }

        override fun handleSuccess(
            call: Call<KycDetailResponse?>,
            response: Response<KycDetailResponse?>?
        ) {
            // A null response or a null body posts nothing, so the observer never hears back from
            // that call.
            response?.let { response ->
                response.body()?.let { responseBody ->
                    outcome.value = responseBody
                    liveData.postValue(outcome)
                }
            }
        }
    }

    /**
     * Handles results the same way as KycDetailsCallback, for the multipart update request.
     */
    class KycUpdateCallback(
        private val outcome: Outcome<KycDetailResponse>,
        private val liveData: MutableLiveData<Outcome<KycDetailResponse>>
    ) : ApiCallback<KycDetailResponse>() {

        override fun handleFailure(call: Call<KycDetailResponse?>, throwable: Throwable) {
            outcome.error = throwable
            liveData.postValue(outcome)
        }

        override fun handleSuccess(
            call: Call<KycDetailResponse?>,
            response: Response<KycDetailResponse?>?
        ) {
            response?.let { response ->
                response.body()?.let { responseBody ->
                    outcome.value = responseBody
                    liveData.postValue(outcome)
                }
            }
        }
    }

    /**
     * Same handling again, for the issue report request.
     */
    class KycIssueCallback(
        private val outcome: Outcome<KycDetailResponse>,
        private val liveData: MutableLiveData<Outcome<KycDetailResponse>>
    ) : ApiCallback<KycDetailResponse>() {

        override fun handleFailure(call: Call<KycDetailResponse?>, throwable: Throwable) {
            outcome.error = throwable
            liveData.postValue(outcome)
        }

        override fun handleSuccess(
            call: Call<KycDetailResponse?>,
            response: Response<KycDetailResponse?>?
        ) {
            response?.let {
                response.body()?.let {
                    outcome.value = it
                    liveData.postValue(outcome)
                }
            }
        }
    }

    fun fetchKycDetails(): LiveData<Outcome<KycDetailResponse>> {
        val outcome = Outcome<KycDetailResponse>()
        val liveData = MutableLiveData<Outcome<KycDetailResponse>>()
        // enqueue returns at once, so the returned LiveData holds nothing until the callback
        // posts.
        apiService.getKycDetails().enqueue(KycDetailsCallback(outcome, liveData))
        return liveData
    }

    fun updateKycDetails(
        partMap: HashMap<String, RequestBody>,
        panImage: MultipartBody.Part?,
        userImage: MultipartBody.Part?,
        gstImage: MultipartBody.Part?
    ): LiveData<Outcome<KycDetailResponse>> {
        val outcome = Outcome<KycDetailResponse>()
        val liveData = MutableLiveData<Outcome<KycDetailResponse>>()

        // Any of the three image parts may be null. The form fields travel in partMap.
        apiService.updateKycDetails(partMap, panImage, userImage, gstImage)
            .enqueue(KycUpdateCallback(outcome, liveData))
        return liveData
    }

    fun postKycIssue(
        partMap: HashMap<String, RequestBody>,
        panImage: MultipartBody.Part?,
        userImage: MultipartBody.Part?,
        gstImage: MultipartBody.Part?
    ): LiveData<Outcome<KycDetailResponse>> {
        val outcome = Outcome<KycDetailResponse>()
        val liveData = MutableLiveData<Outcome<KycDetailResponse>>()

        // Takes the same parts as updateKycDetails but sends them through postIssue.
        apiService.postIssue(partMap, panImage, userImage, gstImage)
            .enqueue(KycIssueCallback(outcome, liveData))
        return liveData
    }

}
