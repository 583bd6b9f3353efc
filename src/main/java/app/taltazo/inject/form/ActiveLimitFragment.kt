/*
 * Shows one spending limit, taken from the fragment's arguments, and pages through that limit's
 * transactions. Requests go out through limitingTaltazoApiService, and each result comes back as a
 * LimitEvent on the EventBus, which onEventMainThread handles on the main thread. The fragment
 * registers in bindLimitDetails and unregisters in onDestroyView. onViewCreated requests the first
 * page, and the scroll listener requests later pages through fetchTransactions. progressBar's
 * visibility also serves as the in-flight flag. bindLimitState sets the confirm button's tag,
 * which decides whether a click deactivates the limit or starts a new one.
 */
package app.taltazo.inject.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltazo.certificate.TaltazoTransactionAdapter
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.util.DateUtils as DateUtils
import app.util.ToastUtils
import app.databinding2.FragmentLimitActiveBinding
import com.ixlevio.R
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.wallet.model.NewPassbookData
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_limit_active.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActiveLimitFragment : Fragment() {
    /**
     * Read from the "limit_obj" argument in bindLimitDetails. While it is null, no details are
     * bound and the cancel button does nothing.
     */
    private var limitDetails: LimitingTaltazoDescription? = null
    private val confirmDialogTag = "CONFIRM_DEACTIVATE_LIMIT_DIALOG"
    /**
     * Tag value 0, which bindLimitState puts on the confirm button for an active limit. The
     * confirm click handler compares the tag against it.
     */
    private var status = 0
    /**
     * Page size. With 10 rows loaded, the next request asks for page 1 of 10 rows.
     */
    private val maxTransactions = 10

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var limitingTaltazoApiService: LimitingTaltazoApiService

    /**
     * Tag value 1 for breached and deactivated limits, so their confirm click falls to the
     * create-limit branch. It is not used as a page number.
     */
    private val pageIndex = 1
    private lateinit var taltazoTransactionAdapter: TaltazoTransactionAdapter
    /**
     * Backing list shared with taltazoTransactionAdapter. Rows are only appended, and its size
     * decides the next page number.
     */
    private val transactions = ArrayList<NewPassbookData>()
    // Set once a page comes back with fewer rows than the page size.
    private var isLastPage = false

    // Loads the next page once the list is scrolled down to its end.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(1) is false at the list's bottom, and dy > 0 ignores upward
            // scrolls. A visible progressBar means a request is still pending, so no second one is
            // sent.
            if (!recyclerView.canScrollVertically(1) && dy > 0 && progressBar.visibility != View.VISIBLE) {
                fetchTransactions()
            }
        }
    }

    init {
        // Injection runs at construction, so both injected fields are set before any lifecycle
        // method uses them.
        ComponentFactory.getInstance().component.inject(this)
    }

    private fun fetchTransactions() {
        // Once a short page has arrived, no more requests are sent.
        if (isLastPage) return
        val taltazoId = arguments?.getString("taltazo_id") ?: ""
        // Page number is rows loaded divided by page size, e.g. 20 rows gives page 2. This holds
        // only while every page but the last comes back full.
        limitingTaltazoApiService.getLimitDetails(
            taltazoId,
            transactions.size / maxTransactions,
            maxTransactions,
        )
        // Hidden again by the limitDetailSuccess or limitDetailFailure event.
        progressBar?.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        // The adapter holds the same transactions list, so notifyDataSetChanged after addAll is
        // enough to show new rows.
        taltazoTransactionAdapter = TaltazoTransactionAdapter(transactions)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        limitTransactionsRv?.layoutManager = linearLayoutManager
        // context!! throws if the fragment is detached. This runs from onViewCreated, where it is
        // attached.
        val dividerItemDecoration = DividerItemDecoration(context!!, linearLayoutManager.orientation)
        limitTransactionsRv?.addItemDecoration(dividerItemDecoration)
        limitTransactionsRv?.adapter = taltazoTransactionAdapter
        limitTransactionsRv?.addOnScrollListener(scrollListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is not kept. Views are reached through the synthetic imports instead.
        val binding = DataBindingUtil.inflate<FragmentLimitActiveBinding>(inflater, R.layout.fragment_limit_active, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with register in bindLimitDetails, so no event reaches this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(limitingTaltazoEvent: LimitEvent) {
        // On deactivate or reapply success, the handler toasts and closes the host activity. On
        // failure, it toasts the event's object as text and leaves the screen open.
        if (limitingTaltazoEvent.message == LimitEvent.deactivateLimitSuccess) {
            ToastUtils.showShortToast(getString(R.string.deactivation_success))
            activity?.finish()
        } else if (limitingTaltazoEvent.message == LimitEvent.deactivateLimitFailure) {
            ToastUtils.showShortToast(limitingTaltazoEvent.`object`.toString())
        } else if (limitingTaltazoEvent.message == LimitEvent.reapplyLimitSuccess) {
            ToastUtils.showShortToast(getString(R.string.reapply_limit_success))
            activity?.finish()
        } else if (limitingTaltazoEvent.message == LimitEvent.reapplyLimitFailure) {
            ToastUtils.showShortToast(limitingTaltazoEvent.`object`.toString())
        } else if (limitingTaltazoEvent.message == LimitEvent.limitDetailFailure) {
            // Only hides the spinner. isLastPage stays false, so the next scroll to the bottom
            // retries the same page.
            progressBar.visibility = View.GONE
        } else if (limitingTaltazoEvent.message == LimitEvent.limitDetailSuccess) {
            com.google.gson.Gson()
            val response = limitingTaltazoEvent.`object` as LimitDetailsResponse
            // A null list counts as empty. Example: 7 rows set isLastPage, since 7 < 10. A full
            // final page of 10 leaves it false, so one more request returns 0 rows and sets it
            // then.
            val payload = response.transactions ?: ArrayList()
            isLastPage = payload.size < maxTransactions
            // Rows are appended and never cleared, so the page number keeps growing with the list.
            transactions.addAll(payload)
            taltazoTransactionAdapter.notifyDataSetChanged()
            progressBar?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any result: the success handler uses the lateinit
        // taltazoTransactionAdapter.
        setupRecyclerView()
        val taltazoId = arguments?.getString("taltazo_id") ?: ""
        // The first page is page 0 of maxTransactions rows. Later pages come from the scroll
        // listener.
        limitingTaltazoApiService.getLimitDetails(
            taltazoId,
            0,
            maxTransactions,
        )
        bindLimitDetails()
        tv_confirm.setOnClickListener {
            // getInt returns 0 for a missing key, so only an explicit 1 counts as blocked. A
            // blocked taltazo gets the blocked dialog instead of any limit action.
            if (arguments?.getInt("IS_BLOCKED") == 1){
                val fragment = TaltazoBlockedDialog.newInstance()
                fragment.show(
                    childFragmentManager,
                    "taltazo_isBlocked_dailog"
                )
            } else {
                // The tag tells an active limit (deactivate) from any other (create a new one).
                when (tv_confirm.tag) {
                    // Matches when the tag is 0, which bindLimitState sets only for an active
                    // limit.
                    status -> {
                        val videoKycFragmentDialog =
                            DeactivateLimitDialog.newInstance(arguments?.getString("taltazo_id") ?: "")
                        videoKycFragmentDialog.show(
                            childFragmentManager,
                            confirmDialogTag
                        )
                    }
                    else -> {
                        // Closes this screen and opens the create-limit flow for the same id.
                        activity?.finish()
                        activityNavigator.openCreateLimit(context, arguments?.getString("taltazo_id") ?: "")
                    }
                }
            }
        }
        tv_cancel.setOnClickListener {
            // Reapply sends the current limit's amount and name unchanged. The result arrives as
            // reapplyLimitSuccess or reapplyLimitFailure.
            limitDetails?.let {
                if (arguments?.getInt("IS_BLOCKED") == 1){
                    val fragment = TaltazoBlockedDialog.newInstance()
                    fragment.show(
                        childFragmentManager,
                        "taltazo_isBlocked_dailog"
                    )
                } else {
                    limitingTaltazoApiService.reapplyLimit(
                        arguments?.getString("taltazo_id") ?: "",
                        CreateLimitModel(
                            it.amount,
                            it.name
                        )
                    )
                }
            }
        }
    }

    private fun bindLimitDetails() {
        // Events reach this fragment only after this call, and it runs after the first page
        // request has been sent.
        EventBus.getDefault().register(this)
        limitDetails = arguments?.getParcelable("limit_obj")
        limitDetails?.let { limit ->
            limitNameTv.text = limit.name
            limitAmountTv.text = limit.amount.toString()
            // bindLimitState overwrites this with the date that matches the limit's state.
            activeSinceTv.text = DateUtils.formatEpochString(limit.activeSince.toString())
            // Active limits hide cancel and tag confirm with 0, for deactivation. Breached and
            // other types show cancel, for reapply, and tag confirm with 1, for creating a new
            // limit.
            when (limit.limitingType) {
                DashboardActivity.ACTIVE_LIMIT_STATUS -> {
                    bindLimitState(
                        R.string.active_limit,
                        R.string.deactivate_limit,
                        status,
                        View.GONE,
                        View.VISIBLE,
                        limit.amountSpent.toString(),
                        View.VISIBLE,
                        R.string.active_since,
                        limit.activeSince.toString()
                    )
                }
                DashboardActivity.BREACHED_LIMIT_STATUS -> {
                    bindLimitState(
                        R.string.breached_limit,
                        R.string.create_limit,
                        pageIndex,
                        View.VISIBLE,
                        visibility = View.VISIBLE,
                        amountSpent = limit.amountSpent.toString(),
                        confirmVisibility = View.VISIBLE,
                        R.string.breached_at,
                        limit.breachedAt.toString()
                    )
                }
                else -> {
                    // Any limitingType other than active or breached is shown as deactivated, with
                    // its deactivatedAt date.
                    bindLimitState(
                        R.string.deactivated_limit,
                        R.string.create_limit,
                        pageIndex,
                        View.VISIBLE,
                        visibility = View.VISIBLE,
                        amountSpent = limit.amountSpent.toString(),
                        confirmVisibility = View.VISIBLE,
                        R.string.deactivated_at,
                        limit.deactivatedAt.toString()
                    )
                }
            }
        }
    }

    private fun bindLimitState(
        titleRes: Int,
        confirmTextRes: Int,
        tagValue: Int,
        cancelVisibility: Int,
        visibility: Int,
        amountSpent: String,
        confirmVisibility: Int,
        activeSinceTitleRes: Int,
        activeSince: String
    ) {
        showToolbarTitle(titleRes)
        // Throws if the layout's tv_confirm is not a LocoButton.
        val confirmButton = tv_confirm as LocoButton
        confirmButton.text = getString(confirmTextRes)
        activeSinceTitleTv.text = getString(activeSinceTitleRes)
        confirmButton.visibility = confirmVisibility
        // Read back by the confirm click handler. The values come from status and pageIndex.
        confirmButton.tag = tagValue
        activeSinceTv.text = DateUtils.formatEpochString(activeSince)

        tv_cancel.visibility = cancelVisibility
        usedTillNowTv.visibility = visibility
        // An empty spent amount hides the used-till-now row and its divider, overriding the
        // visibility argument.
        if (amountSpent.isNotEmpty()) {
            usedTillNowTv.text = amountSpent
        } else {
            usedTillNowTv.visibility = View.GONE
            horizontalLine3.visibility = View.GONE
        }
    }

    private fun showToolbarTitle(@StringRes titleRes: Int) {
        (activity as DashboardActivity).setToolbarTitle(
            getString(titleRes)
        )
    }

    companion object {
        /**
         * Stores the arguments under the keys that onViewCreated, bindLimitDetails and the click
         * handlers read. An isBlocked of 1 sends both buttons to the blocked dialog.
         */
        fun newInstance(
            limitingTaltazoDescription: LimitingTaltazoDescription,
            taltazoId: String,
            isBlocked: Int,
        ) =
            ActiveLimitFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("limit_obj", limitingTaltazoDescription)
                    putString("taltazo_id", taltazoId)
                    putInt("IS_BLOCKED", isBlocked)
                }
            }
    }
}
