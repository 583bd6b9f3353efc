/*
 * Pops up a dialog that lists the fees from an add-money response and lets the user go on to the
 * payment gateway or close. onCreateDialog inflates the layout, fills the fee list from the
 * response's non-null fee details, writes the amount line and wires both buttons. Each button
 * sends a Mixpanel tracking event before dismissing. onStart and onStop bracket the time on
 * screen, which is logged as a screen-open event with the elapsed milliseconds.
 */
package app.money

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.dialog.BaseDialogFragment
import app.provider.ActivityNavigator
import com.ixlevio.R
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.AddMoneySuccessResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.AddMoneySuccessResponse.FeeDetail
import kotlinx.android.synthetic.main.dialog_convinience_fee.view.*

class ConvenienceFeeDialog(val response: AddMoneySuccessResponse?) : BaseDialogFragment() {

    /** Used when the dialog is restored, which closes it in onCreate: its response is lost. */
    constructor() : this(null)

    // Set in onStart and read in onStop, so each logged duration covers one start-to-stop span.
    var startTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = activity?.let {
            val inflater = it.layoutInflater
            // Inflating against a throwaway LinearLayout with attachToRoot false gives the root
            // LinearLayout layout params without adding it to any parent.
            val dialogView = inflater.inflate(R.layout.dialog_convinience_fee, LinearLayout(it), false)
            val dialog = Dialog(dialogView.context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(dialogView)
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // With no response the list gets no adapter; null entries in feeDetails are dropped
            // before the adapter sees them.
            response?.let {
                setupFeeList(dialogView.findViewById(R.id.rec_conv_fee), it.feeDetails?.filterNotNull())
            }

            setupAmountText(dialogView)
            setupButtons(dialogView)
            dialog
        }
        // The dialog needs an attached activity; without one the let block never runs, builder is
        // null and !! throws.
        return builder!!
    }

    private fun setupButtons(view: View?) {
        view?.close_conv_dialog?.setOnClickListener(clickListener)
        // Tracks the tap, opens the gateway only when both the response and its requestUrl are
        // present, and dismisses in every case.
        view?.txn_add_money?.setOnClickListener {
            trackEvent(AnalyticsConstants.EntityTypes.getRequestFundToPaymentGateway())
            response?.let { data ->
                data.requestUrl?.let { url ->
                    ActivityNavigator().launchPaymentGateway(context, url, getString(R.string.payment_txt), data.transactionAmount)
                }
            }

            dismiss()
        }
    }

    // Used by the close button: tracks the dismiss tap, then dismisses.
    val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            trackEvent(AnalyticsConstants.EntityTypes.getPayableDismissTapped())
            dismiss()
       }
    }

    // Every tracked tap is tagged with the same screen name and sent to Mixpanel only.
    private fun trackEvent(entityType: String) {
        val eventProperties = EventProperties()
        eventProperties.putString(AnalyticsConstants.EntityTypes.getScreenNameProperty(), "PG payable amount pop up")
        AnalyticsTracker.trackEvent(entityType, eventProperties, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    // Logs a screen-open event with the time since startTime, e.g. onStart at 1000 and onStop at
    // 4500 gives 3500, then sets the tracking id to the dialog's screen name.
    private fun logScreenEvent() {
        val activityEventName = AnalyticsConstants.EntityTypes.getScreenOpen()
        val userMap = AnalyticsTracker.generateUserMap()
        val _mixPanelEventProperty = EventProperties()
        _mixPanelEventProperty.putLong(AnalyticsConstants.EntityTypes.getEventProperty(), System.currentTimeMillis() - startTime)
        EventTracker.trackEventWithUser(activityEventName, userMap, _mixPanelEventProperty)
        AnalyticsTracker.setTrackingId("PG payable amount pop up")
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        logScreenEvent()
    }

    private fun setupFeeList(recyclerView: RecyclerView?, feeDetails: List<FeeDetail>?) {
        val adapter = FeeDetailAdapter(feeDetails)
        val layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    private fun setupAmountText(view: View?) {
        view?.tv_txn_amt?.let {
            // Joins the title, a colon and a space, then the rupee string and the amount, e.g.
            // title "Amount", rupee "₹" and amount 150 give "Amount: ₹150"; a missing amount is
            // printed as "null".
            it.text = String.format("%s%s %s%s", getString(R.string.trans_amt_title_txt), ":", getString(R.string.rupee), response?.transactionAmount?.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
