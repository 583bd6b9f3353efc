/*
 * Shows a fixed blocked-taltazo notice with its title and message taken from string resources; it
 * takes no arguments and changes no state.
 */
package app.taltazo.inject.form

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseDialogFragment
import com.ixlevio.R
import com.ixlevio.common.widget.LocoBrandColorTextView

/**
 * Informational dialog for a blocked taltazo. It has only an OK button.
 */
class TaltazoBlockedDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): TaltazoBlockedDialog {
            return TaltazoBlockedDialog()
        }
    }

    /**
     * Same construction as DeactivateLimitDialog: an inflated layout in a title-less Dialog, with
     * activity!! throwing if the fragment is detached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!
        val inflater = activity.layoutInflater
        val ll = LinearLayout(activity)
        val view: View = inflater.inflate(R.layout.dialog_taltazo_blocked, ll, false)
        val dialog = Dialog(view.context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // Not cancelable, so back presses and outside taps do nothing and only the OK handler
        // below dismisses it.
        isCancelable = false
        view?.findViewById<LocoBrandColorTextView>(R.id.okTv)
            ?.setOnClickListener {
                dismiss()
            }
        view?.findViewById<TextView>(R.id.titleTv)?.text = getString(R.string.taltazo_is_blocked)
        view?.findViewById<TextView>(R.id.messageTv)?.text = getString(R.string.unblock_to_set_limit)
        return dialog
    }

    /**
     * Returns the class's simple name, as DeactivateLimitDialog does for itself.
     */
    override fun getScreenName(): String {
        return TaltazoBlockedDialog::class.java.simpleName
    }
}
