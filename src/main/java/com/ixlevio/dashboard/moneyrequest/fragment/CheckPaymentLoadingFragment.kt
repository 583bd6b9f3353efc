/*
 * Shows a progress screen while it polls a payment status service, then opens a deep link or a
 * toast once the result is final. onFragmentViewInflated picks one of three checks from the
 * argument bundle: invoice, transaction or UPI. Results come back as FormattedException events on
 * the default EventBus, and the message string selects the case in onEvent. Each success case
 * either waits three seconds and repeats the same request, or opens the response's deep link and
 * finishes the activity. Registration happens in onStart and removal in onDetach, and timing
 * analytics are logged on every onStop.
 */
package com.ixlevio.dashboard.moneyrequest.fragment

import android.os.Bundle
import android.view.View
import app.core.ErrorReporter
import app.analytics.AnalyticsConstants
import app.core.common.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.util.ToastUtils
import app.core.extensions.money.isValidCheckStatus
import app.core.money.topup.api.PaymentHttpService
import app.wallet.error.FormattedException
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusBody
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import kotlinx.android.synthetic.main.pg_checking_status_layout.*
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CheckPaymentLoadingFragment : BaseFragment() {

    /**
     * Filled in by setupComponents through the injected component; reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    lateinit var httpService: PaymentHttpService
    /**
     * Set after the first request is sent; logScreenEvent subtracts it, so a value of 0 would
     * report epoch-sized screen times.
     */
    var startTime: Long = 0
    /**
     * Reset on every onStart, so the load time logged covers only the latest start.
     */
    private var onStartTime: Long = 0
    /**
     * The three UPI fields are filled only in the UPI branch of onFragmentViewInflated and reused
     * by each UPI re-poll; in the other modes they stay null.
     */
    var intentResponse: String? = null
    var uniqueId: String? = null
    var amount: Int? = null
    /**
     * Becomes true only on CHECK_PG_STATUS_BACK_PRESSED; every terminal case resets it to false
     * before the activity finishes.
     */
    var isBackPressed = false
    /**
     * Pause in milliseconds before each repeated status request.
     */
    val THREE_SECONDS = 3000L
    var screenTime: Long = 0

    override fun setupComponents() {
        val componentFactory = ComponentFactory.getInstance()
        componentFactory.provideComponent().inject(this)
    }

    override fun onFragmentViewInflated() {
        val transactionId = arguments?.getString(TRANSACTION_ID)
        val invoiceId = arguments?.getString(TALTAZO_INVOICE_ID)

        progress_bar.show()

        // Priority order is invoice id, then transaction id, then UPI fields, so a bundle holding
        // both ids checks only the invoice.
        if (!invoiceId.isNullOrBlank()) {
            httpService.checkTaltazoInvoice(invoiceId)
        } else if (!transactionId.isNullOrBlank()) {
            httpService.checkTransactionStatus(transactionId)
        } else {
            intentResponse = arguments?.getString(INTENT_RESPONSE)
            // Bundle.getInt returns 0 for a missing key, so amount is null only when arguments
            // itself is null.
            amount = arguments?.getInt(AMOUNT)
            uniqueId = arguments?.getString(UNIQUE_ID)
            // If the UPI fields fail validation, no request is sent and the progress bar stays up
            // with no event to end it.
            if (isValidStatusRequest(uniqueId, amount, intentResponse)) {
                httpService.checkUpiStatus(
                        uniqueId!!,
                        PgCheckStatusBody(amount!!, intentResponse!!)
                )
            }
        }
        startTime = System.currentTimeMillis()
    }

    /**
     * Example: view inflated at 1000 ms, onStart at 1050, onStop at 5000 gives screenTime 4000 and
     * load time 3950.
     */
    fun logScreenEvent() {
        screenTime = System.currentTimeMillis() - startTime

        EventTracker.trackEventWithProperties(
                AnalyticsConstants.EntityTypes.screenEventName(), EventProperties().apply {
            putBoolean(AnalyticsConstants.EntityTypes.backPressedKey(), isBackPressed)
            putLong(AnalyticsConstants.EntityTypes.screenTimeKey(), screenTime)
            // Reads the tracking id before the reassignment below, so this event carries the
            // previous label.
            putString(AnalyticsConstants.EntityTypes.trackingIdKey(), AnalyticsTracker.trackingId)
            putLong(
                    AnalyticsConstants.EntityTypes.loadTimeKey(),
                    System.currentTimeMillis() - onStartTime
            )
        })
        // Later events from any screen see this label until something else overwrites it.
        AnalyticsTracker.trackingId = "PG Transaction Loader"
    }

    override fun onStart() {
        super.onStart()
        onStartTime = System.currentTimeMillis()
        EventBus.getDefault().also {
            // EventBus throws if the same subscriber registers twice, so repeated onStart calls
            // check first.
            if (!it.isRegistered(this@CheckPaymentLoadingFragment)) {
                it.register(this@CheckPaymentLoadingFragment)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on each stop, so leaving and returning to the screen logs one event per stop.
        logScreenEvent()
    }

    override fun onDetach() {
        super.onDetach()
        // Removal happens on detach rather than onStop, so events are still delivered while the
        // fragment is stopped.
        EventBus.getDefault().also {
            if (it.isRegistered(this@CheckPaymentLoadingFragment)) {
                it.unregister(this@CheckPaymentLoadingFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setViewId(): Int = R.layout.pg_checking_status_layout

    override fun getScreenName(): String = javaClass.simpleName

    /**
     * Handles the payment status results posted on the event bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FormattedException) {
        // Messages not listed here are ignored.
        when (event.message) {
            "CHECK_PG_STATUS_SUCCESS" -> {
                // The cast expects a PgCheckStatusResponse payload; any other type throws
                // ClassCastException.
                val checkStatusResponse = event.`object` as PgCheckStatusResponse
                // An invalid response is only logged, and the same response still drives the
                // branch below.
                if (!checkStatusResponse.isValidCheckStatus()) {
                    ErrorReporter.logWithTimestamp("$checkStatusResponse")
                }
                // Only an explicit false keeps polling; a null stopHittingApi falls to the
                // terminal branch and opens the deep link.
                if (checkStatusResponse.stopHittingApi == false) {
                    val transactionId = arguments?.getString(TRANSACTION_ID)
                    // With no transaction id in the arguments, nothing is scheduled and the screen
                    // stays as it is.
                    if (transactionId != null) {
                        // The delayed request is tied to the view lifecycle, so destroying the
                        // view cancels a pending poll.
                        viewLifecycleOwner.lifecycleScope.launch {
                            // This scope is not tied to the lifecycle; it only shows the progress
                            // bar again before the wait.
                            CoroutineScope(Dispatchers.Main).launch {
                                progress_bar.show()
                            }
                            delay(THREE_SECONDS)
                            httpService.checkTransactionStatus(transactionId)
                        }
                    }
                } else {
                    isBackPressed = false

                    ActivityNavigator().openDeepLink(
                            this@CheckPaymentLoadingFragment.context,
                            checkStatusResponse.deepLink
                    )
                    activity?.finish()
                }
            }
            // Polls the UPI status again after three seconds until the API says to stop
            "CHECK_PG_UPI_STATUS_SUCCESS" -> {
                val checkStatusResponse = event.`object` as PgCheckStatusResponse
                if (!checkStatusResponse.isValidCheckStatus()) {
                    ErrorReporter.logWithTimestamp("$checkStatusResponse")
                }
                // Polling continues only if the UPI fields are still valid; otherwise the terminal
                // branch runs even when the service asks to keep checking.
                if (checkStatusResponse.stopHittingApi == false && isValidStatusRequest(uniqueId, amount, intentResponse)) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(THREE_SECONDS)
                        httpService.checkUpiStatus(
                                uniqueId!!,
                                PgCheckStatusBody(amount!!, intentResponse!!)
                        )
                    }
                } else {
                    isBackPressed = false
                    // Same navigation as the other success cases, but through the variant that
                    // takes an extra false flag.
                    ActivityNavigator().openDeepLinkWithFlag(
                            this@CheckPaymentLoadingFragment.context,
                            checkStatusResponse.deepLink,
                            false
                    )
                    activity?.finish()
                }
            }
            "CHECK_TALTAZO_PAYMENT_STATUS_SUCCESS" -> {
                val checkStatusResponse = event.`object` as PgCheckStatusResponse
                if (!checkStatusResponse.isValidCheckStatus()) {
                    ErrorReporter.logWithTimestamp("$checkStatusResponse")
                }
                if (checkStatusResponse.stopHittingApi == false) {
                    // The invoice id is read again from the arguments, so each poll reuses the id
                    // the fragment was created with.
                    val taltazoInvoiceId = arguments?.getString(TALTAZO_INVOICE_ID)
                    if (taltazoInvoiceId != null) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            CoroutineScope(Dispatchers.Main).launch {
                                progress_bar.show()
                            }
                            delay(THREE_SECONDS)
                            httpService.checkTaltazoInvoice(taltazoInvoiceId)
                        }
                    }
                } else {
                    isBackPressed = false
                    ActivityNavigator().openDeepLink(
                            this@CheckPaymentLoadingFragment.context,
                            checkStatusResponse.deepLink
                    )
                    activity?.finish()
                }
            }
            "CHECK_PG_STATUS_FAILED" -> {
                isBackPressed = false
                // Failure events carry the toast text as a String payload.
                ToastUtils.showShortToast(event.`object` as String)
                activity?.finish()
            }
            "CHECK_PG_STATUS_BACK_PRESSED" -> {
                // Only records the flag for analytics; the screen stays open and polling
                // continues.
                isBackPressed = true
            }

            "CHECK_TALTAZO_PAYMENT_STATUS_FAILED" -> {
                isBackPressed = false
                ToastUtils.showShortToast(event.`object` as String)
                activity?.finish()
            }
        }
    }

    override fun bindButterKnife(view: View) {
        // Makes the loader fullscreen and hides both the framework and support action bars.
        appCompatActivity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        appCompatActivity?.actionBar?.hide()
        appCompatActivity?.supportActionBar?.hide()
        (activity as? DashboardActivity)?.hideToolbarButton()
    }

    companion object {
        const val TRANSACTION_ID = "transactionId"
        const val TALTAZO_INVOICE_ID = "taltazoInvoiceId"
        const val UNIQUE_ID = "UNIQUE_ID"
        const val AMOUNT = "PG_AMOUNT"
        const val INTENT_RESPONSE = "INTENT_RESPONSE"
        const val PG_RESPONSE_OBJ = "PG_RESPONSE_OBJ"

        /**
         * Example: ("", 100, "x") gives false because the id is blank; ("u1", 100, "") gives true
         * because an empty intent response is accepted.
         */
        fun isValidStatusRequest(uniqueId: String?, amount: Int?, intentResponse: String?): Boolean =
                uniqueId.isNullOrBlank().not() && intentResponse != null && amount != null

        /**
         * Creates a fragment that checks only the TaltaZo invoice status.
         */
        fun newInstance(id: String?): CheckPaymentLoadingFragment {
            // Stores only the invoice id; a null id makes onFragmentViewInflated fall through to
            // the UPI branch, which sends nothing because uniqueId is null.
            return CheckPaymentLoadingFragment().apply {
                arguments = Bundle().apply {
                    putString(TALTAZO_INVOICE_ID, id)
                }
            }
        }


        /**
         * A non-blank id makes this a transaction check; otherwise the UPI fields are stored only
         * when all are valid, and the bundle is left empty if they are not.
         */
        fun newInstance(id: String?, uniqueId: String?, amount: Int?, intentResponse: String?): CheckPaymentLoadingFragment {
            return CheckPaymentLoadingFragment().apply {
                arguments = Bundle().apply {
                    if (id.isNullOrBlank().not()) {
                        putString(TRANSACTION_ID, id)
                    } else {
                        if (isValidStatusRequest(uniqueId, amount, intentResponse)) {
                            putString(UNIQUE_ID, uniqueId)
                            putString(INTENT_RESPONSE, intentResponse)
                            putInt(AMOUNT, amount!!)
                        }
                    }
                }
            }
        }
    }
}
