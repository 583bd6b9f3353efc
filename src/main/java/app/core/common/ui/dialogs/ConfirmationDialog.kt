/*
 * Wraps a ConfirmationListener in the common ConfirmDialog's ConfirmCallback; construction builds
 * the dialog once and keeps only its inner dialog.
 */
package app.core.common.ui.dialogs

import android.app.Activity
import com.ixlevio.common.dialogs.confirm.ConfirmCallback
import com.ixlevio.common.dialogs.confirm.ConfirmDialog

/**
 * A yes/no dialog that shows itself on creation, answering through a ConfirmationListener.
 */
class ConfirmationDialog(
    activity: Activity,
    title: String,
    subtitle: String,
    positiveText: String,
    negativeText: String,
    confirmationListener: ConfirmationListener
) {
    /**
     * The ConfirmDialog wrapper itself is dropped once its dialog has been read.
     */
    val dialog = ConfirmDialog(activity, title, subtitle, positiveText, negativeText,
        object : ConfirmCallback {
            // Confirm and cancel map one to one onto onConfirmed and onCancelled.
            override fun onConfirm() = confirmationListener.onConfirmed()
            override fun onCancel() = confirmationListener.onCancelled()
        }).dialog
}
