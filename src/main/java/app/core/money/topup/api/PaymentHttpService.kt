/*
 * Starts three payment status checks and turns each HTTP answer into one bus event. Each public
 * method enqueues its call with a StatusCallback that names the success and failure messages, so
 * results arrive later through EventBus subscribers, not as return values. A subscriber tells the
 * outcomes apart by the event's message, and finds a PgCheckStatusResponse in its object on
 * success and a String otherwise.
 */
package app.core.money.topup.api

import app.network.callback.ApiCallback
import app.wallet.error.FormattedException
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusBody
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.network.http.service.HttpApiService
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Asks the backend how a payment went. Each answer is posted as a FormattedException: the status
 * under the success message, or the reason under the failure message.
 */
class PaymentHttpService(private val httpApiService: HttpApiService) {

    fun checkTransactionStatus(txnId: String) =
        httpApiService.checkTransactionStatus(txnId).enqueue(StatusCallback("CHECK_PG_STATUS_SUCCESS", "CHECK_PG_STATUS_FAILED"))

    /**
     * This fails under the same message as checkTransactionStatus, so a subscriber cannot tell the
     * two checks apart by the failure message alone.
     */
    fun checkUpiStatus(uniqueId: String, body: PgCheckStatusBody) =
        httpApiService.checkUpiStatus(uniqueId, body).enqueue(StatusCallback("CHECK_PG_UPI_STATUS_SUCCESS", "CHECK_PG_STATUS_FAILED"))

    fun checkTaltazoInvoice(invoiceId: String) =
        httpApiService.checkTaltazoInvoice(invoiceId)
            .enqueue(StatusCallback("CHECK_TALTAZO_PAYMENT_STATUS_SUCCESS", "CHECK_TALTAZO_PAYMENT_STATUS_FAILED"))

    private class StatusCallback(private val success: String, private val failure: String) :
        ApiCallback<PgCheckStatusResponse>() {
        override fun handleSuccess(call: Call<PgCheckStatusResponse>, response: Response<PgCheckStatusResponse>) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                EventBus.getDefault().post(FormattedException(success, body))
            } else {
                // A non-2xx code or an empty body ends up here; for example, a 500 posts "Could
                // not check the payment (500)".
                EventBus.getDefault().post(FormattedException(failure, "Could not check the payment (${response.code()})"))
            }
        }

        override fun handleFailure(call: Call<PgCheckStatusResponse>, throwable: Throwable) {
            // A network error with no message gets the same text, without a code.
            EventBus.getDefault().post(FormattedException(failure, throwable.message ?: "Could not check the payment"))
        }
    }
}
