/*
 * Swipe-refresh view holder that shows a report's cards in a two-column grid. Construction injects
 * the repository, registers on the event bus and starts a refresh. reloadReports asks the
 * repository for the OBD input card and the vehicle report, and their results come back as
 * ReportEvent messages on the main thread. Each event ends in refreshView, which filters the
 * shared cards list and then creates or updates the adapter. pendingCard outlives list
 * replacements, so the input card reappears whichever result arrives first.
 */
package com.ixlevio.reports.inputcard

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import app.di3.ComponentFactory
import app.theme.ViewUtils
import app.databinding2.FragmentMiCardListBinding
import app.report.base.ReportEvent
import app.reports.data.ReportRepository
import com.ixlevio.R
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder
import com.ixlevio.reports.model.ReportCardData
import com.ixlevio.reports.model.ReportCardInnerData
import com.ixlevio.reports.movementcard.MovementRecyclerAdapter
import com.ixlevio.reports.obd_fuel.model.OBDFuelSensorCardResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InputPagerFragmentController(
    val binding: FragmentMiCardListBinding,
    var reportId: Long
) : SwipeRefreshBaseViewHolder(binding.root), LifecycleObserver {
    /**
     * Set by the injection in init, so nothing may read it before that call has run.
     */
    lateinit var reportRepository: ReportRepository
    val context: Context
    var cards = arrayListOf<ReportCardData>()
    var movementAdapter: MovementRecyclerAdapter? = null
    var pendingCard: ReportCardData? = null

    init {
        context = binding.root.context
        super.registerEventBus()
        val component = ComponentFactory.getInstance()
        component.reportComponent().inject(this)
        setupSwipeRefresh(binding.root)
        statusView.setMessages(
            context.getString(R.string.no_internet),
            context.getString(R.string.input_report_display),
            context.getString(R.string.connect_internet_to_view)
        )
        startRefreshing()
    }

    /**
     * Clears the old cards and starts both fetches; their results come back separately as events,
     * not as return values.
     */
    override fun reloadReports() {
        cards.clear()
        reportRepository.fetchObdInputCardData(reportId)
        reportRepository.fetchMiVehicleReport(reportId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMiCards(reportEventBus: ReportEvent) {
        // The event's id replaces the current one only when it is non-null.
        reportId = reportEventBus.reportId ?: reportId
        when (reportEventBus.message) {
            "mi_report_received" -> {
                stopRefreshing()
                statusView.hide()
                ViewUtils.showView(binding.movementReportRecycler)
                // Replaces the whole list with the payload, which drops any input card added
                // earlier; updateAdapter puts it back.
                cards = reportEventBus.`object` as ArrayList<ReportCardData>
                refreshView()
            }
            "obd_input_card_data_received" -> {
                // With the safe casts, a payload of another type or one missing data gives a null
                // percentage, and the card is still built.
                val inputPercentage: String? =
                    (reportEventBus.`object` as? OBDFuelSensorCardResponse)?.data
                        ?.value_in_percentage
                pendingCard = ReportCardData(
                    ReportCardData.OBD_FUEL_REPORT,
                    ReportCardInnerData(obdFuelPercentage = inputPercentage)
                )
                refreshView()
            }
            "mi_report_failed" -> {
                stopRefreshing()
                statusView.setMessages(
                    context.getString(R.string.some_err_occ),
                    "",
                    context.getString(R.string.pull_to_refresh)
                )
                statusView.show()
                ViewUtils.hideView(binding.movementReportRecycler)
            }
        }
    }

    /**
     * Drops card types 0 to 3; for example, types 2, 5 and 12 become 5 and 12.
     */
    fun removeLegacyCards() {
        val legacy = setOf(0, 1, 2, 3)
        cards = ArrayList(cards.filterNot { it.cardType in legacy })
    }

    /**
     * Keeps only the listed types, so the 5 and 12 left above becomes just 5.
     */
    fun retainMovementCards() {
        val allowed = setOf(4, 10, 11, 6, 7, 5, 8, 9)
        cards = ArrayList(cards.filter { it.cardType in allowed })
    }

    /**
     * Runs only if this object is added as an observer to a lifecycle; it releases the shared
     * report component and stops event delivery.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val component = ComponentFactory.getInstance()
        component.releaseReportComponent()
        super.unregisterEventBus()
        super.releaseResources()
    }

    fun updateAdapter() {
        // Inject pending input card if not present
        pendingCard?.let { inputCard ->
            if (!cards.contains(inputCard)) {
                cards.add(inputCard)
            }
        }

        // The first call builds the adapter and grid layout; later calls reuse them with the new
        // id and items.
        movementAdapter?.apply {
            setVehicleId(reportId)
            setItems(cards)
        } ?: run {
            movementAdapter = MovementRecyclerAdapter(context, cards, reportId)
            binding.movementReportRecycler.layoutManager = GridLayoutManager(context, 2)
            binding.movementReportRecycler.adapter = movementAdapter
        }

        // An empty list hides the grid and shows the no-input message; when a pending card exists,
        // the list is never empty here.
        if (cards.isEmpty()) {
            statusView.setMessages(context.getString(R.string.no_input_report), "", "")
            statusView.show()
            ViewUtils.hideView(binding.movementReportRecycler)
        }
    }

    /**
     * The filters run before updateAdapter adds the pending card, so the input card is shown
     * whatever its type value.
     */
    fun refreshView() {
        removeLegacyCards()
        retainMovementCards()
        updateAdapter()
    }
}
