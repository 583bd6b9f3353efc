/*
 * Shows a non-cancelable dialog where the user types a new mobile number, with a cancel button and
 * a confirm button relabelled as a change action. create() stores the selected view in the
 * fragment arguments. On confirm, buildChangeRequest pairs that view with the typed text, and
 * postUserApproval sends the pair on the default EventBus as a ValidationException tagged with an
 * approval key. The dialog then dismisses. The listener and the request builder rely on
 * onCreateView having bound the views first.
 */
package com.ixlevio.cards.dialog

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.cards.injection.SelectedVehicleState
import app.di3.ComponentFactory
import app.dialog.BaseDialogFragment
import app.exception.ValidationException
import app.util.KeyboardUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R
import com.ixlevio.cards.model.MobileNumberChangeRequest
import org.greenrobot.eventbus.EventBus

class ChangeMobileNumberDialog : BaseDialogFragment() {
    companion object Factory {
        /**
         * Build the dialog through this method, because buildChangeRequest reads this argument
         * back with a non-null assertion and a cast, so a fragment made any other way throws on
         * confirm.
         */
        fun create(currentSelectedView:View):ChangeMobileNumberDialog{
            val fragment = ChangeMobileNumberDialog()
            val args = Bundle()
            args.putParcelable("current_selected_view", SelectedVehicleState(currentSelectedView))

            fragment.arguments = args
            return fragment
        }

    }

    @BindView(R.id.cancel)
    lateinit var cancelButtonTv: TextView
    @BindView(R.id.cancel_ll)
    lateinit var cancelButtonLayout: LinearLayout
    @BindView(R.id.add_money_ll)
    lateinit var addMoneyButtonLL: LinearLayout
    @BindView(R.id.add_money_tv)
    lateinit var addMoneyButtonTv: TextView

    @BindView(R.id.number_text_field)
    lateinit var mobileNumber: EditText

    @JvmField var context: Context? = null



    private val clickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Ids are compared rather than view references, and a click on any other view does
            // nothing.
            if (view.id == cancelButtonLayout.id) {
                dismissDialog(false)
            } else if (view.id == addMoneyButtonLL.id) {
                // The confirm path always dismisses with true whatever was typed, since nothing
                // here checks the number.
                postUserApproval(view)
                dismissDialog(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_change_mobile_number, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancelling off, back presses and outside touches leave the dialog open, so only the
        // two buttons close it.
        isCancelable = false
        ButterKnife.bind(this, rootView)
        ComponentFactory.getInstance().component().inject(this)
        applyButtonLabels()
        cancelButtonLayout.setOnClickListener(clickListener)
        addMoneyButtonLL.setOnClickListener(clickListener)
        KeyboardUtils.focusAndShowKeyboard(requireActivity(), mobileNumber)
        return rootView
    }

    override fun getScreenName(): String? {
        return null
    }

    internal fun buildChangeRequest(): MobileNumberChangeRequest {
        val number = mobileNumber.text.toString()
        val selectedView = (arguments!!.getParcelable<Parcelable>("current_selected_view") as SelectedVehicleState).currentSelectedView
        return MobileNumberChangeRequest(number, selectedView)
    }

    private fun applyButtonLabels() {
        cancelButtonTv.text = getString(R.string.cancel_text)
        addMoneyButtonTv.text = getString(R.string.change_text)
    }


    private fun postUserApproval(view: View) {
        if (view.id == addMoneyButtonLL.id) {
            EventBus.getDefault().post(ValidationException("change_mobile_nunmber_user_approved", buildChangeRequest()))
        }
    }

    override fun onResume() {
        super.onResume()
        // The 300 ms delay is posted on the edit text. The safe cast leaves imm null, so nothing
        // happens, if the fragment has no activity when the delay ends.
        mobileNumber.postDelayed({
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(mobileNumber, InputMethodManager.SHOW_IMPLICIT)
        }, 300)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
