/*
 * Shows the hourly report for one vehicle and records how long it stayed on screen. The vehicle id
 * goes through the fragment arguments from newInstance to two places. In onCreateView it selects
 * the vehicle component that injects this fragment. In setupController it is handed to the
 * HourlyReportController. The controller is registered with its bus in onResume and unregistered
 * in onPause, and onStart stamps the start time that onStop turns into a screen-time event.
 */
package app.report.hourly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.common.analytics.EntityTypes;
import app.analytics.EventProperties;
import app.analytics.EventTracker;
import app.di3.ComponentFactory;
import app.report.ui.BaseReportFragment;

import com.ixlevio.R;
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment;
import com.ixlevio.reports.hourly.HourlyReportController;

public class HourlyReportFragment extends BaseReportFragment {
    public HourlyReportController controller;

    /**
     * Stores the id under vehicle_id, the key that onCreateView and setupController read back, so
     * the key must stay the same in all three places.
     */
    public static HourlyReportFragment newInstance(long vehicleId) {
        HourlyReportFragment hourlyReportFragment = new HourlyReportFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("vehicle_id", vehicleId);
        hourlyReportFragment.setArguments(bundle);
        return hourlyReportFragment;
    }

    /**
     * Wall-clock milliseconds set in onStart, which trackReportDuration measures from.
     */
    public long startTime;

    /**
     * Sends the screen-time event with the time since onStart, then sets the tracking id to Hourly
     * Report for later events. For example, a start at 1,000 ms and a stop at 61,000 ms gives
     * 60,000.
     */
    public final void trackReportDuration() {
        EventTracker.Companion companion = EventTracker.Companion;
        String eventName = EntityTypes.INSTANCE.getScreenTimeEvent();
        String trackingId = AnalyticsTracker.INSTANCE.getTrackingId();
        EventProperties eventProperties = new EventProperties();
        String timeSpentKey = EntityTypes.INSTANCE.getTimeSpentKey();
        long timeSpent = System.currentTimeMillis() - startTime;
        eventProperties.putLong(timeSpentKey, timeSpent);
        companion.trackEventWithUser(eventName, trackingId, eventProperties);
        AnalyticsTracker.INSTANCE.setTrackingId("Hourly Report");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComponentFactory componentFactory = ComponentFactory.getInstance();
        Long vehicleId = Long.valueOf(getArguments().getLong("vehicle_id"));
        componentFactory.getVehicleComponent(vehicleId).inject(this);
        return setupUI(inflater, container, R.layout.fragment_hourly_report);
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.unregisterBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.registerBus();
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        trackReportDuration();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DatePickerFragment datePickerFragment = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.date_time_picker);
        if (datePickerFragment != null) {
            datePickerFragment.setHost(DatePickerFragment.ReportType.HOURLY_REPORTS);
        }
    }

    @Override
    public void setupController(View view) {
        super.setupController(view);
        controller = new HourlyReportController(view, getActivity().getSupportFragmentManager(), getFragmentManager(), getLayoutInflater(), getArguments().getLong("vehicle_id"));
    }

    @Override
    public String getScreenName() {
        return "Reports_Hourly_report";
    }
}
