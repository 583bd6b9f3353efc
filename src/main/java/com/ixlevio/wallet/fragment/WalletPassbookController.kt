/*
 * Shows one wallet's passbook: the balance for wallet type 0 or 1 and a paged list of
 * WalletPassbookData rows. Each page is requested through the repository with the inherited offset
 * window. The answer comes back as an EventBus event, which handleDashboardEvent turns into
 * adapter rows, a new hasMore value and either the list or an empty or error layout. refresh
 * clears the list and the paging state, cancels the pending call and fetches the first window
 * again.
 */
package com.ixlevio.wallet.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.manager.WalletDataManager
import app.util.AmountFormatter
import app.wallet.error.FormattedException
import wallet.passbook.WalletPassbookAdapter
import butterknife.BindView
import com.ixlevio.R
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import com.ixlevio.wallet.model.WalletPassbookData
import retrofit2.Call

class WalletPassbookController(view: View, passbookType: Int) : BasePassbookController(view, passbookType){

    @BindView(R.id.filterDivider)
    lateinit var filterDivider: View

    @BindView(R.id.filterLayout)
    lateinit var filterLayout: LinearLayout

    @BindView(R.id.netAmountLayout)
    lateinit var netAmountLayout: ConstraintLayout

    private lateinit var walletPassbookAdapter: WalletPassbookAdapter

    private var passbookData: List<WalletPassbookData>? = null

    /**
     * Runs after the base init, so the adapter already exists; it loads the first window and hides
     * the load, filter and net-amount controls.
     */
    init {
        loadData()
        loadMoneyBtn.visibility = View.GONE
        filterLayout.visibility = View.GONE
        filterDivider.visibility = View.GONE
        netAmountLayout.visibility = View.GONE
    }

    /**
     * Called from the base init, so the adapter is created before this class's own init uses it.
     */
    override fun setupLayoutManager() {
        super.setupLayoutManager()
        walletPassbookAdapter = WalletPassbookAdapter()
        recyclerView.adapter = walletPassbookAdapter
    }

    /**
     * Types 0 and 1 each read the wallet with the matching id and format its balance with the
     * rupee string; any other type leaves label and balance unchanged.
     */
    override fun updateBalance() {
        when(passbookType){
            0 -> {
                walletType.setText(R.string.fuel_wall_bal)
                val itemFromId : Wallet = WalletDataManager.getInstance().getItemFromId(0.toString())
                val amount: Double = itemFromId.getBalance()

                balance.text = String.format(context.getString(R.string.rupee_s_str), AmountFormatter.format(amount))

            }
            1 -> {
                walletType.setText(R.string.ppd_wall_bal)
                val itemFromId : Wallet = WalletDataManager.getInstance().getItemFromId(1.toString())
                val amount: Double = itemFromId.getBalance()

                balance.text = String.format(context.getString(R.string.rupee_s_str), AmountFormatter.format(amount))

            }
        }
    }

    /**
     * Also empties the list, so old rows are not mixed with the first new page.
     */
    override fun reset() {
        super.reset()
        walletPassbookAdapter.clear()
    }

    /**
     * Kept so refresh can cancel a page request still in flight.
     */
    private var passbookCall: Call<List<WalletPassbookData>>? = null
     override fun loadData(){
        progressBar.visibility = View.VISIBLE
        // Requests rows between currentOffset and nextOffset, e.g. 0 and 10 at first, then 10 and
        // 20 after one scroll-triggered load.
        passbookCall = dashboardHttpService.fetchPassbook(passbookType, currentOffset, nextOffset)
    }

    /**
     * Counts the page. With data, it appends the rows, unblocks the scroll listener and recomputes
     * hasMore; without data, it puts the adapter in its error state.
     */
    fun renderPage() {
        page++
        if (passbookData != null) {
            loading = false
            walletPassbookAdapter.addItems(passbookData)
            updateHasMore()
        } else {
            walletPassbookAdapter.updateError(true)
        }
    }

    override fun handleDashboardEvent(dashboardEventBus: FormattedException) {
        if (dashboardEventBus.getMessage() == "get_wallet_passbook_received") {
            // The page size is recorded before renderPage runs, because updateHasMore reads it
            // there.
            passbookData = dashboardEventBus.getObject() as List<WalletPassbookData>
            lastPageSize = passbookData!!.size
            swipeContainer.setVisibility(View.VISIBLE)
            swipeContainer.setRefreshing(false)
            renderPage()
            progressBar.setVisibility(View.GONE)
            // An empty adapter after rendering means there are no transactions at all, shown as a
            // message in place of the list.
            if (walletPassbookAdapter.getItemCount() == 0) {
                error_layout.setText(context.getString(R.string.no_transactions), context.getString(R.string.wall_txns_displ), context.getString(R.string.pull_to_refresh))
                error_layout.showLayout()
                recyclerView.visibility = View.GONE
            } else {
                error_layout.hideLayout()
                recyclerView.visibility = View.VISIBLE
            }
        } else if (dashboardEventBus.getMessage() == "get_wallet_passbook_declined") {
            // A declined request shows the generic error and hides the list.
            showError()
        }
    }

    /**
     * Pull-to-refresh reloads the dashboard and asks for the first window from offset 0 to
     * nextOffset, which reset has set to 10.
     */
    override fun refresh() {
        progressBar.visibility = View.VISIBLE
        walletPassbookAdapter.clear()
        reset()
        passbookCall?.cancel()
        requestDashboard()
        passbookCall = dashboardHttpService.fetchPassbook(passbookType, 0, nextOffset)
    }
}
