/*
 * Shows the payment modes available for an amount passed in the fragment's arguments. The flow
 * starts in onActivityCreated, which asks the view model for convenience-fee data. The LiveData
 * observer then fills one list with enabled methods and another with disabled ones, shows a limit
 * warning chosen by the response's error code, and wires the add-money button. Tapping an enabled
 * item stores its position, and the button then opens either a UPI intent (position 0) or the
 * payment gateway. onActivityResult parses the returned "key=value&..." string and shows either a
 * failure toast or the UPI status screen.
 */
package com.ixlevio.dashboard.moneyrequest.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.dashboard.moneyrequest.adapter.PaymentModeAdapter
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.SelectPaymentModeViewModel
import app.ui.base.LegacyBaseFragment
import app.money.LimitWarningCode
import app.provider.ActivityNavigator
import app.core.common.util.NetworkUtils
import app.core.common.util.RefIdGenerator
import app.util.ToastUtils
import kotlinx.android.synthetic.main.select_payment_mode_fragment.*

class SelectPaymentModeFragment : LegacyBaseFragment() {

    // Assigned in onActivityCreated before anything observes it, so no other member may touch it
    // earlier.
    lateinit var viewModel: SelectPaymentModeViewModel
    var paymentModeAdapter: PaymentModeAdapter? = null

    // Replaced from the arguments in onActivityCreated. Bundle.getLong yields 0 for a missing key,
    // so this becomes null only when the fragment has no arguments at all.
    var txnAmount: Long? = 0
    // A value of -1 means nothing is chosen, and button clicks are ignored until an item is
    // tapped. Position 0 is treated as the UPI intent.
    var selectedPosition: Int = -1


