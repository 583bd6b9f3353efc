package app.core.common.ui.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** What the user chose in the terms dialog. */
interface TermsDialogListener {
    fun onSubmitAnywayClicked()

    fun onOpenClicked()
}

/**
 * Asks the user to read the terms before sending: "open" shows them, "submit anyway" goes on.
 * The dialog shows itself when built.
 */
class TermsDialog(
    context: Context,
    title: String,
    message: String,
    openText: String,
    submitAnywayText: String,
    listener: TermsDialogListener
) {
    val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(submitAnywayText) { _, _ -> listener.onSubmitAnywayClicked() }
        .setNegativeButton(openText) { _, _ -> listener.onOpenClicked() }
        .show()
}
