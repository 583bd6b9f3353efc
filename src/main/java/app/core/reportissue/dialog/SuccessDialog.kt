/*
 * Shows a one-button report confirmation and reports when it closes. The OK button needs no
 * handler because AlertDialog dismisses itself on a button tap, and that dismissal reaches
 * onDismiss.
 */
package app.core.reportissue.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixlevio.R

/**
 * Tells the user the issue was reported; closing it (button or back) tells the listener.
 */
class SuccessDialog(private val listener: OnClosedListener? = null) : DialogFragment() {

    interface OnClosedListener {
        fun onClosed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.request_dialog_title)
            .setMessage(R.string.request_received_issue)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dialog that the framework re-creates is built without arguments, so its listener is
        // null and the close goes unreported.
        listener?.onClosed()
    }
}
