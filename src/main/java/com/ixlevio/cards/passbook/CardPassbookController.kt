/*
 * Drives a paginated transaction list for one card in a RecyclerView, fetching 50 rows at a time
 * through FleetRepository. Replies arrive asynchronously as NetworkException events.
 * "paginated_data_received" appends rows and decides whether the last page was reached, while
 * "paginated_data_not_received" shows the message as a toast. The scroll listener moves the window
 * forward and fetches again while neither loading nor at the last page. The owner must call
 * releaseResources to unbind the views and leave the EventBus.
 */
package com.ixlevio.cards.passbook

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.cards.TransactionListAdapter
import app.fleet.repository.FleetRepository
import app.exception.NetworkException
import app.di3.ComponentFactory
import app.error2.ErrorEvent as MessageEvent
import app.core.common.scroll.EndlessScrollListener
import app.util.ToastUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.ixlevio.R
import com.ixlevio.cards.model.CardPassbook
import com.ixlevio.landing.cardfragment.model.CardTransaction
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardPassbookController(view: View) {
    companion object;

    var lastPageSize = 0
    var lastPageReached = false
    private var transactions: List<CardTransaction>? = null
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @Inject
    lateinit var fleetRepository: FleetRepository
    @BindView(R.id.errorLayout)
    lateinit var errorLayout: LinearLayout


    private val adapter = TransactionListAdapter()
    private lateinit var layoutManager: LinearLayoutManager
    private var loadingMore = false
    private var pageStart = 0
    @JvmField var cardId: Long? = 0L
    /**
     * The window is 50 wide: 0–50 first, then 50–100 and so on.
     */
    private var pageEnd = pageStart + 50
    private var unbinder: Unbinder? = null

    /**
     * Order matters here. Registration comes first so the first reply can be delivered. Binding
     * precedes setupRecyclerView, which needs recyclerView. Injection precedes fetchPage, which
     * needs fleetRepository. setupScrollListener uses the layoutManager that setupRecyclerView
     * creates.
     */
    init {
        EventBus.getDefault().register(this)
        bindViews(view)
        injectDependencies()
        setupRecyclerView(view)
        setupScrollListener()
        resetPaging()
        fetchPage()
    }

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView


    private fun resetPaging() {
        pageStart = 0
        pageEnd = pageStart + 50
        lastPageSize = 0
        loadingMore = false
        lastPageReached = false
        adapter.clear()
    }


    private fun fetchPage() {
        fleetRepository.fetchPassbookPage(cardId, pageStart, pageEnd)
    }

    /**
     * A null list, from a reply without "transactions", reports through updateError instead of
     * adding rows and leaves loadingMore unchanged.
     */
    private fun publishTransactions() {
        if (transactions != null) {
            loadingMore = false
            adapter.addItems(transactions!!)
            updateLastPage()
        } else {
            adapter.updateError(false)
        }
    }

    fun releaseResources() {
        unbinder?.unbind()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun injectDependencies() {
        val component = ComponentFactory.getInstance().component()
        component.inject(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MessageEvent) {
        // A retry refetches the current window without resetting paging.
        if (event.message == "retry_clicked") {
            fetchPage()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivepaginatedData(cardDetailEventBus: NetworkException) {
        when (cardDetailEventBus.message) {
            "paginated_data_received" -> {
                // The cast throws if the payload is not a CardPassbook.
                val cardPassbook: CardPassbook = cardDetailEventBus.`object` as CardPassbook
                transactions = cardPassbook.cardTransactionList
                // A full page of 50 keeps paging open; a page of 23 marks the end.
                lastPageSize = cardPassbook.cardTransactionList?.size ?: 0
                publishTransactions()
                progressBar.visibility=View.GONE
            }
            "paginated_data_not_received" -> {
                progressBar.visibility=View.GONE
                // On failure the payload is expected to be the message text.
                ToastUtils.showShortToast(cardDetailEventBus.`object` as String)
            }
        }
    }
    fun isLastPage(): Boolean {
        return lastPageReached
    }

    private fun bindViews(view: View) {
        unbinder = ButterKnife.bind(this, view)
    }

    private fun setupRecyclerView(view: View) {
        layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    // A page shorter than the page size is the last one
    private fun updateLastPage() {
        // If there are exactly 100 rows, two full pages are fetched, and a third fetch returns 0
        // rows and ends paging.
        lastPageReached = lastPageSize < 50
    }

    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun isLastPage(): Boolean {
                return this@CardPassbookController.isLastPage()
            }

            override fun isLoading(): Boolean {
                return loadingMore
            }

            // Setting loadingMore blocks further triggers until publishTransactions clears it; a
            // failure reply leaves it set. Each call moves the window, e.g. from 0–50 to 50–100.
            override fun loadNextPage() {
                loadingMore = true
                pageStart = pageEnd
                pageEnd = pageStart + 50
                fetchPage()
            }

        })
    }

}
