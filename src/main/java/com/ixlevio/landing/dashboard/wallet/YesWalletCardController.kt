/*
 * Fills in the shared wallet card for the account balance wallet. Here both the action button and
 * a card tap open the passbook with index 2. The FAQ table is shown only when the wallet metadata
 * enables showMab, and tapping it hands the metadata's mab link to mabLinker.
 */
package com.ixlevio.landing.dashboard.wallet

import android.view.View
import android.widget.TableLayout
import app.analytics.AnalyticsEvents
import app.core.features.dashboard.events.DashboardEvent
import app.tracking.DashboardEventTracker
import app.network.NetworkUtils
import app.provider.ActivityNavigator
import app.theme.ViewUtils
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import org.greenrobot.eventbus.EventBus

internal class YesWalletCardController(
    private val rootView: View,
    wallet: Wallet
) : BaseWalletViewController(rootView, wallet) {

    /**
     * Public and mutable, so another navigator can be put in place after construction.
     */
    var mabLinker = ActivityNavigator()

    init {
        setupFaqLayout()
    }

    private fun setupFaqLayout() {
        // Shown only when the metadata exists and showMab is true; null metadata or a null flag
        // hides the table.
        ViewUtils.setVisibility(
            rootView.findViewById(R.id.faqLayout),
            wallet.walletMeta?.showMab == true
        )

        // mabFaqTv is made visible even when its table stays hidden.
        ViewUtils.showView(
            rootView.findViewById(R.id.mabFaqTv)
        )

        rootView.findViewById<TableLayout>(R.id.faqLayout).setOnClickListener {
            // Read at click time, so the link reflects the metadata when tapped; a missing mab
            // passes null to openMab.
            val mabLink: String? = wallet.walletMeta?.mab?.toString()
            mabLinker.openMab(context, mabLink)
        }
    }

    override fun getLoadMoneyText() =
        ViewUtils.getLabel(this@YesWalletCardController, R.string.view_passbook_text)

    override fun getWalletName(): String = context.getString(R.string.account_balance)

    /**
     * The action button repeats the card tap target, so this card offers no add-money flow.
     */
    override fun onLoadMoneyClicked() {
        if (NetworkUtils.isInternetConnected()) {
            EventBus.getDefault().post(
                DashboardEvent(
                    "open_wallet_passbook",
                    2
                )
            )
        } else {
            ToastUtils.showToastResource(R.string.no_internet)
        }
        // Both tracking calls run online or offline, after the event or toast.
        AnalyticsEvents.logEvent("Dash_Yes_Wallet_View_Passbook")
        DashboardEventTracker.trackClick("Dashboard")
    }

    override fun onCardClicked() {
        AnalyticsEvents.logEvent("Frag_Dash_Yes_Item")
        EventBus.getDefault().post(
            DashboardEvent(
                "open_wallet_passbook",
                2
            )
        )
        // The view is tracked only after the passbook event is posted.
        DashboardEventTracker.trackView("Dashboard")
    }

    override fun getWalletMarkResId(): Int {
        return 0
    }

}
