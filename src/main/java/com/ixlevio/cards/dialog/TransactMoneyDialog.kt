/*
 * A non-cancelable dialog collects an amount and a note, then adds or removes money depending on
 * the "txn_type" argument set by newInstance. onCreateView inflates and binds the views, injects
 * dependencies, sets the labels and wires one shared click listener to both buttons. On confirm,
 * the two fields must be non-empty and the amount must parse as a double. The result then goes out
 * as a ValidationException posted on the default EventBus, carrying a CardTransactionRequest, and
 * the dialog dismisses itself; subscribers, not a return value, receive the outcome.
 */
package com.ixlevio.cards.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.exception.ValidationException
import app.di3.ComponentFactory
import app.dialog.BaseDialogFragment
import app.util.KeyboardUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R
import com.ixlevio.cards.model.CardTransactionRequest
import com.ixlevio.common.widget.LocoTextInputEditText
import org.greenrobot.eventbus.EventBus

class TransactMoneyDialog : BaseDialogFragment() {
    companion object {
        /**
         * Only "add_money" selects the add labels and the add event; any other value, including
         * null, takes the removal path.
         */
        fun newInstance(state: String): TransactMoneyDialog {
            val f = TransactMoneyDialog()
            val b = Bundle()
            b.putString("txn_type", state)
            f.arguments = b
            return f
        }
    }

    override val dialogTag: String
        get() = TransactMoneyDialog::class.java.simpleName
    @BindView(R.id.transactionAmount)
    lateinit var transactionAmount: LocoTextInputEditText
    @BindView(R.id.notes)
    lateinit var notes: LocoTextInputEditText
    @BindView(R.id.cancelButtonLayout)
    lateinit var cancelButtonLayout: LinearLayout
    @BindView(R.id.addMoneyButtonLL)
    lateinit var addMoneyButtonLL: LinearLayout
    @BindView(R.id.cancelButtonTv)
    lateinit var cancelButtonTv: TextView
    @BindView(R.id.addMoneyButtonTv)
    lateinit var addMoneyButtonTv: TextView
    @BindView(R.id.dialogHeadingtext)
    lateinit var dialogHeadingText: TextView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogView = inflater.inflate(R.layout.dialog_add_money, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With this off, the back press and outside taps do not close the dialog; only the cancel
        // button does.
        isCancelable = false
        // Binding must come before updateLabels and the listener setup, because both touch
        // lateinit views.
        ButterKnife.bind(this, dialogView)
        injectDependencies()
        updateLabels()

        cancelButtonLayout.setOnClickListener(clickListener)
        addMoneyButtonLL.setOnClickListener(clickListener)
        // activity!! throws if the fragment is not attached when its view is created.
        KeyboardUtils.focusAndShowKeyboard(activity!!, transactionAmount)
        return dialogView
    }

    override fun onResume() {
        super.onResume()
        // The 300 ms delay lets the window take focus before the keyboard is requested; the as?
        // and ?. calls make this a no-op when the activity is gone.
        transactionAmount.postDelayed({
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(transactionAmount, 0)
        }, 300)
    }

    private fun injectDependencies() {
        val component = ComponentFactory.getInstance().component()
        component.inject(this)
    }

    /**
     * One listener serves both buttons and dispatches by view id.
     */
    private val clickListener = View.OnClickListener { view ->
        if (view.id == cancelButtonLayout.id) {
            dismissDialog(false)
        } else if (view.id == addMoneyButtonLL.id) {
            if (isFormFilled() && transactionAmount.text.toString().toDoubleOrNull() != null) {
                // The event is posted before dismissal, while the fields can still be read.
                postTransactionEvent(view)
                dismissDialog(true)
            } else {
                Toast.makeText(context, R.string.fill_empty_fields, Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun updateLabels() {
        if (isAddMoneyType()) {
            dialogHeadingText.text = getString(R.string.add_money_running)
            addMoneyButtonTv.text = getString(R.string.add_money_caps)
        } else {
            dialogHeadingText.text = getString(R.string.remove_money_running)
            addMoneyButtonTv.text = getString(R.string.remove_money_caps)
        }
    }

    fun isAddMoneyType(): Boolean {
        // arguments!! throws if the dialog was built without newInstance's bundle.
        return "add_money" == this.arguments!!.getString("txn_type")
    }

    fun isFormFilled(): Boolean {
        return transactionAmount.text.toString() != "" && notes.text.toString() != ""
    }

    private fun postTransactionEvent(view: View) {
        // This repeats the id check made by the click listener, so a call from any other view
        // posts nothing.
        if (view.id == addMoneyButtonLL.id) {
            if (isAddMoneyType()) {
                EventBus.getDefault().post(ValidationException("add_money_user_approved", buildTransactionRequest()))
            } else {
                EventBus.getDefault().post(ValidationException("remove_money_user_approved", buildTransactionRequest()))
            }
        }
    }

    fun buildTransactionRequest(): CardTransactionRequest {
        return CardTransactionRequest(transactionAmount.text.toString().toDouble(), notes.text.toString())
    }


    override fun getScreenName(): String? = null

}
