package com.ixlevio.common.dialogs.confirm

/**
 * The two answers a ConfirmDialog can get.
 */
interface ConfirmCallback {
    fun onConfirm()

    fun onCancel()
}
