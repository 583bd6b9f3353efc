/*
 * Shows an hourly report for one vehicle in a swipe-to-refresh list. The constructor requests a
 * report at once. Results and date picks arrive as EventBus events handled on the main thread, so
 * registerBus must be called for them to reach this class, and unregisterBus stops them. The last
 * requested time range is stored so that a pull to refresh repeats it, and a date choice from the
 * picker replaces it. Empty, failed and offline states use the inherited no-data view.
 */
package com.ixlevio.reports.hourly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.callback.TimeRange2;
import app.di3.ComponentFactory;
import app.ui.sheet.filter.DatePickerHolder;
import app.util.MapHelper;
import app.report.base.ReportEvent;
import app.reports.data.ReportRepository;
import app.report.hourly.HourlyReportAdapter;
import app.time.TimeProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class HourlyReportController extends SwipeRefreshBaseViewHolder {
    @BindView(R.id.hourly_report_reyclerview)
    public RecyclerView recyclerView;

    public MapHelper configProvider;
    public ReportRepository reportRepository;
    public TimeProvider dateRangeHelper;

    @BindView(R.id.distance_unit_heading)
    public TextView distanceUnitTv, speedUnitTv;

    public HourlyReportAdapter reportAdapter;
    public Context context;
    public FragmentManager fragmentManager;
    public long vehicleId;
    /**
     * Bounds of the last request. Every fetchReport call sets them, so refreshes reuse them.
     */
    public long startTime;
    public long endTime;

    public HourlyReportController(View view, FragmentManager childFragmentManager,
        FragmentManager fragmentManager,
        LayoutInflater layoutInflater, long vehicleId) {
        super(view);
        context = view.getContext();
        this.vehicleId = vehicleId;
        this.fragmentManager = fragmentManager;
        ComponentFactory.getInstance().getComponent().inject(this);
        initViews(view);
        // The offline messages are set up front; a later failure or an empty result replaces them.
        noDataView.setMessages(context.getString(R.string.no_internet),
            context.getString(R.string.hourly_report_display),
            context.getString(R.string.connect_internet_to_view));
        initRefresh();
        // The first range runs from dateRangeHelper's end-of-day time to its current time.
        fetchReport(dateRangeHelper.getEndOfDayTime(), dateRangeHelper.getNowTime());
    }

    public final void fetchReport(long startTime, long endTime) {
        setTimeRange(startTime, endTime);
        reportRepository.fetchHourlyReport(vehicleId, startTime, endTime);
    }

    public final void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onRefreshRequested() {
        fetchReport(startTime, endTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHOurlyReportData(ReportEvent reportEvent) {
        // Only the two hourly-report messages are handled, and any other ReportEvent is ignored.
        // The raw list is passed on unchecked.
        if (reportEvent.getMessage().equals("hourly_report_received")) {
            noDataView.hideLayout();
            recyclerView.setVisibility(View.VISIBLE);
            setReportData((List) reportEvent.getObject());
            hideRefreshing();
        } else if (reportEvent.getMessage().equals("hourly_report_failed")) {
            hideRefreshing();
            noDataView.setMessages(context.getString(R.string.some_err_occ),
                context.getString(R.string.hourly_report_display),
                context.getString(R.string.pull_to_refresh));
            noDataView.showLayout();
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpinnerSelectedItem(DatePickerHolder datePickerHolderObject) {
        TimeRange2 selectedRange = (TimeRange2) datePickerHolderObject.getObject();
        // Both bounds are unboxed from the picker's pair, so a null bound throws.
        long startTime = (Long) selectedRange.getFirst();
        long endTime = (Long) selectedRange.getSecond();
        showRefreshing();
        fetchReport(startTime, endTime);
    }

    public void registerBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null list counts as empty. The first call creates the adapter and a vertical layout
     * manager; later calls hand the new items to that adapter. An empty list hides the list behind
     * a no-data message, while for a non-empty list the caller must already have made the list
     * visible.
     */
    public final void setReportData(List<HourlyReportRequestResponse> hourlyReportData) {

        if (hourlyReportData == null) {
            hourlyReportData = new ArrayList<>();
        }
        if (reportAdapter == null) {
            reportAdapter = new HourlyReportAdapter(configProvider, hourlyReportData,
                fragmentManager);
            LinearLayoutManager mLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
        } else {
            reportAdapter.setItems(hourlyReportData);
        }
        recyclerView.setAdapter(reportAdapter);
        if (hourlyReportData.size() == 0) {
            noDataView.setMessages(context.getString(R.string.no_data_avl),
                context.getString(R.string.hourly_report_display), "");
            noDataView.showLayout();
            recyclerView.setVisibility(View.GONE);
        }
        // The unit headings are read from the adapter after every update.
        distanceUnitTv.setText(reportAdapter.getDistanceUnit());
        speedUnitTv.setText(reportAdapter.getAvgSpeedUnit());
    }
}