    // Both adapters built by setupPaymentModeList receive this listener. A click stores the
    // position in paymentModeRv's adapter and redraws the whole list, so the previous highlight
    // clears.
    val itemClickListener = object : ItemSelectListener {
        override fun onItemClick(convenienceFeeResponse: ConvenienceFeeResponse.PaymentMethods.Enabled.Method, position: Int) {

            selectedPosition = position

            // The button starts dimmed at DISABLE_ALPHA_VALUE and becomes fully opaque once an
            // item is chosen.
            addMoneyButton.alpha = ENABLE_ALPHA_VALUE

            paymentModeRv.adapter.apply {
                (this as PaymentModeAdapter).selectedPosition = position
            }
            paymentModeRv.adapter.apply {
                (this as PaymentModeAdapter).notifyDataSetChanged()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SelectPaymentModeViewModel::class.java)

        txnAmount = arguments?.getLong(DATA_AMOUNT)
        payeeAddress = arguments?.getString(KEY_UPI_ADDRESS)

        // The fee request and the fee label run only when an amount was read; with no arguments,
        // neither happens.
        txnAmount?.let {
            viewModel.getConvenienceFeeData(it)
            txnFeeValueTv.text =
                    getString(R.string.amount_txn_fees, txnAmount.toString())
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // rebuilds both lists and reattaches the button listener.
        viewModel.convenienceFeeLiveData.observe(
                viewLifecycleOwner,
                Observer<ConvenienceFeeResponse> { response ->
                    showContent()

                    response.paymentMethods?.enabled?.methods?.let {
                        setupPaymentModeList(
                                it,
                                true
                        )
                    }

                    // The warning shows only when the disabled list is non-empty and an amount is
                    // present. For example, one disabled method, amount 5000 and the daily-limit
                    // code produce visible text that contains "5000". A code matching no branch
                    // leaves the view visible with its earlier text.
                    val maxAmount = response.paymentMethods?.disabled?.amount?.toString()
                    response.paymentMethods?.disabled?.methods?.let { methods ->
                        if (methods.isNotEmpty() && !maxAmount.isNullOrEmpty()) {
                            errorMsgTv.visibility =
                                View.VISIBLE
                            // This line is reached only inside the let on disabled.methods, so
                            // paymentMethods and disabled are non-null here.
                            when (response.paymentMethods!!.disabled!!.errorCode) {
                                LimitWarningCode.DAILY_LIMIT_WILL_BE_EXCEEDED.enumvalue -> {
                                    val warningText = String.format(
                                            getString(R.string.exhausted_daily_transaction_limit),
                                            maxAmount
                                    )
                                    setWarningText(warningText)
                                }
                                LimitWarningCode.PER_TXN_LIMIT_WILL_BE_EXCEEDED.enumvalue -> {
                                    val warningText = getString(R.string.transaction_cannot_exceed, maxAmount)
                                    setWarningText(warningText)
                                }
                                LimitWarningCode.OWN_ACCOUNT_HAVING_LESS_BALANCE.enumvalue -> {
                                    val warningText = getString(R.string.pg_disabled_technical_reasons)
                                    setWarningText(warningText)
                                }
                                LimitWarningCode.ALREADY_EXCEEDED_TODAYS_LIMIT.enumvalue -> {
                                    val warningText = String.format(
                                            getString(R.string.daily_limit_exhausted),
                                            maxAmount
                                    )
                                    setWarningText(warningText)
                                }
                                LimitWarningCode.LAST_TXN_IN_PROGRESS.enumvalue -> {
                                    val warningText = getString(R.string.transaction_pending, maxAmount)
                                    setWarningText(warningText)
                                }
                            }

                        } else {
                            errorMsgTv.visibility =
                                View.GONE
                        }
                        // Disabled methods go to the second list with isEnabled false, whether or
                        // not a warning was shown.
                        setupPaymentModeList(methods, false)
                    }


                    // The listener is set again on every emission, so the click uses the latest
                    // response's requestUrl.
                    addMoneyButton
                            ?.setOnClickListener {
                                // The checks run in this order: a selection must exist, then a
                                // network connection, then an amount.
                                if (selectedPosition != -1) {
                                    if (NetworkUtils.isNetworkAvailable(context)) {
                                        txnAmount?.let { amount ->
                                            if (selectedPosition == 0) { // Upi Intent
                                                payeeAddress.let {
                                                    if (!it.isNullOrBlank()) {
                                                        // The amount is passed as text, so 250 becomes
                                                        // "250". The payee address comes from the companion
                                                        // field set in onActivityCreated.
                                                        ActivityNavigator().launchUpiIntent(
                                                                activity,
                                                                "$amount",
                                                                it,
                                                                payeeName,
                                                                transactionNote
                                                        )
                                                    } else {
                                                        ToastUtils.showToastResource(R.string.invalid_upi)
                                                    }
                                                }
                                            } else { // Pg Sdk
                                                ActivityNavigator().openPaymentGateway(context, response.requestUrl, getString(R.string.payment_txt), amount.toDouble())
                                            }
                                        } ?: ToastUtils.showShortToast(getString(R.string.amount_not_between_1_and_lakh))
                                    } else {
                                        ToastUtils.showToastResource(R.string.no_internet)
                                    }
                                }
                            }
                }
        )

        setTitle(getString(R.string.select_payment_mode))
        addMoneyButton.alpha = DISABLE_ALPHA_VALUE
    }


    // Sets only the text; the observer controls visibility.
    fun setWarningText(value: String) {
        errorMsgTv.text = value
    }


    // The flag picks the target RecyclerView and the adapter mode. Null entries are dropped. Each
    // call builds a new adapter, so paymentModeAdapter keeps the last one built, which is the
    // disabled list's adapter whenever both lists are set up.
    private fun setupPaymentModeList(
            methods: List<ConvenienceFeeResponse.PaymentMethods.Enabled.Method?>,
            isEnabled: Boolean
    ) {
        val view: RecyclerView? = if (isEnabled)
            paymentModeRv
        else
            disabledPaymentModeRv
        paymentModeAdapter =
                PaymentModeAdapter(
                        methods.filterNotNull().toMutableList(),
                        itemClickListener,
                        isEnabled
                )
        // The context!! here throws if the fragment is not attached when data arrives.
        view?.layoutManager = LinearLayoutManager(
                context!!,
                RecyclerView.VERTICAL,
                false
        )
        view?.adapter = paymentModeAdapter
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result extra is read as "key=value" pairs joined by "&". With toMap(), a repeated
        // key keeps its last value. A segment without an "=" gets an empty value.
        val result: String = data?.getStringExtra(RESPONSE).orEmpty()
        val jsonWrapper = if (result.isNotEmpty()) {
            result.split("&")
                    .map {
                        val keyValue = it.split("=")
                        keyValue[0] to keyValue.getOrElse(1) { "" }
                    }
                    .toMap()
        } else {
            emptyMap()
        }

        // Values are compared ignoring case, but keys are not. "Status=failure" triggers the
        // toast; "status=FAILURE" does not, because the map key must be exactly "Status".
        val status = "FAILURE"

        if (jsonWrapper.containsKey(STATUS) && status.equals(
                        jsonWrapper[STATUS],
                        ignoreCase = true
                )
        ) {
            ToastUtils.showShortToast(getString(R.string.payment_failed))
        } else if (txnAmount != -1.toLong())
            if (requestCode == UPI_REQUESTCODE && resultCode == Activity.RESULT_OK) {
                // A missing or empty approval reference is replaced with a generated one. For
                // example, "ApprovalRefNo=" maps to "" and then to RefIdGenerator's value.
                val requestRefId = (jsonWrapper[KEY_APPROVAL_REF_ID] ?: "")
                        .let { if (it.isNullOrEmpty()) RefIdGenerator.generateRefId() else it }
                ActivityNavigator().openUpiTransactionStatus(
                        context,
                        requestRefId,
                        txnAmount?.toInt(),
                        result

                )
            }

        "onActivityResult: resultCode: $resultCode , requestCode $requestCode + intentResponse $result"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The synthetic view references used elsewhere (mainCl, paymentModeRv, addMoneyButton and
        // others) resolve against this layout.
        return inflater.inflate(R.layout.select_payment_mode_fragment, container, false)
    }

    // Called on each response to swap the loader for the content.
    private fun showContent() {
        mainCl.visibility = View.VISIBLE
        progressLoader.visibility = View.GONE
    }

    override fun initSearch(searchView: SearchView?) {
    }

    // Reports the fragment's fully qualified class name as the screen name.
    override fun getScreenName(): String = javaClass.name

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Opacity values for the add-money button: full when a mode is selected, dimmed before.
    val ENABLE_ALPHA_VALUE = 1.0f
    val DISABLE_ALPHA_VALUE = 0.3f


    companion object {
        /**
         * Compared with requestCode in onActivityResult to recognise the UPI result.
         */
        const val UPI_REQUESTCODE = 67

        /**
         * Held in the companion, so its value is shared by every instance and is overwritten from
         * arguments in each onActivityCreated.
         */
        var payeeAddress: String? = ""
        val payeeName = "Yes Bank Taltazo"
        val transactionNote = "Taltazo recharge"
        val RESPONSE = "response"
        val STATUS = "Status"
        const val DATA_AMOUNT = "data_amount"
        const val KEY_UPI_ADDRESS = "KEY_UPI_ADDRESS"
        const val KEY_APPROVAL_REF_ID = "ApprovalRefNo"

        /**
         * Stores the amount and the address under the keys that onActivityCreated reads back.
         */
        fun newInstance(amount: Long, upiAddress: String) =
                SelectPaymentModeFragment().apply {
                    arguments = Bundle().apply {
                        putLong(DATA_AMOUNT, amount)
                        putString(KEY_UPI_ADDRESS, upiAddress)
                    }
                }
    }
}
