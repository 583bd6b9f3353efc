/*
 * Runs the Yes wallet passbook screen: it loads transaction pages with the chosen filters,
 * vehicles and date range, shows totals and the list, and offers filter, download and load-money
 * actions. A request is started in loadData, and a "received" dashboard event later fills the
 * totals and the adapter in handleDashboardEvent. Filters exist twice. appliedFilters is the
 * working copy the filter dialog edits, and filterMap is the committed set that goes into each
 * request. copyFilterState moves values one way when the dialog opens, and onClose moves them
 * back. Date picks, filter picks, vehicle picks and payment-gateway notifications arrive as
 * EventBus events.
 */
package com.ixlevio.wallet.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixlevio.R
import com.ixlevio.common.widget.LocoCardView
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.notification.NotificationEvent
import com.ixlevio.wallet.PassbookDownloadService
import com.ixlevio.wallet.model.FilterModel
import com.ixlevio.wallet.model.NewPassbookData
import com.ixlevio.wallet.model.TimeFilterModel
import com.ixlevio.wallet.model.WalletModel
import com.ixlevio.wallet.vehicleSelection.model.SelectionModel
import java.util.concurrent.TimeUnit
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.money.TransactionStatusFragment
import app.util.AmountFormatter
import app.util.ToastUtils
import app.analytics.AnalyticsConstants
import app.callback.TimeRange2
import app.theme.ViewUtils
import app.passbook2.PassbookApiClient
import app.passbook2.FilterDialog
import app.passbook2.PassbookDownloadDialog
import wallet.passbook.NewPassbookAdapter
import app.wallet.analytics.WalletAnalytics
import app.wallet.exception.FilterException
import app.wallet.passbook.WalletPassbookFragment
import app.wallet.callback.WalletActionListener
import app.wallet.callback.EventListener
import app.wallet.filter.FilterRepository
import app.wallet.error.FormattedException
import app.data.manager.PermissionManager
import app.data.manager.WalletDataManager
import app.ui.sheet.filter.DatePickerHolder
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import app.di3.ComponentFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Builds on BasePassbookController for paging and views, and acts as the WalletActionListener for
 * the filter dialog's close, cancel, refresh and retry actions.
 */
