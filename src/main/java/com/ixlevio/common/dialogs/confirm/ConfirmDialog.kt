package com.ixlevio.common.dialogs.confirm

import android.app.AlertDialog
import android.content.Context

/**
 * A yes/no dialog that shows itself on creation. Confirming calls onConfirm; the negative button,
 * and dismissing it when cancelable is true, call onCancel.
 */
class ConfirmDialog(
    context: Context?,
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
    private val callback: ConfirmCallback,
    cancelable: Boolean = true
) {
    val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> callback.onConfirm() }
        .setNegativeButton(negativeText) { _, _ -> callback.onCancel() }
        .setOnCancelListener { callback.onCancel() }
        .setCancelable(cancelable)
        .create()

    init {
        dialog.show()
    }
}
