/*
 * Asks the user whether to save or discard a bulk request. onCreateDialog inflates and binds the
 * layout, makes the dialog non-cancelable, fills the texts, wires the two buttons and then injects
 * dependencies through the taltazo component. Discard dismisses the dialog. Save only shows the
 * spinner and posts its message, leaving the dialog open. onStart stretches the window to full
 * width.
 */
package com.ixlevio.taltazo

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.dialog.BaseDialogFragment
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import org.greenrobot.eventbus.EventBus

/**
 * Non-cancelable prompt to save or discard a bulk request. Both outcomes are posted on EventBus as
 * TaltazoManagerNotifier messages.
 */
class ConfirmAddVehiclesDialog : BaseDialogFragment() {


    @BindView(R.id.tv_cancel)
    lateinit var tvCancel: TextView
    @BindView(R.id.confirm)
    lateinit var confirm: TextView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    lateinit var apiService: TaltazoHttpApiService

    @BindView(R.id.vehicle_number)
    lateinit var tvVehicleNumber: TextView
    @BindView(R.id.dialog_message)
    lateinit var dialogMessage: TextView

    // #############################  method from superclass starts here #############################
    override fun getScreenName(): String? {
        return null
    }
    // #############################  method from superclass ends here #############################

    lateinit var loadingHelper: ActivityNavigator

    companion object {

        /**
         * The bundle is empty but not null, and that is what the arguments != null checks test. A
         * dialog created any other way keeps the layout's default texts, and its save button does
         * nothing.
         */
        fun newInstance(): ConfirmAddVehiclesDialog {
            val args = Bundle()
            val fragment = ConfirmAddVehiclesDialog()
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the root usable
        // layout params without attaching it. activity!! throws if the fragment is not attached.
        val view = activity!!.layoutInflater.inflate(R.layout.dialog_attach_taltazo, LinearLayout(activity), false)
        ButterKnife.bind(this, view)
        // With this set, back presses and outside touches do not close the dialog, so only the two
        // buttons lead out of it.
        isCancelable = false
        val builder = Dialog(activity!!)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setContentView(view)
        setVehicleTexts()
        setupClickListeners()
        // Injection runs last, so the lateinit apiService and loadingHelper are not yet set while
        // the texts and listeners are being prepared.
        setupComponent()
        return builder
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val width: Int
                width = ViewGroup.LayoutParams.MATCH_PARENT
                val height: Int
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Applied on every start, after the dialog's window exists, this makes the dialog
                // full width with a height that wraps its content.
                window.setLayout(width, height)
            }
        }
    }

    private fun setupClickListeners() {
        tvCancel.setOnClickListener {
            dismiss(false)
            EventBus.getDefault().post(TaltazoManagerNotifier("close_bulk_request_fragment"))
        }
        confirm.setOnClickListener {
            if (arguments != null) {
                // Nothing in this class dismisses the dialog after save. It stays on screen with
                // the spinner until something outside closes it.
                progressBar.visibility = View.VISIBLE
                EventBus.getDefault().post(TaltazoManagerNotifier("send_bulk_request"))
            }
        }
    }

    fun setVehicleTexts() {
        if (arguments != null) {
            val tvVehicleNumberString = getString(R.string.vehicle_present_fas_req)
            tvVehicleNumber.text = tvVehicleNumberString
            dialogMessage.text = getString(R.string.do_you_wish_to_save_req)
            tvCancel.text = getString(R.string.discard)
            confirm.text = getString(R.string.save_caps)
        }
    }

    private fun setupComponent() {
        ComponentFactory.getInstance().getTaltazoComponent().inject(this)
    }
}
