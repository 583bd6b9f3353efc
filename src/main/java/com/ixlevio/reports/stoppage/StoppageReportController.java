/*
 * Drives the stoppage report section: a list of stoppage rows for one vehicle over a time range.
 * The constructor injects dependencies, stores the fragment manager for the adapter, binds views,
 * shows the loading state and requests the first range. Results come back as ReportEvents on the
 * main thread while the controller is registered; success goes through showReport, and failure
 * hides the list behind an error dialog that tells the user to pull to refresh. A date-picker
 * event or refreshData requests again, with the range kept in fromTime/toTime.
 */
package com.ixlevio.reports.stoppage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di3.ComponentFactory;
import app.util.MapHelper;
import app.callback.TimeRange2;
import app.ui.sheet.filter.DatePickerHolder;
import app.report.base.ReportEvent;
import app.reports.data.ReportRepository;
import app.stoppage.adapter.StoppageReportAdapter;
import app.time.TimeProvider;

import butterknife.BindView;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;

import java.util.List;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class StoppageReportController extends SwipeRefreshBaseViewHolder {
    public Context context;

    public long fromTime;

    public long toTime;

    public long vehicleId;

    public StoppageReportAdapter adapter;

    public FragmentManager fragmentManager;
    public ReportRepository reportRepository;
    @BindView(R.id.stoppage_report_recycler)
    public RecyclerView recyclerView;
    public TimeProvider timeProvider;

    public MapHelper mapHelper;

    public StoppageReportController(View view, FragmentManager fragmentManager, LayoutInflater layoutInflater, long vehicleId) {
        super(view);
        this.vehicleId = vehicleId;
        this.context = view.getContext();
        // Injection has to happen before fetchReport below, which uses timeProvider and
        // reportRepository.
        ComponentFactory.getInstance().getAppComponent().inject(this);
        this.fragmentManager = fragmentManager;
        bindViews(view);
        this.loadingDialog.setMessages(this.context.getString(R.string.no_internet), this.context.getString(R.string.stoppage_report), this.context.getString(R.string.connect_internet_to_view));
        startRefreshing();
        // The first range runs from timeProvider.getMonthEndTime() to getTimeStamp().
        fetchReport(this.timeProvider.getMonthEndTime(), this.timeProvider.getTimeStamp());
    }

    public final void fetchReport(long from, long to) {
        setDateRange(from, to);
        this.reportRepository.fetchStoppageReport(this.vehicleId, this.fromTime, this.toTime);
    }

    public final void setDateRange(long from, long to) {
        this.fromTime = from;
        this.toTime = to;
    }

    /**
     * Requests the stored range again.
     */
    @Override
    public void refreshData() {
        fetchReport(this.fromTime, this.toTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSPinnerSelectedStoppageReport(DatePickerHolder datePickerHolder) {
        TimeRange2 timeRange = (TimeRange2) datePickerHolder.getObject();
        if (timeRange != null) {
            long startTime = ((Long) timeRange.getFirst()).longValue();
            long endTime = ((Long) timeRange.getSecond()).longValue();
            showLoading();
            fetchReport(startTime, endTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpeedReport(ReportEvent reportEvent) {
        if (reportEvent.getMessage().equals("stoppage_report_received")) {
            showReport((List) reportEvent.getObject());
        } else if (reportEvent.getMessage().equals("stoppage_report_failed")) {
            stopRefreshing();
            this.loadingDialog.setMessages(this.context.getString(R.string.some_err_occ), this.context.getString(R.string.stoppage_report_displ), this.context.getString(R.string.pull_to_refresh));
            this.loadingDialog.show();
            // The list is hidden so only the error dialog shows.
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    public void registerEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    // An empty list shows the "no data" message instead of the list.
    public final void showReport(List<StoppageReportRequestResponse> list) {
        // The adapter is built on the first non-null list and only given new items after that.
        if (this.adapter == null && list != null) {
            this.adapter = new StoppageReportAdapter(list, this.fragmentManager);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        } else if (this.adapter != null && list != null) {
            this.adapter.setItems(list);
        }
        this.recyclerView.setAdapter(this.adapter);
        if (list != null && list.size() == 0) {
            this.loadingDialog.setMessages(this.context.getString(R.string.no_data_avl), this.context.getString(R.string.stoppage_report_displ), "");
            this.loadingDialog.show();
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.loadingDialog.hide();
            this.recyclerView.setVisibility(View.VISIBLE);
        }
        stopRefreshing();
    }
}
