/*
 * Sends the passbook report requests through HttpApiService and reports each outcome on the
 * default EventBus instead of returning it. Each public method enqueues one Retrofit call
 * asynchronously with its own callback class. Every callback posts a WalletException whose message
 * is a fixed event key and whose object is the payload, such as a token, URL, error data or
 * failure message. Subscribers such as PassbookDownloadDialog switch on those keys, so the key
 * strings here must match theirs exactly.
 */
package app.passbook2

import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.wallet.model.PassbookDownloadUrlResponse
import com.ixlevio.wallet.model.PassbookReportResponse

import consent.model.BasicSuccessResponse
import app.network.callback.ApiCallback
import app.wallet.exception.WalletException

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class PassbookApiClient(private val httpApiService: HttpApiService) {

    //Network call to create the passbook report
    fun createReport(filters: HashMap<String, String>, vehicles: List<String>?) {
        val response = httpApiService.createPassbookReport(filters, vehicles)
        response.enqueue(ReportCallback())
    }

    class ReportCallback : ApiCallback<PassbookReportResponse>() {
        override fun handleSuccess(call: Call<PassbookReportResponse>?, response: Response<PassbookReportResponse>?) {
            response?.body()?.let {
                // scheduled true posts the token needed for the follow-up download or email; false
                // or null posts the errors instead. A null body posts nothing.
                if (it.scheduled == true) {
                    EventBus.getDefault().post(WalletException("response_success_create_passbook_report", it.token))
                } else {
                    EventBus.getDefault().post(WalletException("response_partial_failure_create_passbook_report", it.errors))
                }
            }
        }

        override fun handleFailure(call: Call<PassbookReportResponse>?, t: Throwable?) {
            EventBus.getDefault().post(WalletException("response_failure_create_passbook_report", t?.message))
        }
    }

    fun fetchDownloadUrl(token: String) {
        val response = httpApiService.getPassbookDownloadUrl(token)
        response.enqueue(DownloadUrlCallback())
    }

    class DownloadUrlCallback : ApiCallback<PassbookDownloadUrlResponse>() {
        override fun handleSuccess(call: Call<PassbookDownloadUrlResponse>?, response: Response<PassbookDownloadUrlResponse>?) {
            response?.body()?.let {
                // Posts only when performed is true; any other value, or a null body, ends
                // silently with no event.
                if (it.performed == true) {
                    EventBus.getDefault().post(WalletException("response_success_get_passbook_url", it.url))
                }
            }
        }

        override fun handleFailure(call: Call<PassbookDownloadUrlResponse>?, t: Throwable?) {
            EventBus.getDefault().post(WalletException("response_failure_get_passbook_url", t?.message))
        }
    }

    fun sendReportEmail(token: String, email: String?) {
        // A null email returns without a request, so no success or failure event follows.
        if (email == null) return

        val response = httpApiService.sendPassbookReportToEmail(token, email)
        response.enqueue(EmailCallback())
    }

    class EmailCallback : ApiCallback<BasicSuccessResponse>() {
        override fun handleSuccess(call: Call<BasicSuccessResponse>?, response: Response<BasicSuccessResponse>?) {
            response?.body()?.let {
                EventBus.getDefault().post(WalletException("response_success_send_passbook_email", it))
            }
        }

        override fun handleFailure(call: Call<BasicSuccessResponse>?, t: Throwable?) {
            EventBus.getDefault().post(WalletException("response_failure_send_passbook_email", t?.message))
        }
    }
}
