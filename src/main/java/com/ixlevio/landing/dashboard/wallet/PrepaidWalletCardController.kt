/*
 * Fills in the shared wallet card for the prepaid wallet. The FAQ table is hidden at construction,
 * and the add-money tap posts a web-link event carrying the wallet metadata, where the fuel card
 * posts a dashboard page event. Card taps open the passbook with index 1, and every tap is logged
 * to analytics.
 */
package com.ixlevio.landing.dashboard.wallet

import android.view.View
import android.widget.TableLayout
import app.analytics.AnalyticsEvents
import app.core.features.dashboard.events.DashboardEvent
import app.core.features.landing.events.WebLinkException
import app.network.NetworkUtils
import app.theme.ViewUtils
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import org.greenrobot.eventbus.EventBus

internal class PrepaidWalletCardController(
    private val rootView: View,
    wallet: Wallet
) : BaseWalletViewController(rootView, wallet) {

    /**
     * Runs after the base constructor, once rootView is assigned, so the FAQ table is already
     * hidden when the card is first displayed.
     */
    init {
        setupFaqLayout()
    }

    private fun setupFaqLayout() {
        val faqLayout: TableLayout = rootView.findViewById(R.id.faqLayout)
        // Only a visible table is hidden; a table that is already gone or invisible keeps its
        // state.
        if (faqLayout.visibility == View.VISIBLE) {
            ViewUtils.hideView(rootView.findViewById(R.id.faqLayout))
        }
    }

    override fun getLoadMoneyText(): String {
        return ViewUtils.getLabel(this@PrepaidWalletCardController, R.string.add_money)
    }

    override fun getWalletName(): String {
        return context.getString(R.string.prepaid_wallet)
    }

    override fun onLoadMoneyClicked() {
        if (NetworkUtils.isInternetConnected()) {
            // The receiver builds the page from wallet.walletMeta, so null metadata reaches it as
            // null.
            EventBus.getDefault().post(WebLinkException("open_web_link", wallet.walletMeta))
        } else {
            ToastUtils.showToastResource(R.string.no_internet)
        }
        // Logged whether or not the event was posted.
        AnalyticsEvents.logEvent("Frag_Dash_Prepaid_Money")
    }

    override fun onCardClicked() {
        AnalyticsEvents.logEvent("Frag_Dash_Prepaid_Item")
        // Index 1 marks the prepaid wallet's passbook among the three wallet cards.
        EventBus.getDefault().post(
            DashboardEvent(
                "open_wallet_passbook",
                1
            )
        )
    }

    override fun getWalletMarkResId(): Int {
        return 0
    }

}
