/*
 * Shows a bottom sheet with the outcome of one payment check and records analytics about it.
 * onCreateView inflates the binding and calls initListeners, which injects dependencies, styles
 * the title, renders the status through updateStatusUi and wires the two buttons. updateStatusUi
 * also stores analyticsStatus, which the call-support click and logScreenEvent read later. onStart
 * and onStop bracket the time spent that logScreenEvent reports. The source string switches texts,
 * analytics keys and an EventBus post between the buy_taltazo_status_tray flow and every other
 * caller.
 */
package app.money

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.R
import com.ixlevio.dashboard.moneyrequest.PgEvents
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.AnalyticsService
import app.analytics.EntityTypes
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.core.manager.RatingManager
import app.databinding2.DailogTransactionStatusBinding
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.ui.sheet.BaseSheetDialogFragment
import app.util.DateUtils
import org.greenrobot.eventbus.EventBus

class TransactionStatusFragment constructor(
    val checkStatusResponse: PgCheckStatusResponse?, val source: String?
) : BaseSheetDialogFragment() {
    lateinit var activityNavigator: ActivityNavigator

    /**
     * With no arguments there is no response, so initListeners renders no status and the views
     * stay as inflated.
     */
    constructor() : this(null, null)

    companion object {
    }

    /**
     * Assigned in onCreateView, and every view access below depends on that having run first.
     */
    lateinit var transactionStatusBinding: DailogTransactionStatusBinding
    private var startTime: Long = 0L

    /**
     * Null until updateStatusUi matches a known code, then one of the processing, success or
     * failed values, which are sent with the call-support and screen events.
     */
    private var analyticsStatus: String? = null

    /**
     * Codes 0 and 9 share the processing view, 3 is success and 6 is failed. Any other code
     * matches no branch, changes no view and leaves analyticsStatus unchanged.
     */
    private fun updateStatusUi(status: Int) {
        when (status) {
            TransactionStatus.DELAYED.enumValue, TransactionStatus.INITIATED.enumValue -> {
                transactionStatusBinding.ivStatusIcon.setImageResource(R.drawable.ic_processing_orange)
                transactionStatusBinding.tvTransactionStatus.text =
                    getString(R.string.transaction_processing)
                transactionStatusBinding.tvPaymentAmount.text =
                    getString(R.string.txn_delayed_amount_txt, checkStatusResponse?.amount?.toString())
                transactionStatusBinding.tvTransactionDate.text = String.format(
                    "%s", DateUtils.formatEpochString(checkStatusResponse?.txnEpoch?.toString())
                )
                // Only the processing message depends on source. The amount line above uses the
                // same text for every source.
                transactionStatusBinding.tvStatusMsg.text =
                    when (source) {
                        "buy_taltazo_status_tray" -> {
                            getString(
                                R.string.taltazo_payment_processing,
                                checkStatusResponse?.amount?.toString(),
                                checkStatusResponse?.vehicle_number
                            )
                        }
                        else -> {
                            getString(R.string.txn_proc_msg)
                        }
                    }
                // The id line is the label, a colon and the id. String.format prints a null txnId
                // as null.
                transactionStatusBinding.tvTrasactionId.text =
                    String.format("%s%s%s", getString(R.string.txn_id_text), ":", checkStatusResponse?.txnId)
                analyticsStatus = PgEvents.VALUE_PROCESSING
            }
            TransactionStatus.SUCCEEDED.enumValue -> {
                transactionStatusBinding.ivStatusIcon.setImageResource(R.drawable.ic_green_fill_tick)
                transactionStatusBinding.tvTransactionStatus.text =
                    getString(R.string.transaction_succes)
                transactionStatusBinding.tvPaymentAmount.text =
                    when (source) {
                        "buy_taltazo_status_tray" -> {
                            getString(
                                R.string.taltazo_payment_success,
                                checkStatusResponse?.amount?.toString(),
                                checkStatusResponse?.vehicle_number
                            )
                        }
                        else -> {
                            getString(
                                R.string.txn_success_amount_text,
                                checkStatusResponse?.amount?.toString()
                            )
                        }
                    }
                transactionStatusBinding.tvTransactionDate.text = String.format(
                    "%s", DateUtils.formatEpochString(checkStatusResponse?.txnEpoch?.toString())
                )
                // Success shows no status message, while the other two branches fill it.
                transactionStatusBinding.tvStatusMsg.visibility = View.GONE
                transactionStatusBinding.tvTrasactionId.text =
                    String.format("%s%s%s", getString(R.string.txn_id_text), ":", checkStatusResponse?.txnId)
                // The colour set here overrides the one from the text appearance applied earlier
                // in initListeners.
                transactionStatusBinding.tvTransactionStatus.setTextColor(resources.getColor(R.color.successtextgreen))
                analyticsStatus = PgEvents.VALUE_SUCCESS
            }
            TransactionStatus.FAILED.enumValue -> {
                transactionStatusBinding.ivStatusIcon.setImageResource(R.drawable.ic_failure_large)
                transactionStatusBinding.tvTransactionStatus.text =
                    getString(R.string.transaction_failed)
                transactionStatusBinding.tvPaymentAmount.text =
                    when (source) {
                        "buy_taltazo_status_tray" -> {
                            getString(
                                R.string.taltazo_payment_failed,
                                checkStatusResponse?.amount?.toString(),
                                checkStatusResponse?.vehicle_number
                            )
                        }
                        else -> {
                            getString(
                                R.string.txn_failed_amt_text,
                                checkStatusResponse?.amount?.toString()
                            )
                        }
                    }
                transactionStatusBinding.tvTransactionDate.text = String.format(
                    "%s", DateUtils.formatEpochString(checkStatusResponse?.txnEpoch?.toString())
                )
                transactionStatusBinding.tvStatusMsg.text = getString(R.string.txn_fail_msg)
                transactionStatusBinding.tvTrasactionId.text =
                    String.format("%s%s%s", getString(R.string.txn_id_text), ":", checkStatusResponse?.txnId)
                transactionStatusBinding.tvTransactionStatus.setTextColor(resources.getColor(R.color.errortext_red))
                analyticsStatus = PgEvents.VALUE_FAILED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        transactionStatusBinding = DailogTransactionStatusBinding.inflate(inflater)
        setView(transactionStatusBinding.root)
        initListeners()
        return view
    }

    /**
     * Only the buy_taltazo_status_tray source posts a TaltazoManagerNotifier on the default
     * EventBus when the sheet is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (source == "buy_taltazo_status_tray") {
            EventBus.getDefault().post(TaltazoManagerNotifier("fetch_taltazo_banner_and_campaign_data"))
        }
    }

    /**
     * startTime marks when the sheet became visible. logScreenEvent, called from onStop, subtracts
     * it to get the time spent.
     */
    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        logScreenEvent()
    }

    override fun initViews() {}

    /**
     * Injection comes first because the call-support click uses activityNavigator, a lateinit
     * field that throws if unset. The text appearance is applied before updateStatusUi so the
     * success and failed colours set there are not replaced. The one-argument setTextAppearance
     * exists only from API 23, so older devices use the context overload.
     */
    override fun initListeners() {
        ComponentFactory.getInstance().injector.inject(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            transactionStatusBinding.tvTransactionStatus.setTextAppearance(R.style.ProcessingTextLarge)
        } else {
            transactionStatusBinding.tvTransactionStatus.setTextAppearance(context, R.style.ProcessingTextLarge)
        }
        checkStatusResponse?.status?.let {
            updateStatusUi(it)
        }
        transactionStatusBinding.btnCallSupport.setOnClickListener {
            sendMixpanelEvent(EntityTypes.getPhoneCallEvent(), analyticsStatus)
            activityNavigator.callSupport(activity, checkStatusResponse?.pgSupportPhone)
        }

        transactionStatusBinding.btnViewPassbook.setOnClickListener {
            sendMixpanelEvent(EntityTypes.getPassbookEvent(), null)
            closeSheet()
            RatingManager.trackEvent("YES_PASSBOOK")
            // Both RatingManager.trackEvent overloads record the same YES_PASSBOOK event, one with
            // the activity and one without.
            RatingManager.trackEvent(activity, "YES_PASSBOOK")
        }
    }

    /**
     * Returns 0; the view comes from the binding inflated in onCreateView, not from a layout id.
     */
    override fun getLayoutId(): Int = 0

    /**
     * The local source shadows the property and holds the analytics key, Taltazo or default, under
     * which value is stored. value may be null, as the passbook click sends.
     */
    private fun sendMixpanelEvent(eventName: String, value: String?) {
        val source = when (source) {
            "buy_taltazo_status_tray" -> EntityTypes.getTaltazoSource()
            else -> EntityTypes.getDefaultSource()
        }
        val map = EventProperties().apply {
            putString(source, value)
        }
        AnalyticsTracker.trackEvent(eventName, map, AnalyticsService.MIXPANEL)
    }

    /**
     * Time spent is now minus startTime, so a sheet started at 1000 ms and stopped at 4500 ms
     * reports 3500. The event is tracked with the current tracking id before setTrackingId
     * replaces it with the tray name, so the new id applies only to later events. this.source is
     * needed because the local source shadows the property.
     */
    fun logScreenEvent() {
        val source = when (source) {
            "buy_taltazo_status_tray" -> EntityTypes.getTaltazoSource()
            else -> EntityTypes.getDefaultSource()
        }
        EventTracker.trackEventWithUser(
            EntityTypes.getStatusTrayEvent(),
            AnalyticsTracker.getTrackingId(),
            EventProperties().apply {
                putString(source, analyticsStatus)
                putLong(EntityTypes.getTimeSpentKey(), System.currentTimeMillis() - startTime)
            })
        AnalyticsTracker.setTrackingId(
            if (this.source == "buy_taltazo_status_tray")
                "Taltazo Transaction Status Tray" else "PG Transaction Status Tray"
        )
    }
}
