/*
 * Drives an input report screen for one vehicle and report type through EventBus. Picking a date
 * range calls requestReport, which records the range and asks the repository for data. A received
 * ReportEvent with entries is handed to a BackgroundTask, which posts a DataHolder. The
 * main-thread handler then groups the entries, fills the list adapter, renders the bar chart and
 * wires header clicks back to it. Events arrive only between registerWithBus and
 * unregisterFromBus; a failed or empty response hides the list and shows a message instead.
 */
package com.ixlevio.reports.input;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.ixlevio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.chart.format.ChartBuilder;
import app.callback.TimeRange2;
import app.di3.ComponentFactory;
import app.core.common.task.BackgroundTask;
import app.ui.sheet.filter.DatePickerHolder;
import app.report.base.ReportEvent;
import app.reports.data.ReportRepository;
import app.report.input.DataHolder;
import app.report.input.DayGrouper;
import app.report.input.InputListAdapter;
import app.report.input.ReportEntry;
import app.time.TimeProvider;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class InputReportFragmentController extends ChartAndListViewHolder {

    /**
     * Groups entries by date into the map used as groupItems.
     */
    @Inject
    public DayGrouper dataSource;

    @Inject
    public ReportRepository reportTracker;

    @Inject
    public TimeProvider eventTracker;

    @BindView(com.quicktrack24.R.id.parent_layout)
    public RelativeLayout parentLayout;

    @BindView(R.id.input_report_chart)
    public BarChart mBarChart;

    /**
     * Last requested range, reused by refreshData so a pull to refresh repeats the same query.
     */
    public long startTime;
    public long endTime;

    @BindView(R.id.full_layout)
    public RelativeLayout fullLayout;

    /**
     * Created on the first render and reused afterwards; later loads only replace its items.
     */
    public InputListAdapter adapter;
    public String reportType;
    public LayoutInflater inflater;
    public long vehicleId;
    @Inject
    public Context context;
    @Inject
    public ChartBuilder chartRenderer;

    /**
     * Views are bound before injection and initViews run, and the messages come after injection
     * because they need the injected context.
     */
    public InputReportFragmentController(final String inputType, final View view, FragmentManager fragmentManager, final LayoutInflater inflater, final long vehicleId) {
        super(view);
        this.reportType = inputType;
        this.inflater = inflater;
        this.vehicleId = vehicleId;
        ButterKnife.bind(this, view);
        ComponentFactory.getInstance().getAppComponent().inject(this);
        initViews(view);
        messageView.setMessages(context.getString(R.string.no_internet), context.getString(R.string.vehicle_report_display), context.getString(R.string.connect_internet_to_view));
        showLoading();
        handleLayout(view, inflater);

        super.groupListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {

            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                // An empty list counts as top 0, so pull to refresh stays available; once the
                // first row's top edge scrolls above the list it becomes negative and refresh is
                // disabled.
                int topRowVerticalPosition = (view == null || view.getChildCount() == 0) ?
                        0 : groupListView.getChildAt(0).getTop();
                swipeContainer.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    /**
     * Replaces the group state wholesale: names follow the key order of the map that groupByDate
     * returns, and positions are rebuilt from a fresh array.
     */
    public final void storeReportData(final List<ReportEntry> reportEntries) {
        groupItems = dataSource.groupByDate(reportEntries);
        groupNames = new ArrayList<>(this.groupItems.keySet());
        groupPositions = new SparseIntArray();
        updateGroupPositions();
    }

    /**
     * Runs off the main thread; it posts the raw entries rather than touching views, and the
     * main-thread handler groups them again. An empty list posts nothing.
     */
    public final void publishReportData(final List<ReportEntry> reportEntries) {
        if (reportEntries.size() > 0) {
            groupItems = dataSource.groupByDate(reportEntries);
            EventBus.getDefault().post(new DataHolder("internal_bus", reportEntries));
        }
    }

    @Override
    public void refreshData() {
        requestReport(reportType, startTime, endTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInputReport(final ReportEvent event) {
        switch (event.getMessage()) {
            case "input_report_received":
                InputRequestResponse responseObject = (InputRequestResponse) event.getObject();
                final List<ReportEntry> data = responseObject.getInputRequestResponseDataList();
                if (data.size() > 0) {
                    new BackgroundTask(() -> publishReportData(data));
                } else {
                    if (adapter != null) {
                        // Clears stale rows from an earlier load before showing the no-data
                        // message.
                        adapter.setItems(new HashMap<>());
                    }
                    showNoData();
                }
                break;
            case "input_report_failed":
                messageView.setMessages(context.getString(R.string.some_err_occ), context.getString(R.string.movement_report_display), context.getString(R.string.pull_to_refresh));
                messageView.show();
                groupListView.setVisibility(View.GONE);
                hideLoading();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpinnerSelectedItem(final DatePickerHolder datePickerHolder) {
        // A null range is ignored; requestReport stores the new range itself.
        final TimeRange2 timeRange = (TimeRange2) datePickerHolder.getObject();
        if (timeRange != null) {
            final long startTime = (Long) timeRange.getFirst();
            final long endTime = (Long) timeRange.getSecond();
            showLoading();
            requestReport(reportType, startTime, endTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataHolder event) {
        switch (event.getMessage()) {
            case "internal_bus":
                // Reached on the main thread after publishReportData posts from the background
                // task.
                showReportData((List<ReportEntry>) event.getObject());
                break;
        }
    }

    public void unregisterFromBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes this holder as the chart's listener, so bar selections call onValueSelected and open
     * the matching group.
     */
    public final void renderChart() {
        if (adapter == null) {
            adapter = new InputListAdapter(context, this.inflater, groupItems, reportType);
            groupListView.setAdapter(adapter);
        } else {
            adapter.setItems(groupItems);
        }
        chartRenderer.renderDurationBarChart(context, mBarChart, (java.util.Map) groupItems, groupNames, this);
    }

    public final void showContent() {
        messageView.hide();
        groupListView.setVisibility(View.VISIBLE);
    }

    public final void showNoData() {
        messageView.setMessages(context.getString(R.string.no_data_avl), context.getString(R.string.stoppage_reprot_avl), context.getString(R.string.pull_to_refresh));
        messageView.show();
        groupListView.setVisibility(View.GONE);
        hideLoading();
    }

    public void registerWithBus() {
        EventBus.getDefault().register(this);
    }

    public final void handleLayout(final View view, final LayoutInflater inflater) {
        if ("compressor_report".equals(reportType) ||
                "door_report".equals(reportType) ||
                "drum_report".equals(reportType) ||
                "ac_report".equals(reportType) ||
                "engine_report".equals(reportType)) {
        }
    }

    /**
     * Stores the range before the fetch so refreshData can repeat it.
     */
    public final void requestReport(final String inputType, final long startTime, final long endTime) {

        setTimeRange(startTime, endTime);
        // Unknown report types are sent as 0; e.g. "door_report" sends 5 and "engine_report" sends
        // 1.
        int input_type = 0;

        // numeric input type expected by the report request
        if ("compressor_report".equals(inputType)) {
            input_type = 3;
        } else if ("door_report".equals(inputType)) {
            input_type = 5;
        } else if ("drum_report".equals(inputType)) {
            input_type = 6;
        } else if ("ac_report".equals(inputType)) {
            input_type = 4;
        } else if ("engine_report".equals(inputType)) {
            input_type = 1;
        }

        reportTracker.fetchInputReport(vehicleId, input_type, startTime, endTime);
    }

    public final void setTimeRange(final long startTime, final long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * storeReportData must run before renderChart and setChartListener, since both read the group
     * names and items it sets.
     */
    public final void showReportData(List<ReportEntry> data) {
        if (data != null && data.size() > 0) {
            storeReportData(data);
            renderChart();
            setChartListener(mBarChart);
            hideLoading();
            groupListView.setVisibility(View.VISIBLE);
            showContent();
        } else {
            messageView.setMessages(context.getString(R.string.no_data_avl), context.getString(R.string.vehicel_report_avl), "");
            messageView.show();
            groupListView.setVisibility(View.GONE);
        }
    }
}
