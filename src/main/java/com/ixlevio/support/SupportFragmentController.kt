/*
 * Runs a support-request form: it binds the views, wires a vehicle-number autocomplete, validates
 * input, asks the user to accept the terms, then hands a SupportRequestModel to SupportRepository
 * and waits for the outcome as a DriverActionEvent on EventBus. The init block binds views and
 * registers on the bus before wiring listeners. setupDialog has to run before a submit, because
 * submitRequest and both outcome handlers use the lateinit dialog. A QUERY_SUCCESSFULLY event
 * clears the form, and a QUERY_DECLINED event shows the reason. release undoes the bind and the
 * registration done in init.
 */
package com.ixlevio.support

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsEvents
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.core.common.ui.dialogs.TermsDialog
import app.core.common.ui.dialogs.TermsDialogListener
import dialogs.TintedProgressDialog
import app.util.KeyboardUtils
import app.modules.common.util.StringUtils
import app.util.ThemeHelper
import app.util.ToastUtils
import support.request.SupportRepository
import app.drivers.actions.DriverActionEvent
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.common.widget.LocoAutoCompleteTextView
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.reports.adapter.SuggestionsAdapter
import com.ixlevio.support.model.SupportRequestModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * When phoneNumberController is null, validation skips the phone check and the request carries no
 * country code or phone number.
 */
