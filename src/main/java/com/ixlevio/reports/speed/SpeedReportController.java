/*
 * Drives the speed-distance report section of a screen: it shows a bar chart of distance per speed
 * range and a list bound to the first report row. The constructor injects dependencies, binds
 * views, shows the loading state and requests the report from month start to now. Results arrive
 * later as a ReportEvent on the main thread, and only while the controller is registered through
 * registerEventBus. On success the range map is filled, the chart is drawn and the list is bound,
 * in that order. A date-picker event requests a new range, and refreshData repeats the stored
 * fromTime/toTime range.
 */
package com.ixlevio.reports.speed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.format.ChartBuilder;
import app.di3.ComponentFactory;
import app.callback.TimeRange2;
import app.ui.sheet.filter.DatePickerHolder;
import app.report.base.ReportEvent;
import app.reports.data.ReportRepository;
import app.reports.ui.SpeedReportAdapter;
import app.time.TimeProvider;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class SpeedReportController extends SwipeRefreshBaseViewHolder implements OnChartValueSelectedListener {

    /**
     * A LinkedHashMap keeps the order in which labels are first inserted, and that order sets the
     * bar order in drawChart; putting a label again changes its value but not its position.
     */
    public Map<String, Float> rangeDistances = new LinkedHashMap<>();

    /**
     * fromTime and toTime hold the last requested range so refreshData can request it again.
     */
    public long fromTime;

    public long toTime;

    /**
     * Created on the first non-empty report in bindReport and reused after that.
     */
    public SpeedReportAdapter adapter;

    public LinearLayoutManager layoutManager;

    public Context context;

    public long vehicleId;
    public ReportRepository reportRepository;
    @BindView(R.id.speed_chart)
    public BarChart horizontalBarChart;
    @BindView(R.id.distance_heading)
    public TextView distanceUnitTv;
    public ChartBuilder chartBuilder;
    @BindView(com.quicktrack24.R.id.parent_layout)
    public RelativeLayout parentLayout;
    @BindView(R.id.speed_report_recycler)
    public RecyclerView recyclerView;
    public TimeProvider timeProvider;
    @BindView(R.id.speed_heading)
    public TextView speedUnitTv;

    public SpeedReportController(long vehicleId, View view, FragmentManager fragmentManager, LayoutInflater layoutInflater) {
        super(view);
        this.context = view.getContext();
        this.vehicleId = vehicleId;
        // Injection must come before fetchReport, which uses timeProvider and reportRepository.
        ComponentFactory.getInstance().getAppComponent().inject(this);
        bindViews(view);
        // Default dialog texts; the failure and no-data paths replace them with their own messages
        // before showing the dialog.
        this.loadingDialog.setMessages(this.context.getString(R.string.no_internet), this.context.getString(R.string.speed_dis_report), this.context.getString(R.string.connect_internet_to_view));
        startRefreshing();
        // The first request covers the current month so far: from timeProvider's month start to
        // its current time.
        fetchReport(this.timeProvider.getMonthStartTime(), this.timeProvider.getCurrentTimeMillis());
    }

    /**
     * Nothing is returned; the screen changes only when getSpeedReport later receives a matching
     * ReportEvent.
     */
    public final void fetchReport(long from, long to) {
        setDateRange(from, to);
        this.reportRepository.fetchSpeedReport(this.vehicleId, this.fromTime, this.toTime);
    }

    public final void setDateRange(long from, long to) {
        this.fromTime = from;
        this.toTime = to;
    }

    /**
     * Repeats the stored range, so after a date pick of 1000 to 2000 a pull-to-refresh asks again
     * for 1000 to 2000.
     */
    @Override
    public void refreshData() {
        fetchReport(this.fromTime, this.toTime);
    }

    /**
     * Every ReportEvent reaches this method, but only the two speed messages are acted on; any
     * other message is ignored. On failure the report layout stays hidden and the dialog shows the
     * error text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpeedReport(ReportEvent reportEvent) {
        if (reportEvent.getMessage().equals("speed_report_received")) {
            stopRefreshing();
            this.loadingDialog.hide();
            this.parentLayout.setVisibility(View.VISIBLE);
            handleReport(reportEvent);
        } else if (reportEvent.getMessage().equals("speed_report_failed")) {
            stopRefreshing();
            this.parentLayout.setVisibility(View.GONE);
            this.loadingDialog.setMessages(this.context.getString(R.string.some_err_occ), this.context.getString(R.string.speed_dis_report), this.context.getString(R.string.connect_internet_to_view));
            this.loadingDialog.show();
        }
    }

    /**
     * The holder's object is read as a TimeRange2 whose first and second values are Long start and
     * end times; a null range is ignored and no request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpinnerSelectedItem(DatePickerHolder datePickerHolder) {
        TimeRange2 timeRange = (TimeRange2) datePickerHolder.getObject();
        if (timeRange == null) return;
        long startTime = ((Long) timeRange.getFirst()).longValue();
        long endTime = ((Long) timeRange.getSecond()).longValue();
        startRefreshing();
        fetchReport(startTime, endTime);
    }

    public void registerEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    // One bar per speed range, labelled with the range.
    public final void drawChart() {
        List entries = new ArrayList();
        ArrayList<String> labels = new ArrayList<>();
        int index = 0;
        // The index becomes the bar's x position: a map of {"0-30": 12.5, "30-50": 4.0} gives
        // entries (0, 12.5) and (1, 4.0) with labels "0-30" and "30-50".
        for (String label : this.rangeDistances.keySet()) {
            entries.add(new com.github.mikephil.charting.data.BarEntry(index, this.rangeDistances.get(label).floatValue()));
            labels.add(label);
            index++;
        }
        // With no ranges the chart is cleared rather than built from empty lists.
        if (labels.size() == 0) {
            this.horizontalBarChart.clear();
        } else {
            // Passing this registers the controller for chart selection callbacks.
            this.chartBuilder.setupSpeedBarChart(this.context, this.horizontalBarChart, entries, labels, this);
        }
    }

    /**
     * collectRanges must run before drawChart because the chart reads rangeDistances; only the
     * first element of the list is used.
     */
    public final void handleReport(ReportEvent reportEvent) {
        // An empty report has no first row to show.
        if (reportEvent.getObject() == null || ((List) reportEvent.getObject()).isEmpty()) {
            this.parentLayout.setVisibility(View.GONE);
            this.loadingDialog.setMessages(this.context.getString(R.string.no_data_avl), this.context.getString(R.string.speed_dis_report), "");
            this.loadingDialog.show();
            return;
        }
        collectRanges((List) reportEvent.getObject());
        drawChart();
        bindReport((List) reportEvent.getObject());
    }

    public final void bindReport(List<SpeedReportRequestResponse> list) {
        // Only the first row is shown; the caller has already checked that the list is not empty.
        SpeedReportRequestResponse speedReportRequestResponse = list.get(0);
        SpeedReportAdapter speedReportAdapter = this.adapter;
        // First call builds the adapter with a vertical LinearLayoutManager; later calls only hand
        // the new row to the existing adapter.
        if (speedReportAdapter == null) {
            this.adapter = new SpeedReportAdapter(this.context, speedReportRequestResponse);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
            this.layoutManager = linearLayoutManager;
            this.recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            speedReportAdapter.setSpeedReport(speedReportRequestResponse);
        }
        this.recyclerView.setAdapter(this.adapter);
        // The unit headings come from the adapter, so they follow the row just bound.
        this.distanceUnitTv.setText(this.adapter.getDistanceText());
        this.speedUnitTv.setText(this.adapter.getSpeedText());
    }

    // Stores the distance covered in each speed range, keyed by the range's label.
    public final void collectRanges(List<SpeedReportRequestResponse> list) {
        SpeedReportRequestResponse speedReportRequestResponse = list.get(0);
        // The labels come from timeProvider; each known label is mapped to one of five distance
        // getters, and unknown labels give rangeIndex -1 and match no branch. For labels ["0-30",
        // ">100"] with a low-range value of 3.2 and a null highest-range distance, only "0-30" is
        // stored, as 3.2.
        for (String range : this.timeProvider.getFuelLevelRanges()) {
            int rangeIndex = -1;
            switch (range) {
                case "0-30":
                    rangeIndex = 0;
                    break;
                case "30-50":
                    rangeIndex = 1;
                    break;
                case "50-70":
                    rangeIndex = 2;
                    break;
                case "70-100":
                    rangeIndex = 3;
                    break;
                case ">100":
                    rangeIndex = 4;
                    break;
                default:
                    break;
            }
            if (rangeIndex == 0) {
                // A null distance object or a null value skips the put, so any value already
                // stored under that label stays in place.
                if (!(speedReportRequestResponse.getLowRangeDistance() == null || speedReportRequestResponse.getLowRangeDistance().getValue() == null)) {
                    this.rangeDistances.put("0-30", speedReportRequestResponse.getLowRangeDistance().getValue().floatValue());
                }
            } else if (rangeIndex == 1) {
                if (!(speedReportRequestResponse.getMidRangeDistance() == null || speedReportRequestResponse.getMidRangeDistance().getValue() == null)) {
                    this.rangeDistances.put("30-50", speedReportRequestResponse.getMidRangeDistance().getValue().floatValue());
                }
            } else if (rangeIndex == 2) {
                if (!(speedReportRequestResponse.getHighRangeDistance() == null || speedReportRequestResponse.getHighRangeDistance().getValue() == null)) {
                    this.rangeDistances.put("50-70", speedReportRequestResponse.getHighRangeDistance().getValue().floatValue());
                }
            } else if (rangeIndex == 3) {
                if (!(speedReportRequestResponse.getHigherRangeDistance() == null || speedReportRequestResponse.getHigherRangeDistance().getValue() == null)) {
                    this.rangeDistances.put("70-100", speedReportRequestResponse.getHigherRangeDistance().getValue().floatValue());
                }
            } else if (rangeIndex == 4 && speedReportRequestResponse.getHighestRangeDistance() != null && speedReportRequestResponse.getHighestRangeDistance().getValue() != null) {
                this.rangeDistances.put(">100", speedReportRequestResponse.getHighestRangeDistance().getValue().floatValue());
            }
        }
    }

    /**
     * Selection callbacks do nothing; the interface is implemented so the controller can be passed
     * as the chart's listener.
     */
    @Override
    public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {
    }
}
