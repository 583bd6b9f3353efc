/*
 * Shows the screen for loading money into a wallet. It asks the view model for payment gateway
 * preferences, fills in the balance, bank and UPI details from the reply, and sends a valid amount
 * to the add-money flow. Replies do not come back as return values. They arrive as EventBus
 * events, and `receivePgPreferences` routes them on the main thread by their message string.
 * Registration is tied to onStart and onStop, so events reach the fragment only while it is
 * started, and onStop reports how long the screen was visible. A payment notification resets the
 * layout and asks for the preferences again, which redraws the screen through the same event path.
 */
package com.ixlevio.dashboard.moneyrequest.fragment

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.ui.base.LegacyBaseFragment
import app.core.ErrorReporter
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.util.AmountFormatter
import app.util.KeyboardUtils
import app.util.ToastUtils
import app.money.AddMoneyResultCode
import app.money.ConvenienceFeeDialog
import app.money.PaymentResponseChecker
import app.money.TransactionStatusFragment
import app.network.NetworkUtils
import app.wallet.error.FormattedException
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.common.animation.indicators.LoadingIndicatorView
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.common.widget.LocoImageView
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.common.widget.LocoTextInputLayout
import com.ixlevio.dashboard.moneyrequest.PgEvents
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.AddMoneySuccessResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.LoadMoneyRequestViewModel
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgAddMoneyNoEntityResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew
import com.ixlevio.notification.NotificationEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Later click handlers and the screen-view event read state that the event handlers store here, so
 * the fields below outlive any single callback.
 */
class LoadMoneyRequestFragment : LegacyBaseFragment() {
    /**
     * Injected in onCreateView before the layout is inflated. The proceed button and share()
     * depend on it.
     */
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * Created in onViewCreated before the wallet-type check, so it exists for every wallet type.
     * Before that point, each ?. call on it does nothing.
     */
    private var loadMoneyRequestViewModel: LoadMoneyRequestViewModel? = null

    /**
     * Built in setupController and released in onDestroyView.
     */
    private var loadMoneyRequestController: LoadMoneyRequestController? = null

    /**
     * Fragment manager tag under which the convenience fee dialog is shown after a successful
     * add-money reply.
     */
    private val CONVINIENCE_FEE_DIALOG = "convinience_fee_dialog"

    /**
     * Null until the first successful preferences event. While it is null, the proceed button does
     * nothing and logScreenEvent reports a pg status of -1.
     */
    var pgPreferencesResponse: PgResponseNew? = null

    /**
     * Shown from setupController when the arguments carry a check-status response. Dismissed when
     * a payment notification arrives.
     */
    private var transactionStatusDialog: TransactionStatusFragment? = null

    private var accountDetailController: IxlevioAccountDetailController? = null

    /**
     * Set in onStart. onStop subtracts it from the current time to report how long the screen was
     * visible.
     */
    private var screenStartTime = 0L

    /**
     * Whether the last transaction is still processing, as sent with the screen-view event.
     * onResume recomputes it from the stored preferences, and a LAST_TXN_IN_PROGRESS error sets it
     * to true.
     */
    private var transactionStatus: Boolean = false