class SupportFragmentController(val view: View,
                                private val phoneNumberController: PhoneNumberController?) {
    @BindView(R.id.where_text)
    lateinit var whereText: LocoTextInputEditText

    @BindView(R.id.what_text)
    lateinit var whatText: LocoTextInputEditText

    @BindView(R.id.input_txt)
    lateinit var vehicleNumberAutoComplete: LocoAutoCompleteTextView

    @BindView(com.quicktrack24.R.id.single_button)
    lateinit var submitButton: AppCompatButton

    @BindView(R.id.button_white)
    lateinit var callUsButton:AppCompatButton


    lateinit var context: Context
    /**
     * Kept so release can undo the ButterKnife binding made in init.
     */
    val unbinder: Unbinder
    /**
     * Set when a suggestion is picked, and on every text change to the listed vehicle with that
     * exact number, or to null when none matches, so a typed number is sent and a stale pick is not.
     */
    private var vehicleId: Long? = null
    lateinit var adapter: SuggestionsAdapter
    /**
     * Only setupDialog creates this; it is shown on submit and cancelled by whichever outcome
     * event arrives.
     */
    lateinit var dialog: TintedProgressDialog

    /**
     * Passing validation only opens the terms dialog; the request itself is sent from one of that
     * dialog's buttons.
     */
    val submitClickListener = View.OnClickListener {
        if (isInputValid()) {
            showTermsDialog()
        }
    }
    val callUsClickListener = View.OnClickListener {
        // The call is only posted as an event; this class's own subscriber ignores MAKE_A_CALL,
        // since it reacts only to QUERY_SUCCESSFULLY and QUERY_DECLINED.
        EventBus.getDefault().post(DriverActionEvent(DriverActionEvent.MAKE_A_CALL))
        AnalyticsEvents.logEvent("Helpdesk_Call_Us")
    }

    init {

        // Binding must come first, because setupClickListeners, showKeyboard and
        // setupVehicleAutoComplete all read the bound lateinit view fields.
        unbinder = ButterKnife.bind(this, view)
        // Paired with the unregister in release; until then the bus keeps a reference to this
        // controller.
        EventBus.getDefault().register(this)
        ComponentFactory.getInstance().component().inject(this)

        setupClickListeners()
        showKeyboard()
        setupVehicleAutoComplete()
    }

    lateinit var supportHttpApiService: SupportRepository


    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(view, context)
    }
    
    private fun onSubmitError(reason: String) {
        dialog.cancel()
        ToastUtils.showShortToast(reason)
    }

    private fun setupVehicleAutoComplete() {
        adapter = SuggestionsAdapter(context, null)
        vehicleNumberAutoComplete.setAdapter(adapter)
        vehicleNumberAutoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The full text must be a key of vehicleMap: text "AB12" listed with uniqueId "42"
                // gives 42, while partial text or a non-numeric uniqueId gives null.
                vehicleId = adapter.vehicleMap[s?.toString()]?.uniqueId?.toLongOrNull()
            }
        })
        vehicleNumberAutoComplete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                vehicleNumberAutoComplete.isCursorVisible = true
                if (vehicleNumberAutoComplete.text.isEmpty()) {
                    vehicleNumberAutoComplete.setText("")
                }
            }
        })
        vehicleNumberAutoComplete.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val selectedItem = parent.getItemAtPosition(position)
                if (selectedItem != null) {
                    // setText fires afterTextChanged first, and the next line then overwrites
                    // vehicleId with the picked item's id, so the pick wins even if the map lookup
                    // missed; unlike toLongOrNull, toLong throws on a non-numeric id.
                    vehicleNumberAutoComplete.setText((selectedItem as Vehicle).vehicleNumber)
                    vehicleId = selectedItem.uniqueId.toLong()
                    vehicleNumberAutoComplete.isCursorVisible = false
                }
            }

        })
    }

    fun setupDialog(context: Context) {
        dialog = TintedProgressDialog(context)
        dialog.setMessage(context.getString(R.string.sending_progress))
        dialog.setCancelable(false)
        // Falls back to topheader_blue when ThemeHelper returns no brand color.
        callUsButton.setTextColor(ThemeHelper.getBrandColor()?:ContextCompat.getColor(context, R.color.topheader_blue))
    }

    private fun setupClickListeners() {
        submitButton.setOnClickListener(submitClickListener)
        callUsButton.setOnClickListener(callUsClickListener)
    }

    fun showKeyboard() {
        KeyboardUtils.focusAndShowKeyboard(context, whatText)
    }

    private fun showTermsDialog() {
        TermsDialog(view.context,
                view.context.getString(R.string.terms_of_service),
                view.context.getString(R.string.please_read_properly),
                view.context.getString(R.string.open),
                view.context.getString(R.string.submit_anyway),
                object : TermsDialogListener {
                    override fun onSubmitAnywayClicked() {
                        submitRequest()
                    }

                    override fun onOpenClicked() {
                        ActivityNavigator.openTermsPage(view.context)
                        // Opening the terms page still submits, so both buttons send the request.
                        submitRequest()
                    }

                })


    }

    /**
     * The checks run in order (title, phone, empty vehicle text, vehicle known to the adapter),
     * and the first failure returns false.
     */
    private fun isInputValid(): Boolean {
        val titleText = whatText.text!!.toString()
        val vehicleText = vehicleNumberAutoComplete.text.toString()
        if (StringUtils.isEmpty(titleText)) {
            ToastUtils.showToastResource(R.string.issue_cannot_be_empty)
            return false
        }
        val phoneInfo = phoneNumberController?.getPhoneDetails(false)
        // The first element of the Triple is the validity flag; a failure returns without a toast
        // from here, and a null controller or null details skips the check.
        if (phoneInfo != null && !phoneInfo.first) {
            return false
        } else if (StringUtils.isEmpty(vehicleText)) {
            ToastUtils.showToastResource(R.string.vehicle_number_cannot_be_empty)
            return false
        } else if (!StringUtils.isEmpty(vehicleNumberAutoComplete.text.toString())) {
            val containsVehicle = adapter.containsVehicle(vehicleNumberAutoComplete.text.toString())
            if (!containsVehicle) {
                ToastUtils.showToastResource(R.string.enter_correct_vehicle_number)
                return false
            }
        }
        return true
    }

    private fun submitRequest() {
        val supportRequestModel = SupportRequestModel()
        supportRequestModel.title = whatText.text.toString()
        supportRequestModel.description = whereText.text.toString()
        val phoneInfo = phoneNumberController?.getPhoneDetails(false)
        // The second element holds country_code and the third holds the number; both stay unset
        // when there are no phone details.
        if(phoneInfo!=null){
            supportRequestModel.country_code = phoneInfo.second?.country_code
            supportRequestModel.phoneNumber = phoneInfo.third
        }
        // This may be null, for example when a listed vehicle has a non-numeric uniqueId.
        supportRequestModel.vehicleId = vehicleId
        supportHttpApiService.sendSupportRequest(supportRequestModel)

        // The dialog is non-cancelable, so it stays up until an outcome event cancels it.
        dialog.show()
        AnalyticsEvents.logEvent("Helpdesk_Submit")
    }



    fun onRequestReceived() {
        dialog.cancel()
        ToastUtils.showLongToast(context.getString(R.string.request_received_issue))
        whereText.text = null
        whatText.text = null
        phoneNumberController?.clearPhoneNumber()
        // Clearing the text fires the watcher, which resets vehicleId to null unless vehicleMap
        // has a null key.
        vehicleNumberAutoComplete.setText(null)
    }

    /**
     * Delivered on the main thread, so the handlers can touch views and show toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(supportEventBUs: DriverActionEvent) {
        if (supportEventBUs.message == DriverActionEvent.QUERY_SUCCESSFULLY) {
            onRequestReceived()
        } else if (supportEventBUs.message == DriverActionEvent.QUERY_DECLINED) {
            // The declined event's object is cast to String and shown as the toast text; any other
            // type throws ClassCastException.
            onSubmitError(supportEventBUs.`object` as String)
        }
    }

    fun release() {
        unbinder.unbind()
        // After this, outcome events no longer reach the controller, and the bound view fields are
        // released.
        EventBus.getDefault().unregister(this)
    }
}
