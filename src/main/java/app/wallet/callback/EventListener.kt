/*
 * Callback contract with a reset signal and an action event that carries an optional label.
 */
package app.wallet.callback

interface EventListener {
    fun onReset()
    fun onEvent(action: String, label: String?)
}
