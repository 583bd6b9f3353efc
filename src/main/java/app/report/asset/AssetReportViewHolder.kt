/*
 * Shows an asset's fuel or temperature report as a line chart and a list inside a swipe-refresh
 * item. Construction injects dependencies, sets up the views and requests data for the current
 * day. Results are handled as ReportEvent messages in getMovementReport, which sends a received
 * AssetInputResponse both to the chart (through AssetDataCallback) and to the list. A
 * DatePickerHolder event requests a new range, and reloadReport repeats the last range stored in
 * startTs and endTs.
 */
package app.report.asset

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.TimeRange2
import app.callback.VoidAction
import app.chart.format.ChartBuilder
import app.core.task.DataTask
import app.di3.ComponentFactory
import app.report.asset.adapter.AssetReportAdapter
import app.report.asset.grouping.AssetReportGrouper
import app.report.asset.model.AssetData
import app.report.base.ReportEvent
import app.reports.data.ReportRepository
import app.theme.ViewUtils
import app.time.TimeProvider
import app.ui.sheet.filter.DatePickerHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.ixlevio.R
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder
import com.ixlevio.reports.asset.model.AssetInputResponse
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AssetReportViewHolder(
    private val reportType: String?,
    itemView: View,
    fragmentManager: FragmentManager?,
    private val assetId: Long?
) : SwipeRefreshBaseViewHolder(itemView), OnChartValueSelectedListener {

    @Inject
    lateinit var mContext: Context

    @Inject
    lateinit var reportRepository: ReportRepository

    @Inject
    lateinit var chartBuilder: ChartBuilder

    @Inject
    lateinit var assetReportGrouper: AssetReportGrouper

    @Inject
    lateinit var timeProvider: TimeProvider

    /**
     * Last requested range, kept so reloadReport can repeat it; both stay 0 when assetId is null,
     * since no range is ever stored then.
     */
    private var startTs: Long = 0
    private var endTs: Long = 0

    private var chartType = 0

    /**
     * Created on the first non-empty response and reused afterwards, so later responses only swap
     * its items.
     */
    private var reportAdapter: AssetReportAdapter? = null

    init {
        val componentFactory = ComponentFactory.getInstance()
        // Injection must happen first, because the following lines read the lateinit fields
        // mContext and timeProvider.
        componentFactory.component.inject(this)

        initView(itemView)
        noDataView.setText(
            mContext.getString(R.string.hrs),
            mContext.getString(R.string.vehicle_report_display),
            mContext.getString(R.string.connect_internet_to_view)
        )
        showLoading()
        // For example "temperature_report" gives 2, while "fuel_report", any other value or null
        // gives 0.
        chartType = if (reportType == "fuel_report") 0 else if (reportType == "temperature_report") 2 else 0
        checkReportType()
        // The first request covers the start of the current day up to the current time snapshot.
        val todayStart = timeProvider.getDayStartTime()
        val todayEnd = timeProvider.getTimeSnapshot()
        loadReport(todayStart, todayEnd)
    }

    fun registerBus() {
        ViewUtils.register(this)
    }

    fun unregisterBus() {
        ViewUtils.unregister(this)
    }

    override fun reloadReport() {
        loadReport(startTs, endTs)
    }

    private fun setDateRange(startTs: Long, endTs: Long) {
        this.startTs = startTs
        this.endTs = endTs
    }

    private fun loadReport(startTs: Long, endTs: Long) {
        // With a null assetId nothing is stored or fetched.
        assetId?.let {
            setDateRange(startTs, endTs)
            reportRepository.fetchAssetReport(assetId, chartType, startTs, endTs)
        }
    }
    /**
     * A null response is ignored; the caller has already hidden the loading indicator.
     */
    private fun onAssetResponse(assetInputResponse: AssetInputResponse?) {
        assetInputResponse?.let {
            DataTask(AssetDataCallback(it, this), true)
            showAssetData(it)
        }
    }
    private fun showAssetData(assetInputResponse: AssetInputResponse) {
        // An empty list swaps in the no-data message and hides the recycler.
        if (assetInputResponse.assetInputResponseDataList.isEmpty()) {
            noDataView.setText(
                mContext.getString(R.string.no_data_avl),
                mContext.getString(R.string.stoppage_report_displ), ""
            )
            noDataView.showLayout()
            itemView.findViewById<RecyclerView>(R.id.asset_report_recycler)?.let { ViewUtils.hideView(it) }
        } else {
            if (reportAdapter == null) {
                val dataList = assetInputResponse.assetInputResponseDataList
                reportAdapter = AssetReportAdapter(dataList, reportType)
                val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                itemView.findViewById<RecyclerView>(R.id.asset_report_recycler)?.layoutManager = layoutManager
            } else {
                reportAdapter?.setItems(assetInputResponse.assetInputResponseDataList)
            }
            // The adapter is assigned on every non-empty response, so the new adapter is attached
            // the first time and the same one is re-attached afterwards.
            itemView.findViewById<RecyclerView>(R.id.asset_report_recycler)?.adapter = reportAdapter

            noDataView.hideLayout()
            itemView.findViewById<RecyclerView>(R.id.asset_report_recycler)?.let { ViewUtils.showView(it) }
        }
        hideLoading()
    }

    /**
     * Carries the response and the holder so execute can draw the chart from the response's data
     * list.
     */
    private class AssetDataCallback(private val value: AssetInputResponse,
                                    private val holder: AssetReportViewHolder) : VoidAction {

        override fun execute() {
            holder.drawChart(value.assetInputResponseDataList)
        }

    }

    private fun drawChart(assetData: List<AssetData>) {
        // Groups a copy of the list by date, then passes the map, a list of its keys and this
        // holder as the selection listener to the chart builder.
        val dateAssetMap = assetReportGrouper.groupByDate(reportType, assetData.toMutableList(), true)
        val mChart = itemView.findViewById<LineChart>(R.id.asset_chart)

        mChart?.let {
                chartBuilder.prepareAssetLineChart(
                    mContext,
                    reportType,
                    it,
                    dateAssetMap,
                    ArrayList(dateAssetMap.keys),
                    this@AssetReportViewHolder)

        }

    }

    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        // Uses the entry's x value as a list position and drops any fraction, so x = 3.0 scrolls
        // to row 3.
        itemView.findViewById<RecyclerView>(R.id.asset_report_recycler)?.scrollToPosition(entry.x.toInt())
    }

    override fun onNothingSelected() {
        // Not implemented
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMovementReport(event: ReportEvent) {
        when (event.message) {
            "asset_report_failed" -> {
                hideLoading()
                // On failure the whole parent layout is hidden and the error text replaces the
                // no-data message.
                itemView.findViewById<RelativeLayout>(R.id.parent_layout)?.let { ViewUtils.hideView(it) }
                noDataView.setText(mContext.getString(R.string.some_err_occ),
                    mContext.getString(R.string.vehicle_report_display),
                    mContext.getString(R.string.connect_internet_to_view))
                noDataView.showLayout()
            }
            "asset_report_received" -> {
                hideLoading()
                noDataView.hideLayout()
                itemView.findViewById<RelativeLayout>(R.id.parent_layout)?.let { ViewUtils.showView(it) }
                // A null payload passes this cast and is then ignored by onAssetResponse.
                val assetInputResponse = event.`object` as AssetInputResponse?
                onAssetResponse(assetInputResponse)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(event: DatePickerHolder) {
        (event.`object` as? TimeRange2<Long, Long>)?.let {
            val startTs = it.startTs
            val endTs = it.endTs
            showLoading()
            loadReport(startTs, endTs)
        }
    }

    private fun checkReportType() {
        when (reportType) {
            "fuel_report" -> {
            }
            "temperature_report" -> {
            }
        }
    }

}