class YesWalletController(
    view: View,
    walletType: Int,
    val fragmentManager: FragmentManager?,
    val walletPassbook: WalletPassbookFragment,
    response: PgCheckStatusResponse?
) : BasePassbookController(view, walletType), WalletActionListener {


    private lateinit var yesWalletPassbookAdapter: NewPassbookAdapter
    /**
     * Holds the latest page from a received event; null makes appendTransactions show an error row
     * instead of items.
     */
    private var passbookTransactions: List<NewPassbookData>? = null
    /**
     * Kept so resetPassbook can cancel the last started passbook request.
     */
    private var walletCall: retrofit2.Call<WalletModel>? = null
    private var selectedVehicles: ArrayList<String>? = null
    private var selectedFilter: FilterModel? = null
    /**
     * Nullable; every check compares with true, so null counts the same as false.
     */
    private var allVehiclesSelected: Boolean? = false
    /**
     * Only read inside the download listener callbacks, which run after construction and injection
     * have finished.
     */
    lateinit var passbookDownloadRepository: PassbookApiClient
    private val filterHelper = FilterDialog(this)
    private val filterCache = FilterRepository()
    /**
     * The full filter groups offered by the dialog; its keys are the parent filters.
     */
    private val defaultFilters: HashMap<FilterModel, ArrayList<FilterModel>> = filterCache.buildFilterGroups(view.context.resources)
    /**
     * The working selection the dialog reads and edits through getSelectedFilters.
     */
    private val appliedFilters: HashMap<FilterModel, ArrayList<FilterModel>> = filterCache.createEmptyFilterGroups(view.context.resources)
    /**
     * The committed selection used by buildFilterParams and updateFilterIcon.
     */
    private val filterMap: HashMap<FilterModel, ArrayList<FilterModel>> = filterCache.createEmptyFilterGroups(view.context.resources)
    private var transactionDialog: TransactionStatusFragment? = null
    private val timeFrameKey = "timeframe"
    var timeFilter: TimeFilterModel? = null


    init {
        setupFilterButton()
        setupDownloadButton()
        setupLoadMoneyButton()
        // A non-null payment response opens a status dialog; it is kept so a later gateway
        // notification can dismiss it. Without a FragmentManager it is created but not shown.
        response?.run {
            transactionDialog = TransactionStatusFragment(this, null)
            fragmentManager?.let { manager ->
                transactionDialog?.show(manager, "transaction_dialog")
            }
        }
        // The first page is requested before the EventBus registration, so the controller is only
        // subscribed once that request has started.
        refreshPassbook()
        registerEventBus()
    }

    override fun setupLayoutManager() {
        super.setupLayoutManager()
        yesWalletPassbookAdapter = NewPassbookAdapter()
        recyclerView.adapter = yesWalletPassbookAdapter
    }

    override fun updateBalance() {
        walletType.setText(R.string.yes_wallet_balance)
        // 2 is the id of the Yes wallet
        val yesWalletBalance = WalletDataManager.getInstance().getItemFromId(2.toString()).balance
        balance.setText(String.format(context.getString(R.string.rupee_s_str), AmountFormatter.format(yesWalletBalance)))
    }

    override fun reset() {
        super.reset()
        yesWalletPassbookAdapter.clear()
    }

    override fun loadData() {
        ViewUtils.show(progressBar)
        // Only starts the request; the rows are shown when the matching dashboard event reaches
        // handleDashboardEvent.
        walletCall = dashboardHttpService.fetchPassbook(passbookType, currentOffset, nextOffset, buildFilterParams(), vehicleSelection)
    }

    fun updateFilterIcon() {
        // The plain icon shows only when there is no vehicle list or it is empty, "all vehicles"
        // is not true, and every committed group is empty; appliedFilters is not looked at.
        if ((selectedVehicles == null || selectedVehicles?.isEmpty() == true) && true != allVehiclesSelected && filterMap.entries.all { it.value.isEmpty() }) {
            showFilterDefault()
        } else {
            showFilterApplied()
        }
    }

    /**
     * Reading this has a side effect: when all vehicles are selected it empties selectedVehicles
     * in place and returns that now empty list.
     */
    val vehicleSelection: ArrayList<String>?
        get() {
            if (allVehiclesSelected == true) {
                selectedVehicles?.clear()
            }
            return selectedVehicles
        }

    /**
     * Joins each non-empty committed group's child codes with commas, under the parent's code. For
     * example, parent "status" with children "S" and "F" gives {"status":"S,F","timeframe":""}. A
     * null parent code becomes the key "", and "timeframe" is always present, empty when no date
     * range is set.
     */
    private fun buildFilterParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        filterMap.forEach { (parent, children) ->
            if (children.isNullOrEmpty()) return@forEach
            val joined = buildString {
                children.forEach { child ->
                    if (isNotEmpty()) append(",")
                    append(child.code)
                }
            }
            map[parent.code ?: ""] = joined
        }
        map[timeFrameKey] = timeFilter?.value ?: ""
        return map
    }

    /**
     * Returns the live list from appliedFilters for the selected parent, not a copy, or a new
     * empty list when there is no parent or no entry.
     */
    fun getSelectedFilters(): ArrayList<FilterModel> {
        var childFilters = ArrayList<FilterModel>()
        val parentfilters = selectedFilter
        if (parentfilters != null) {
            val selectedSubFilters = appliedFilters[parentfilters]
            if (selectedSubFilters != null) {
                childFilters = selectedSubFilters
            }
        }
        return childFilters
    }

    fun setupLoadMoneyButton() {
        // Only an explicit false hides the button; a missing manager or config leaves it shown.
        if (PermissionManager.getInstance()?.permissionsConfig?.walLoad == false) {
            ViewUtils.hide(loadMoneyBtn)
        } else {
            ViewUtils.show(loadMoneyBtn)
            loadMoneyBtn.setOnClickListener {
                WalletAnalytics.logEvent(AnalyticsConstants.EntityTypes.getLoadMoneyEntity())
                walletPassbook.navigator.openRequestPage(walletPassbook.requireActivity(), passbookType)
            }
        }
    }

    /**
     * Copies each list, so edits made in the dialog stay out of filterMap until onClose writes
     * them back.
     */
    fun copyFilterState() {
        filterMap.entries.forEach {
            appliedFilters[it.key] = ArrayList(it.value)
        }
    }

    fun appendTransactions() {
        // The page counter goes up even when the page is null and only the error row is shown.
        page++
        passbookTransactions?.apply {
            loading = false
            yesWalletPassbookAdapter.addItems(this)
            updateHasMore()
        } ?: run {
            yesWalletPassbookAdapter.updateError(true)
        }
    }

    fun collectFilterNames() {
        val filterNames = ArrayList<String>()
        // Walks the parent keys of appliedFilters but reads the names from filterMap, which
        // onClose has just updated.
        appliedFilters.keys.forEach { key ->
            filterMap[key]?.forEach { child ->
                child.name?.let {
                    filterNames.add(it)
                }
            }
        }
        WalletAnalytics.logFiltersApplied(filterNames)
    }

    fun resetPassbook() {
        emptyState.hide()
        yesWalletPassbookAdapter.clear()
        reset()
        // Clears the adapter and base state first, then cancels the stored call and rewinds the
        // offset, so the next loadData starts from the beginning.
        walletCall?.cancel()
        currentOffset = 0
    }

    fun refreshPassbook() {
        resetPassbook()
        loadData()
    }

    fun showFilterApplied() {
        filterIcon.setImageResource(R.drawable.ic_filter_applied_new)
    }

    /**
     * Given to the download dialog: onReset builds a report with the current filters and vehicles,
     * and onEvent emails the report for the given token.
     */
    private val passbookListener: EventListener = object : EventListener {
        override fun onEvent(token: String, email: String?) {
            passbookDownloadRepository.sendReportEmail(token, email)
        }

        override fun onReset() {
            passbookDownloadRepository.createReport(buildFilterParams(), vehicleSelection)
        }
    }

    fun setupDownloadButton() {
        rootView.findViewById<ImageView>(R.id.downloadButton).setOnClickListener {
            val downloadDialog = PassbookDownloadDialog(passbookListener)
            fragmentManager?.let { manager ->
                if (PassbookDownloadService.isDownloadInProgress()) {
                    ToastUtils.showShortToast(context.getString(R.string.download_queued_toast))
                } else {
                    downloadDialog.show(manager, "passbook_download_dialog_tag")
                }
            }
        }
    }

    fun setupFilterButton() {
        rootView.findViewById<LocoCardView>(R.id.passbook_filter).setOnClickListener {
            // A dialog that is already added is refreshed instead of being shown again.
            if (filterHelper.isAdded) {
                filterHelper.refresh()
            } else {
                WalletAnalytics.logEvent(AnalyticsConstants.EntityTypes.getFilterClickEntity())
                if (selectedFilter == null) {
                    // Defaults to whichever parent comes first in the HashMap's key order; an
                    // empty defaultFilters would throw here.
                    selectedFilter = ArrayList(defaultFilters.keys)[0]
                }
                copyFilterState()
                filterHelper.setFilterData(defaultFilters, selectedFilter, getSelectedFilters(),
                    selectedVehicles, allVehiclesSelected)
                fragmentManager?.let { manager ->
                    filterHelper.show(manager, "PASSBOOK_FILTER_DIALOG")
                }
            }
        }
    }

    override fun registerEventBus() {
        // Injection runs before the base registration, so the injected fields are set before any
        // event can arrive.
        ComponentFactory.getInstance().component.inject(this)
        super.registerEventBus()
    }

    fun showFilterDefault() {
        filterIcon.setImageResource(R.drawable.ic_filter_new)
    }

    fun resetFilterState() {
        // Clears the working lists and drops the parent choice, so the next opening of the dialog
        // picks the default parent again.
        filterCache.clearFilterLists(appliedFilters)
        selectedFilter = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerHolder) {
        // Date picks of other screens are not this passbook's, nor those of a passbook opened over
        // this one (this one is stopped then).
        if (datePickerBus.reportType != DatePickerFragment.ReportType.WALLET_PASSBOOK
            || !walletPassbook.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        (datePickerBus.getObject() as? TimeRange2<Long, Long>)?.apply {
            // Converts the range from milliseconds to whole seconds as "start-end"; for example,
            // 1000 and 5000 ms give "1-5", which buildFilterParams sends as "timeframe".
            val timeFrame = "${TimeUnit.MILLISECONDS.toSeconds(startTs)}-${endTs.let { TimeUnit.MILLISECONDS.toSeconds(it) }}"
            timeFilter = TimeFilterModel().apply {
                value = timeFrame
                this.isSelectedDate = true
            }
            refreshPassbook()
        }
    }

    /**
     * Has no thread mode, so EventBus delivers it on the posting thread. It re-feeds the dialog
     * with the sub-filters saved for the newly picked parent.
     */
    @Subscribe
    fun onFilterSelected(filterEvent: FilterException) {
        selectedFilter = filterEvent.filterModel
        filterHelper.setFilterData(defaultFilters, selectedFilter, getSelectedFilters(), selectedVehicles, allVehiclesSelected)
        filterHelper.updateSubFilters()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDashboardEvent(dashboardEventBus: FormattedException) {
        if (dashboardEventBus.message == "vehicle_filter_selected") {
            // A missing or mistyped payload sets both the vehicle list and the all-selected flag
            // to null.
            val model = dashboardEventBus.getObject() as? SelectionModel
            selectedVehicles = model?.selectedVehicleList
            allVehiclesSelected = model?.isAllSelected
            filterHelper.updateVehicleSelectionText(selectedVehicles, allVehiclesSelected)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePgNotification(event: NotificationEvent) {
        when (event.message) {
            "NOTIFICATION_PG_RECEIVED" -> {
                // A gateway notification closes the status dialog and reloads, so the new
                // transaction shows up.
                transactionDialog?.dismiss()
                refreshPassbook()
            }
        }
    }

    override fun onRefresh() {
        // Only clears the working selection; nothing is reloaded here.
        WalletAnalytics.logEvent(AnalyticsConstants.EntityTypes.getRefreshEntity())
        resetFilterState()
    }

    override fun onClose() {
        appliedFilters.keys.forEach {
            // Commits the dialog's lists into filterMap. A parent with no entry gets an empty
            // list.
            filterMap[it] = appliedFilters[it] ?: ArrayList()
        }
        filterHelper.refresh()
        resetFilterState()
        refreshPassbook()
        updateFilterIcon()
        collectFilterNames()
    }

    override fun onRetry() {
        // Asks for the vehicle-selection screen, passing the current picks so it opens with them.
        EventBus.getDefault().post(FormattedException("open_vehicle_selection_activity", SelectionModel(selectedVehicles, allVehiclesSelected)))
    }

    override fun onCancel() {
        WalletAnalytics.logEvent(AnalyticsConstants.EntityTypes.getCancelEntity())
        // Clears the committed filters and the vehicles; timeFilter is not touched, so a chosen
        // date range still applies to the reload.
        filterCache.clearFilterLists(filterMap)
        allVehiclesSelected = false
        filterHelper.refresh()
        selectedVehicles?.clear()
        resetFilterState()
        refreshPassbook()
        showFilterDefault()
    }

    override fun onSwipeRefresh() {
        ViewUtils.show(progressBar)
        resetPassbook()
        // Unlike refreshPassbook, this also calls requestDashboard before loading the first page
        // again.
        requestDashboard()
        loadData()
    }

    override fun handleDashboardEvent(dashboardEventBus: FormattedException) {
        if (dashboardEventBus.message == "get_yes_wallet_passbook_received") {
            val model = dashboardEventBus.getObject() as WalletModel
            setAmountTexts(model.totalCredits, model.totalDebits)
            passbookTransactions = model.transactions
            // Records the page size before appendTransactions runs; an absent list counts as 0.
            lastPageSize = passbookTransactions?.size ?: 0
            ViewUtils.show(swipeContainer)
            swipeContainer.isRefreshing = false
            appendTransactions()
            ViewUtils.hide(progressBar)
            // Checks the adapter's total item count, not this page, so an empty later page keeps
            // the rows already shown.
            if (yesWalletPassbookAdapter.itemCount == 0) {
                emptyState.setMessage(
                    context.getString(R.string.no_transactions),
                    context.getString(R.string.wall_txns_displ), context.getString(R.string.pull_to_refresh)
                )
                emptyState.show()
                ViewUtils.hide(recyclerView)
            } else {
                emptyState.hide()
                ViewUtils.show(recyclerView)
                yesWalletPassbookAdapter.notifyDataSetChanged()
            }
        } else if (dashboardEventBus.message == "get_yes_wallet_passbook_declined") {
            // A declined event shows the error view; other messages are ignored.
            showError()
        }
    }

    /**
     * Fills the credit and debit totals; a null amount shows a bare "0" without going through
     * AmountFormatter.
     */
    fun setAmountTexts(credits: Double?, debits: Double?) {
        rootView.findViewById<TextView>(R.id.credit_amount).apply {
            if(credits == null) {
                text = String.format(this@YesWalletController.context.getString(R.string.rupee_s_str), "0")
            } else {
                text = String.format(this@YesWalletController.context.getString(R.string.rupee_s_str),
                    AmountFormatter.format(credits))
            }
        }
        rootView.findViewById<TextView>(R.id.amount).apply {
            if(debits==null){
                text = String.format(this@YesWalletController.context.getString(R.string.rupee_s_str), "0")
            } else {
                text = String.format(this@YesWalletController.context.getString(R.string.rupee_s_str),
                    AmountFormatter.format(debits))
            }
        }
    }
}
