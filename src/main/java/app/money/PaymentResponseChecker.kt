/*
 * Checks payment-gateway response objects for required fields and builds a check-status response
 * from a deep-link Intent. The isValid functions are independent predicates: each returns true
 * only when every field it names is non-null, so a caller can reject partial responses before
 * using them. parseCheckStatusIntent reads URI query parameters into a PgCheckStatusResponse. When
 * a number fails to parse, it shows a toast, sends an error report built by logParseFailure and
 * returns null.
 */
package app.money

import android.content.Intent
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.AddMoneySuccessResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgAddMoneyNoEntityResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew
import com.ixlevio.notification.MetaData
import app.core.ErrorReporter
import app.theme.getString
import app.util.ToastUtils

object PaymentResponseChecker {
    fun isValidAddMoneySuccess(addMoneyResponse: AddMoneySuccessResponse) = with(addMoneyResponse) {
        transactionAmount != null && feeDetails != null && requestMethod != null &&
                requestUrl != null
    }

    fun isValidCheckStatus(checkStatusResponse: PgCheckStatusResponse) =
        with(checkStatusResponse) {
            stopHittingApi != null && amount != null && deepLink != null && pgSupportPhone != null &&
                    status != null && txnEpoch != null && txnId != null
        }


    fun isValidPgResponse(pgresponse: PgResponseNew) = with(pgresponse) {
        // The entry at index 1 of accountDetails is the one checked. With fewer than two entries
        // getOrNull yields null, so the it?. checks below fail and the result is false.
        accountDetails?.getOrNull(1)?.content.let {
            val isValid = accountDetails != null && lastTxnDetails != null && pgDailyLimit != null && pgStatus != null && pgSupportPhone != null &&
                    pgTransferrableAmount != null && yapAccountBalance != null && it?.active != null && it?.accountName != null &&
                    it?.accountNumber != null && it?.accountType != null && it?.bankName != null && it?.ifscCode != null
            if (isValid) {
                // The last transaction's values are read but do not affect the result
                lastTxnDetails?.processing
                lastTxnDetails?.amount
            }
            isValid
        }
    }

    fun isValidAddMoneyNoEntity(
        pgAddMoneyNoEntityResponse: PgAddMoneyNoEntityResponse
    ) = with(pgAddMoneyNoEntityResponse) {
        errorEnum != null && maxAmount != null && message != null
    }

    fun isValidMeta(meta: MetaData) = with(meta) {
        amount != null && pgSupportPhone != null && status != null && txnEpoch != null
                && txnId != null && type != null
    }

    fun parseCheckStatusIntent(intent: Intent): PgCheckStatusResponse? {
        // The application instance resolves the amount parameter name from a string resource, both
        // here and again in the catch block.
        val context = LocoApplication.getInstance()
        return try {
            PgCheckStatusResponse(
                amount = intent.data?.getQueryParameter(
                    context.getString(R.string.amount_small_text)
                )?.toDouble(),
                deepLink = null,
                pgSupportPhone = intent.data?.getQueryParameter("pg_support_phone"),
                status = intent.data?.getQueryParameter("status")?.toInt(),
                stopHittingApi = true,
                txnEpoch = intent.data?.getQueryParameter("txn_epoch")?.toLong(),
                txnId = intent.data?.getQueryParameter("txn_id"),
                vehicle_number = intent.data?.getQueryParameter("vehicle_number"),
                isFromNotification = intent.data?.getBooleanQueryParameter(
                    "from_notification",
                    false
                ),
                requestId = intent.data?.getQueryParameter("request_id")
            )
        } catch (e: Exception) {
            ToastUtils.showToastResource(R.string.some_err_occ)
            // The raw strings are read again so the report shows the exact text that failed to
            // parse.
            val amount =
                intent.data?.getQueryParameter(context.getString(R.string.amount_small_text))
            val status = intent.data?.getQueryParameter("status")
            val epoch = intent.data?.getQueryParameter("txn_epoch")
            logParseFailure(amount, status, epoch, e)
            null
        }
    }

    /**
     * Reports one RuntimeException whose message is the exception text followed by each label and
     * value joined by hyphens, for example ...:<amount label>-abcstatus-3txn_epoch-170. A null
     * value appears as the text null.
     */
    fun logParseFailure(
        amount: String?,
        status: String?,
        epoch: String?,
        e: Exception
    ) {
        val builder = StringBuilder()
        ErrorReporter.reportException(
            RuntimeException(
                builder.append(e.toString()).append(":")
                    .append(getString(R.string.amount_small_text)).append("-")
                    .append(amount).append("status").append("-")
                    .append(status).append("txn_epoch").append("-")
                    .append(epoch).toString()
            )
        )
    }
}