    /**
     * True while the amount layout shows an error. The next text change clears the error and
     * resets this flag, so setError(null) runs once rather than on every keystroke.
     */
    private var errorShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection must happen before setupUI so activityNavigator is ready for anything the
        // layout setup wires up.
        ComponentFactory.getInstance().component().inject(this)
        return setupUI(inflater, container, R.layout.fragment_load_money_request)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadMoneyRequestController?.destroy()
        accountDetailController?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // If preferences have not arrived yet, the comparison with true yields false rather than
        // failing on null.
        transactionStatus = pgPreferencesResponse?.lastTxnDetails?.processing == true
        // The click handler disables the button after starting the add-money flow. Returning to
        // this screen makes it tappable again.
        requireView().findViewById<LocoButton>(R.id.proceedMoneyButton).isClickable = true
    }

    override fun onStart() {
        screenStartTime = System.currentTimeMillis()
        // Registering here and unregistering in onStop limits event delivery to the started state.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Runs before unregistering, while the last preferences and transaction flag are still in
        // place.
        logScreenEvent()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader hides the account details until a preferences event arrives.
        setShowLoader(true)
        loadMoneyRequestViewModel = ViewModelProvider(this).get(LoadMoneyRequestViewModel::class.java)
        // arguments?.get returns a boxed value, which is compared with 2 and 0. Null arguments or
        // any other wallet type return here, leaving the loader showing and the button and amount
        // field unwired.
        if (!(arguments?.get(WALLET_TYPE) == 2 || arguments?.get(WALLET_TYPE) == 0)) {
            return
        }
        // The result arrives later as a FormattedException event handled by receivePgPreferences.
        loadMoneyRequestViewModel?.getPgPreferences()

        requireView().findViewById<LocoButton>(R.id.proceedMoneyButton).setOnClickListener {

            val amountText = requireView().findViewById<LocoTextInputEditText>(R.id.amoutEt).text.toString()
            // The field always keeps the rupee prefix, so the prefix is stripped before the blank
            // check. A field holding only the prefix counts as empty.
            if (amountText.replace(getString(R.string.rupee), "").isBlank()) {
                requireView().findViewById<LocoTextInputLayout>(R.id.enterAmountLayout).setError(
                    getString(R.string.amount_cannot_be_blank)
                )
                PgEvents.sendLoadMoneyClick(
                    AddMoneyResultCode.NO_AMOUNT_ENTERED.enumvalue,
                    ""
                )
                errorShown = true
            } else {
                // Parsed to Double after stripping the prefix. The value later becomes a Long for
                // startAddMoney, which drops the fraction, so 250.75 is sent as 250.
                val amount = requireView().findViewById<LocoTextInputEditText>(R.id.amoutEt).text.toString()
                    .replace(getString(R.string.rupee), "")
                    .toDouble()
                // Accepts amounts above 0 up to and including 100000. For example, 0 and 100001
                // are rejected, while 100000 passes.
                if (amount <= 0 || amount > 100000) {
                    requireView().findViewById<LocoTextInputLayout>(R.id.enterAmountLayout).setError(getString(R.string.amount_not_between_1_and_lakh))
                    PgEvents.sendLoadMoneyClick(
                        AddMoneyResultCode.AMOUNT_ZERO.enumvalue,
                        "0"
                    )
                    errorShown = true
                } else {
                    if (!NetworkUtils.isInternetConnected()) {
                        ToastUtils.showToastResource(R.string.no_internet)
                    } else {
                        // If preferences have not loaded, or they hold no account details, the tap
                        // passes validation but starts nothing. The UPI address comes from the
                        // first account detail, or is empty if missing.
                        pgPreferencesResponse?.let {
                            if (!it.accountDetails.isNullOrEmpty()) {
                                activityNavigator.startAddMoney(
                                    activity,
                                    amount.toLong(),
                                    pgPreferencesResponse?.accountDetails?.get(
                                        0
                                    )?.content?.upiAddress ?: ""
                                )
                                // Stays unclickable until onResume or one of the add-money result
                                // events turns it back on.
                                requireView().findViewById<LocoButton>(R.id.proceedMoneyButton).isClickable = false
                                KeyboardUtils.hideKeyboard(view, context)
                            }
                        }
                    }
                }
            }
        }

        // The field starts with just the rupee prefix and the cursor after it, so typed digits
        // follow the prefix.
        requireView().findViewById<LocoTextInputEditText>(R.id.amoutEt).setText(getString(R.string.rupee))
        requireView().findViewById<LocoTextInputEditText>(R.id.amoutEt).text?.let {
            requireView().findViewById<LocoTextInputEditText>(R.id.amoutEt).text?.let { text ->
                Selection.setSelection(
                    text,
                    it.length
                )
            }
        }
        requireView().findViewById<LocoTextInputEditText>(R.id.amoutEt).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // If an edit removes the prefix, the whole field is reset to the prefix alone,
                    // which discards any digits left in it. The reset text contains the prefix, so
                    // this branch does not fire again from its own setText.
                    if (!s.toString().contains(getString(R.string.rupee))) {
                        requireView().findViewById<LocoTextInputEditText>(R.id.amoutEt).setText(getString(R.string.rupee))
                        requireView().findViewById<LocoTextInputEditText>(R.id.amoutEt).text?.let {
                            Selection.setSelection(
                                it,
                                it.length
                            )
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Any edit after a validation or server error clears that error once.
                    if (errorShown) {
                        requireView().findViewById<LocoTextInputLayout>(R.id.enterAmountLayout).setError(null)
                        errorShown = false
                    }
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePgPreferences(event: FormattedException) {
        // Dispatches on the event's message string. Messages with no matching branch are ignored.
        when (event.message) {
            "YES_WALLET_PG_PREF_SUCCESS" -> {
                setShowLoader(false)
                // The reply is stored and displayed even when the checker rejects it. A rejected
                // reply is only logged.
                pgPreferencesResponse = (event.`object` as PgResponseNew)
                if (PaymentResponseChecker.isValidPgResponse(pgPreferencesResponse!!).not()) {
                    ErrorReporter.logWithTimestamp(pgPreferencesResponse.toString())
                }
                inflateViewWithData(pgPreferencesResponse!!)
            }

            "YES_WALLET_PG_PREF_FAILED" -> {
                // On failure the loader and account details are both hidden, and the object is
                // shown as a toast message.
                requireView().findViewById<LoadingIndicatorView>(R.id.progressLoader).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.accountDetailsLl).visibility = View.GONE
                ToastUtils.showShortToast((event.`object` as String))
            }

            "PG_ADD_MONEY_SUCCESS" -> {
                requireView().findViewById<LoadingIndicatorView>(R.id.progressLoader).visibility = View.GONE
                requireView().findViewById<LocoButton>(R.id.proceedMoneyButton).isClickable = true
                // The event object is turned back into JSON text through toString and parsed with
                // Gson.
                val response = Gson().fromJson(
                    event.`object`.toString(),
                    AddMoneySuccessResponse::class.java
                )
                if (PaymentResponseChecker.isValidAddMoneySuccess(response)
                        .not()
                ) {
                    ErrorReporter.logWithTimestamp(response.toString())
                }

                // The amount shown in the fee dialog comes from the current field text, not from
                // the reply. For example, a field holding the prefix followed by 500 gives 500.0.
                response.transactionAmount =
                    requireView()
                        .findViewById<LocoTextInputEditText>(R.id.amoutEt)
                        .text.toString()
                        .replace(context?.getString(R.string.rupee)!!, "").toDouble()
                PgEvents.sendLoadMoneyClick(
                    AddMoneyResultCode.ADD_MONEY_SUCCESS.enumvalue,
                    response.transactionAmount?.toString()
                )
                val feeDialog = ConvenienceFeeDialog(
                    response
                )
                // The fee dialog is shown only if the fragment still has a fragment manager.
                fragmentManager?.let {
                    feeDialog.show(
                        it,
                        CONVINIENCE_FEE_DIALOG
                    )
                }
            }

            "PG_ADD_MONEY_FAILED" -> {
                requireView().findViewById<LoadingIndicatorView>(R.id.progressLoader).visibility = View.GONE
                requireView().findViewById<LocoButton>(R.id.proceedMoneyButton).isClickable = true
                ToastUtils.showShortToast((event.`object` as String))
            }

            "PG_ADD_MONEY_NO_ENTITY" -> {
                // As with success, the loader is hidden and the button re-enabled before the error
                // details are parsed.
                requireView().findViewById<LoadingIndicatorView>(R.id.progressLoader).visibility = View.GONE
                requireView().findViewById<LocoButton>(R.id.proceedMoneyButton).isClickable = true
                val response = Gson().fromJson(
                    event.`object`.toString(),
                    PgAddMoneyNoEntityResponse::class.java
                )
                if (PaymentResponseChecker.isValidAddMoneyNoEntity(response)
                        .not()
                ) {
                    ErrorReporter.logWithTimestamp(response.toString())
                }

                // Turns the parsed error code into an inline message or a pending-transaction
                // warning.
                inflateError(response)
            }
        }
    }

    private fun logScreenEvent() {
        // Reports -1 when no preferences have loaded. The third argument is true when there are no
        // last-transaction details, and the last is the elapsed time since onStart.
        loadMoneyRequestViewModel?.sendScreenViewEvent(
            pgPreferencesResponse?.pgStatus ?: -1,
            transactionStatus,
            pgPreferencesResponse?.lastTxnDetails == null,
            System.currentTimeMillis() - screenStartTime
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePgNotification(event: NotificationEvent) {
        when (event.message) {
            "NOTIFICATION_PG_RECEIVED" -> {
                // Undoes the pending-transaction state: the status dialog, warning and gateway
                // section are hidden and the amount form is shown again. The loader then covers
                // the details until fresh preferences arrive.
                transactionStatusDialog?.dismiss()
                requireView().findViewById<RelativeLayout>(R.id.warningRl).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.addMoneyDividerLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.addMoneyCl).visibility =
                    View.GONE
                showAmountForm(View.VISIBLE)
                setShowLoader(true)
                loadMoneyRequestViewModel?.getPgPreferences()
            }
        }
    }

    override fun setupController(view: View) {
        super.setupController(view)
        // Wallet type 2 gets the add-money title. Null arguments or any other value get the
        // load-money title.
        if (arguments != null && arguments?.getInt(WALLET_TYPE) == 2) {
            setTitle(getString(R.string.add_money))
        } else {
            setTitle(getString(R.string.load_money_title))
        }

        loadMoneyRequestController = LoadMoneyRequestController(view, fragmentManager, layoutInflater)
        arguments?.let {
            // Reads the response that newInstance stores under the same key. Without it, no status
            // dialog is shown.
            val checkStatusResponse: PgCheckStatusResponse? = it.getParcelable("PG_RESPONSE_OBJ")
            checkStatusResponse?.let {
                transactionStatusDialog = TransactionStatusFragment(checkStatusResponse, null)
                fragmentManager?.let { manager ->
                    transactionStatusDialog!!.show(manager, "transaction_dialog")
                }
            }
        }
    }

    /**
     * Sends the accumulated account-detail text to the navigator's share action, with a fixed
     * share title.
     */
    private fun share(accountDetails: String) {
        activityNavigator.share(
            requireActivity(), accountDetails,
            getString(R.string.share_ixlevio_details)
        )
    }

    /**
     * Order matters here. The pending warning runs first and hides the amount form. A wallet type
     * of 0 then hides the gateway section and the warning. A disabled gateway replaces the warning
     * text, and otherwise the gateway section is shown.
     */
    private fun inflateViewWithData(accountDetailResponse: PgResponseNew) {
        accountDetailResponse.lastTxnDetails?.let {
            if (it.processing == true) {
                setWarningText(getString(R.string.transaction_pending, accountDetailResponse.lastTxnDetails?.amount.toString()))
            }
        }
        if (arguments?.get(WALLET_TYPE) == 0) {
            hidePgSection()
        } else if (accountDetailResponse.allModesDisabled == true) {
            setWarningText(getString(R.string.disabled_payment_gateway))
        } else {
            showPgSection()
        }
        // The elvis operator binds tighter than >=, so a null list counts as size -1. The second
        // entry supplies the bank fields and the first supplies the UPI title and address. With
        // one entry only UPI data exists, and with none both are null.
        val upiContent = if (accountDetailResponse.accountDetails?.size ?: -1 >= 2) {
            accountDetailResponse.accountDetails?.get(
                1
            )
        } else {
            null
        }
        val imgContent = if (accountDetailResponse.accountDetails?.size ?: -1 >= 1) {
            accountDetailResponse.accountDetails?.get(
                0
            )
        } else {
            null
        }
        val imgUrl = imgContent?.content
        val bankContent = upiContent?.content

        // show the account balance
        accountDetailResponse.yapAccountBalance?.let {
            // The balance is shown as the rupee prefix followed by the formatted amount.
            requireView().findViewById<TextView>(R.id.accountBalanceValueTv).text = String.format(
                "%s%s",
                context?.getString(R.string.rupee),
                AmountFormatter.format(it.toDouble())
            )
        }
        // Builds up the text used by copy-all and share. Each non-blank field appends "title :
        // value" and a newline. The name and number lines also start and end with a space.
        var accountDetails = ""
        // inflate the account details
        bankContent?.accountName?.let {
            if (!it.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.account_name).text = it

                accountDetails += " " + requireView().findViewById<TextView>(R.id.account_name_title).text + " : " + it + " \n"
            }
            val value = it
            // The copy listener is attached whenever the value is non-null, even if it is blank
            // and so was neither displayed nor added to the text.
            requireView().findViewById<LocoImageView>(R.id.copyAccountNameIv).setOnClickListener {
                loadMoneyRequestViewModel?.copyText(value, requireView().findViewById<TextView>(R.id.account_name).id)
            }
        }

        bankContent?.accountNumber?.let {
            if (!it.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.account_number).text = it

                accountDetails += " " + requireView().findViewById<TextView>(R.id.account_number_title).text + " : " + it + " \n"
            }
            val value = it
            requireView().findViewById<LocoImageView>(R.id.copyAccountNumberIv).setOnClickListener {
                loadMoneyRequestViewModel?.copyText(value, requireView().findViewById<TextView>(R.id.account_number).id)
            }
        }

        val accountType = bankContent?.accountType
        accountType?.let {
            if (!it.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.account_type).text = it
                // The type and bank name lines have no leading or trailing space, unlike the name
                // and number lines above.
                accountDetails += requireView().findViewById<TextView>(R.id.account_type_title).text.toString() + " : " + it + "\n"
            }
            val value = accountType
            requireView().findViewById<LocoImageView>(R.id.copyAccountTypeIv).setOnClickListener {
                loadMoneyRequestViewModel?.copyText(value, requireView().findViewById<TextView>(R.id.account_type).id)
            }
        }

        val bankName = bankContent?.bankName
        bankName?.let {
            if (!it.isNullOrBlank()) {
                it.let {
                    requireView().findViewById<TextView>(R.id.bank_name).text = it
                    accountDetails += requireView().findViewById<TextView>(R.id.bank_name_title).text.toString() + " : " + it + "\n"
                }
            }
            val value = bankName
            requireView().findViewById<LocoImageView>(R.id.copyBankNameIv).setOnClickListener {
                loadMoneyRequestViewModel?.copyText(value, requireView().findViewById<TextView>(R.id.bank_name).id)
            }
        }

        val ifscCode = bankContent?.ifscCode
        // Unlike the fields above, the IFSC copy listener below is attached even when the code is
        // null or blank.
        if (!ifscCode.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.ifsc_code).text = ifscCode
            accountDetails += requireView().findViewById<TextView>(R.id.bank_ifsc_code_title).text.toString() + " : " + ifscCode + "\n"
        }
        val value = ifscCode
        requireView().findViewById<LocoImageView>(R.id.copyIfscCodeIv).setOnClickListener {
            loadMoneyRequestViewModel?.copyText(value, requireView().findViewById<TextView>(R.id.ifsc_code).id)
        }
        // inflate the UPI details
        val upi: String? = imgUrl?.upiAddress
        val upiTitle = imgContent?.title

        // With no UPI title, the whole UPI block and its divider are hidden. Otherwise the title
        // is shown, and the address is displayed and added to the text only when present.
        if (upiTitle.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.upiDetailsTitleTv).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.upiCl).visibility = View.GONE
            requireView().findViewById<View>(R.id.upiDivider).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.upiDetailsTitleTv).text = upiTitle
            upi?.let {
                requireView().findViewById<TextView>(R.id.upi_address_tv).text = it
                accountDetails += requireView().findViewById<TextView>(R.id.upi_address_title).text.toString() + " : " + upi + "\n"
            }
            val upiCopyValue = upi
            requireView().findViewById<LocoImageView>(R.id.copyUpiAddress).setOnClickListener {
                loadMoneyRequestViewModel?.copyText(upiCopyValue, requireView().findViewById<TextView>(R.id.upi_address_tv).id)
            }
        }
        // The listener reads accountDetails when tapped. Since this runs after all appends, it
        // copies the full text.
        requireView().findViewById<TextView>(R.id.copyAllTv).setOnClickListener {
            loadMoneyRequestViewModel?.copyText(accountDetails, requireView().findViewById<TextView>(R.id.copyAllTv).id)
        }
        requireView().findViewById<TextView>(R.id.shareTv).setOnClickListener {
            share(accountDetails)
        }
    }

    /**
     * Maps the server's error code onto the amount field or the warning area. errorShown is set
     * even when the code is null, so the next edit clears the field error.
     */
    private fun inflateError(pgErrorResponse: PgAddMoneyNoEntityResponse) {
        pgErrorResponse.errorEnum?.let {
            when (it) {
                // This code and DAILY_LIMIT_EXCEEDED both show the remaining-limit message filled
                // with maxAmount.
                AddMoneyResultCode.ALREADY_EXCEEDED_TODAYS_LIMIT.enumvalue -> {
                    requireView().findViewById<LocoTextInputLayout>(R.id.enterAmountLayout).setError(
                        getString(
                            R.string.remaining_transaction_limit_for_today,
                            pgErrorResponse.maxAmount.toString()
                        )
                    )
                }

                AddMoneyResultCode.DAILY_LIMIT_EXCEEDED.enumvalue -> {
                    requireView().findViewById<LocoTextInputLayout>(R.id.enterAmountLayout).setError(
                        getString(
                            R.string.remaining_transaction_limit_for_today,
                            pgErrorResponse.maxAmount?.toString()
                        )
                    )
                }

                // Shows the per-transaction limit message filled with maxAmount.
                AddMoneyResultCode.PER_TXN_LIMIT_EXCEEDED.enumvalue -> {
                    requireView().findViewById<LocoTextInputLayout>(R.id.enterAmountLayout).setError(
                        getString(
                            R.string.transaction_cannot_exceed,
                            pgErrorResponse.maxAmount?.toString()
                        )
                    )
                }

                AddMoneyResultCode.NOT_ENABLED_FOR_USER.enumvalue -> {
                    requireView().findViewById<LocoTextInputLayout>(R.id.enterAmountLayout).setError(
                        getString(
                            R.string.not_enabled_for_this_user
                        )
                    )
                }

                // The screen event is logged first, so it carries the flag as it was before it
                // turns true. The warning then hides the amount form and shows the pending amount
                // from the stored preferences.
                AddMoneyResultCode.LAST_TXN_IN_PROGRESS.enumvalue -> {
                    logScreenEvent()
                    transactionStatus = true
                    setWarningText(
                        getString(
                            R.string.transaction_pending,
                            pgPreferencesResponse?.lastTxnDetails?.amount.toString()
                        )
                    )
                }

                AddMoneyResultCode.OWN_ACCOUNT_HAVING_LESS_BALANCE.enumvalue -> {
                    requireView().findViewById<LocoTextInputLayout>(R.id.enterAmountLayout).setError(
                        getString(
                            R.string.pg_txn_high_failure_error
                        )
                    )
                }
            }
            // Every non-null code is reported, including ones with no matching branch. The raw
            // field text is sent, prefix included.
            PgEvents.sendLoadMoneyClick(
                it,
                requireView().findViewById<LocoTextInputEditText>(R.id.amoutEt).text.toString()
            )
        }
        errorShown = true
    }

    /**
     * Shows the wallet icon, balance and add-money section. setWarningText calls it, so a warning
     * always comes with the gateway section visible.
     */
    private fun showPgSection() {
        requireView().findViewById<ImageView>(R.id.walletIv).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.accountBalanceTextTv).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.accountBalanceValueTv).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.addMoneyCl).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.addMoneyDividerLayout).visibility =
            View.VISIBLE
    }

    /**
     * Used for wallet type 0. It also hides the warning, so any pending-transaction warning set
     * earlier is removed.
     */
    private fun hidePgSection() {
        requireView().findViewById<ConstraintLayout>(R.id.addMoneyDividerLayout).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.addMoneyCl).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.warningRl).visibility = View.GONE
    }

    /**
     * The loader and the account-details list are always in opposite states.
     */
    private fun setShowLoader(shouldShow: Boolean) {
        if (shouldShow) {
            requireView().findViewById<LoadingIndicatorView>(R.id.progressLoader).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.accountDetailsLl).visibility = View.GONE
        } else {
            requireView().findViewById<LoadingIndicatorView>(R.id.progressLoader).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.accountDetailsLl).visibility = View.VISIBLE
        }
    }

    /**
     * Besides showing the message, this hides the amount form, so the user cannot enter an amount
     * while a warning is visible.
     */
    private fun setWarningText(msg: String?) {
        requireView().findViewById<RelativeLayout>(R.id.warningRl).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.warningTv).text = msg
        showPgSection()
        showAmountForm(View.GONE)
    }

    /** The heading, amount field, button and "or" row, which setWarningText hides. */
    private fun showAmountForm(visibility: Int) {
        requireView().findViewById<TextView>(R.id.addMoneyHeadingTv).visibility = visibility
        requireView().findViewById<LocoTextInputLayout>(R.id.enterAmountLayout).visibility = visibility
        requireView().findViewById<LocoButton>(R.id.proceedMoneyButton).visibility = visibility
        requireView().findViewById<RelativeLayout>(R.id.orRl).visibility = visibility
    }

    private fun setWarningTextOnly(msg: String?) {
        requireView().findViewById<RelativeLayout>(R.id.warningRl).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.warningTv).text = msg
    }

    companion object {

        const val WALLET_TYPE = "wallet_type"

        /**
         * Stores the wallet type, plus the optional check-status response under the key
         * setupController reads back.
         */
        fun newInstance(screenName: String?, walletType: Int, checkStatusResponse: PgCheckStatusResponse?): LoadMoneyRequestFragment {
            val fragment = LoadMoneyRequestFragment()
            val bundle = Bundle()
            bundle.putInt(WALLET_TYPE, walletType)
            checkStatusResponse?.let {
                bundle.putParcelable("PG_RESPONSE_OBJ", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The search and menu hooks required by the base class are left empty, and getScreenName
     * returns null.
     */
    override fun onMenuItemActionCollapse() {
    }

    override fun initSearch(searchView: SearchView) {
    }

    override fun onMenuItemActionExpand() {
    }

    override fun getScreenName(): String? {
        return null
    }
}
