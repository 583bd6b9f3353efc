/*
 * Drives a paged wallet transaction list inside a swipe-to-refresh view holder. Construction binds
 * views, injects the repository, registers with EventBus, builds the list with an endless-scroll
 * listener and asks the repository for the dashboard. Answers come back as FormattedException
 * events, and their message strings route them either to updateBalance or to the subclass's
 * handleDashboardEvent. The scroll listener and subclasses share the offset window and the loading
 * and hasMore flags. Subclasses fetch a page in loadData, then record lastPageSize and call
 * updateHasMore after each page arrives.
 */
package com.ixlevio.wallet.fragment

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.ComponentFactory
import app.core.common.scroll.EndlessScrollListener
import app.wallet.error.FormattedException
import app.wallet.repository.WalletRepository
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * passbookType is sent to the repository as text for the dashboard request and kept for subclasses
 * to pick which passbook they show.
 */
abstract class BasePassbookController(view: View, val passbookType: Int) :
    SwipeRefreshBaseViewHolder(view), LifecycleObserver {

    @BindView(R.id.balance)
    lateinit var balance: TextView

    @BindView(R.id.filterIcon)
    lateinit var filterIcon: AppCompatImageView

    @BindView(R.id.loadMoneyBtn)
    lateinit var loadMoneyBtn: TextView

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.walletType)
    lateinit var walletType: TextView

    companion object {
        /**
         * Rows per page, used both as the offset step and as the threshold for hasMore.
         */
        const val PAGE_SIZE = 10
    }

    @Inject
    lateinit var dashboardHttpService: WalletRepository
    lateinit var context: Context
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Set to -1 here, in init and in reset, so a subclass that increments it for each rendered
     * page reaches 0 on the first page.
     */
    var page = 0
    /**
     * currentOffset and nextOffset bound the window of the page being fetched; with PAGE_SIZE 10
     * they start at 0 and 10.
     */
    var currentOffset = 0
    var nextOffset = currentOffset + PAGE_SIZE
    /**
     * loading stops the scroll listener from asking for another page until a subclass clears it;
     * hasMore stays false until updateHasMore sees a full page.
     */
    var loading: Boolean = false
    var hasMore: Boolean = false
    protected val rootView: View

    init {
        page = -1
        rootView = view
        // Order matters: views are bound before the layout manager and the scroll listener touch
        // recyclerView, injection comes before requestDashboard and the EventBus registration
        // before any answer, and the listener needs linearLayoutManager.
        setupViews()
        ComponentFactory.getInstance().component.inject(this)
        registerEventBus()
        ButterKnife.bind(this, rootView)
        setupLayoutManager()
        attachPaginationListener()
        initSwipeRefresh(rootView)
        // The error layout starts with the offline texts; showError and subclasses replace them
        // later with other messages.
        error_layout.setText(
            context.getString(R.string.no_internet),
            context.getString(R.string.wall_txns_displ),
            context.getString(R.string.connect_internet_to_view)
        )
        requestDashboard()
    }

    open fun setupLayoutManager() {
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setItemAnimator(DefaultItemAnimator())
    }

    /**
     * Returns paging to the first window (0 to 10) and clears loading and hasMore, so scrolling
     * cannot load anything until a new page arrives.
     */
    open fun reset() {
        currentOffset = 0
        nextOffset = currentOffset + PAGE_SIZE
        lastPageSize = 0
        loading = false
        hasMore = false
        page = -1
    }

    fun requestDashboard() {
        dashboardHttpService.fetchDashboard(passbookType.toString())
    }

    /**
     * Ends the refresh spinner, switches the error texts to the generic failure with a
     * pull-to-refresh hint and hides the list.
     */
    fun showError() {
        stopLoading()
        error_layout.setText(
            context.getString(R.string.some_err_occ),
            context.getString(R.string.wall_txns_displ),
            context.getString(R.string.pull_to_refresh)
        )
        error_layout.showLayout()
        recyclerView.setVisibility(View.GONE)
    }

    /**
     * A page shorter than PAGE_SIZE marks the end: 10 rows keeps paging on, 7 rows stops it.
     */
    fun updateHasMore() {
        hasMore = lastPageSize >= PAGE_SIZE
    }

    /**
     * Row count of the most recent page, which the subclass must set before calling updateHasMore.
     */
    var lastPageSize: Int = 0
    fun attachPaginationListener() {
        recyclerView.addOnScrollListener(object : EndlessScrollListener(
            linearLayoutManager
        ) {
            override fun hasMorePages(): Boolean = hasMore

            override fun isLoading(): Boolean = loading

            // Moves the offset window forward by one page before fetching it.
            override fun loadMore() {
                loading = true
                currentOffset = nextOffset
                // Example: the window 0..10 becomes 10..20 before loadData reads it.
                nextOffset += PAGE_SIZE
                loadData()
            }
        })
    }

    /**
     * On ON_DESTROY, if a lifecycle has added this observer, cleanup is handed to release().
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }

    /**
     * Both subscribers take FormattedException, so EventBus delivers every posted one to each, and
     * the message string decides which one acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReeived(dashboardEventBus: FormattedException) {
        // Only the wallet refresh success message re-reads the balance; every other message is
        // ignored here.
        if (dashboardEventBus.getMessage() == "wallet_ui_refresh_success") updateBalance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerformanceDataReceived(dashboardEventBus: FormattedException) {
        handleDashboardEvent(dashboardEventBus)
    }

    /**
     * Subclasses show the balance, fetch the page for the current offset window and interpret
     * passbook events.
     */
    abstract fun updateBalance()
    abstract fun loadData()
    abstract fun handleDashboardEvent(dashboardEventBus: FormattedException)



}
