/*
 * A contract for being notified when a Wallet is added or removed.
 */
package app.taltazo.vehicle

import com.ixlevio.landing.dashboard.model.wallet.Wallet

interface WalletListener {
    fun onWalletAdded(wallet: Wallet)
    fun onWalletRemoved(wallet: Wallet)
}
