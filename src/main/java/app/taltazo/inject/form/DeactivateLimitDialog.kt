/*
 * Confirmation dialog that, on OK, asks LimitingTaltazoApiService to deactivate the limit for the
 * taltazo id given to newInstance, then closes at once. The result is not awaited here. It arrives
 * later as a deactivateLimit LimitEvent on EventBus for whatever subscriber is registered.
 */
package app.taltazo.inject.form

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import app.di3.ComponentFactory
import app.dialog.BaseDialogFragment
import com.ixlevio.R
import com.ixlevio.common.widget.LocoBrandColorTextView
import javax.inject.Inject

class DeactivateLimitDialog : BaseDialogFragment() {
    @Inject
    lateinit var limitingTaltazoApiService: LimitingTaltazoApiService

    companion object {
        fun newInstance(taltazoId: String): DeactivateLimitDialog {
            val fragment = DeactivateLimitDialog()
            val bundle = Bundle().apply {
                putString("taltazo_id", taltazoId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Fills limitingTaltazoApiService through the shared component. This must have run before OK
     * is tapped, since the lateinit field is read in that click handler.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        val componentFactory = ComponentFactory.getInstance()
        componentFactory.injector.inject(this)
    }

    override fun getScreenName(): String {
        return DeactivateLimitDialog::class.java.simpleName
    }

    /**
     * Builds a plain Dialog with no title bar from the inflated layout. The LinearLayout only
     * supplies layout parameters for inflation and is never attached. activity!! throws if the
     * fragment is not attached. Back presses or outside taps can close the dialog because it is
     * cancelable.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!
        val inflater = activity.layoutInflater
        val ll = LinearLayout(activity)
        val view: View = inflater.inflate(R.layout.dialog_deactivate_limit, ll, false)
        val dialog = Dialog(view.context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        isCancelable = true
        view?.findViewById<TextView>(R.id.messageTv)?.text =
            getString(R.string.are_you_sure_deactivate_limit)
        view?.findViewById<TextView>(R.id.titleTv)?.text =
            getString(R.string.deactivating_taltazo_limit)
        view?.findViewById<LocoBrandColorTextView>(R.id.okTv)
            ?.setOnClickListener {
                // When the argument is missing, an empty id is still sent rather than skipping the
                // call.
                limitingTaltazoApiService.deactivateLimit(
                    (arguments?.getString(
                        "taltazo_id"
                    ) ?: "")
                )
                dismiss()
            }
        view?.findViewById<LocoBrandColorTextView>(R.id.cancelTv)?.setOnClickListener {
            dismiss()
        }
        return dialog
    }
}
