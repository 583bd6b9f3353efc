package app.dialog

import androidx.fragment.app.DialogFragment
import app.ui.base.ScreenNameProvider

/**
 * Base of the app's dialogs: each names its screen for tracking.
 */
abstract class BaseDialogFragment : DialogFragment(), ScreenNameProvider {

    /** Closes the dialog; with [allowStateLoss] also after the host has saved its state. */
    fun dismiss(allowStateLoss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /** The tag the dialog is shown under. */
    open val dialogTag: String
        get() = javaClass.simpleName

    fun dismissDialog() {
        dismiss()
    }

    /** Closes the dialog (the service dialogs' close button). */
    fun closeDialog() = dismissDialog()

    /** Closes the dialog whether its choice was made (true) or dropped (false). */
    fun dismissDialog(result: Boolean) {
        dismiss()
    }

    /** The reminder forms end with this: the dialog closes, its request sent (true) or dropped (false). */
    fun setLoading(sent: Boolean) = dismissDialog(sent)

    /** Closes the dialog once its choice is made (true) or dropped (false). */
    fun notifyResult(result: Boolean) {
        dismiss()
    }

    fun setCancellable(cancellable: Boolean) {
        isCancelable = cancellable
    }
}
