package app.core

import app.error2.CountryCodesError
import com.ixlevio.common.model.CountryCodesModel
import com.ixlevio.network.http.service.HttpApiService
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import app.network.callback.ApiCallback

class CountryCodeLoader(private val api: HttpApiService) {

    /**
     * Sends the request asynchronously; the result only reaches subscribers as an event posted
     * from CountryCodesCallback.
     */
    fun loadCountryCodes() {
        api.getCountryCodes().enqueue(CountryCodesCallback())
    }

    class CountryCodesCallback : ApiCallback<List<CountryCodesModel>>() {
        override fun handleSuccess(call: retrofit2.Call<List<CountryCodesModel>>?, response: Response<List<CountryCodesModel>>?) {
            // Every response posts one CountryCodesError event: "success" with the list when a body
            // is present, "failure" with null when the response or body is missing.
            response?.body()?.let {
                EventBus.getDefault().post(CountryCodesError("success", it))
            } ?: run {
                EventBus.getDefault().post(CountryCodesError("failure", null))
            }
        }

        /**
         * A transport failure posts the same event with null data.
         */
        override fun handleFailure(call: retrofit2.Call<List<CountryCodesModel>>?, e: Throwable?) {
            EventBus.getDefault().post(CountryCodesError("failure", null))
        }
    }
}
