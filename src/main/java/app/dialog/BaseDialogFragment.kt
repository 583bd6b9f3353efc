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

    /** Closes the dialog once its choice is made (true) or dropped (false). */
    fun notifyResult(result: Boolean) {
        dismiss()
    }

    fun setCancellable(cancellable: Boolean) {
        isCancelable = cancellable
    }
}
