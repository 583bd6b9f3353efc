package app.core

import app.error2.CountryCodesError
import com.ixlevio.common.model.CountryCodesModel
import com.ixlevio.network.http.service.HttpApiService
import org.greenrobot.eventbus.EventBus
import w.s_2
import app.network.callback.ApiCallback

class CountryCodeLoader(private val api: HttpApiService) {

    /**
     * Sends the request asynchronously; the result only reaches subscribers as an event posted
     * from CountryCodesCallback.
     */
    fun loadCountryCodes() {
        api.getCountryCodes().a(CountryCodesCallback())
    }

    class CountryCodesCallback : ApiCallback<List<CountryCodesModel>>() {
        override fun handleSuccess(call: w.d<List<CountryCodesModel>>?, response: s_2<List<CountryCodesModel>>?) {
            // Every response posts one CountryCodesError event, carrying the list when a body is
            // present and null when the response or body is missing.
            response?.a()?.let {
                EventBus.d().b(CountryCodesError("failure", it))
            } ?: run {
                EventBus.d().b(CountryCodesError("failure", null))
            }
        }

        /**
         * A transport failure posts the same event with null data.
         */
        override fun handleFailure(call: w.d<List<CountryCodesModel>>?, e: Throwable?) {
            EventBus.d().b(CountryCodesError("failure", null))
        }
    }
}
