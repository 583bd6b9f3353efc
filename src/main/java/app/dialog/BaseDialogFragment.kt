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
}
