package app.core.common.ui.dialogs

/**
 * The two answers a ConfirmationDialog can get.
 */
interface ConfirmationListener {
    fun onConfirmed()
    fun onCancelled()
}
