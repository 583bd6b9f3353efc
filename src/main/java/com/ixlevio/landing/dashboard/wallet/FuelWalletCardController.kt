/*
 * Fills in the shared wallet card for the fuel wallet by supplying its labels, and turns taps into
 * EventBus dashboard events plus analytics logs. A listener elsewhere receives each posted event
 * and opens the matching page.
 */
package com.ixlevio.landing.dashboard.wallet

import android.view.View
import app.analytics.AnalyticsEvents
import app.core.features.dashboard.events.DashboardEvent
import app.network.NetworkUtils
import app.theme.ViewUtils
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import org.greenrobot.eventbus.EventBus

internal class FuelWalletCardController(
    view: View,
    wallet: Wallet
) : BaseWalletViewController(view, wallet) {

    override fun getLoadMoneyText(): String {
        return ViewUtils.getLabel(this@FuelWalletCardController, R.string.add_money)
    }

    override fun getWalletName(): String {
        return context.getString(R.string.fuel_wallet)
    }

    override fun onLoadMoneyClicked() {
        if (NetworkUtils.isInternetConnected()) {
            // Asks the dashboard listener to open the fuel money request page; nothing is posted
            // while offline.
            EventBus.getDefault().post(DashboardEvent("open_fuel_request_page"))
        } else {
            ToastUtils.showToastResource(R.string.no_internet)
        }
        // Logged on every tap, online or not, after the event or toast.
        AnalyticsEvents.logEvent("Frag_Dash_Fuel_Money")
    }

    override fun onCardClicked() {
        AnalyticsEvents.logEvent("Frag_Dash_Fuel_Item")
        // Index 0 separates this card's passbook request from the prepaid (1) and account balance
        // (2) cards.
        EventBus.getDefault().post(
            DashboardEvent(
                "open_wallet_passbook",
                0
            )
        )
    }

    override fun getWalletMarkResId(): Int {
        return 0
    }

}
