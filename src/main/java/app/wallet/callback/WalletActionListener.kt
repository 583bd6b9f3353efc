/*
 * Callback contract with four parameterless actions: refresh, close, retry and cancel.
 */
package app.wallet.callback

interface WalletActionListener {
    fun onRefresh()
    fun onClose()
    fun onRetry()
    fun onCancel()
}
