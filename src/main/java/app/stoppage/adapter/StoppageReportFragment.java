/*
 * Shows one vehicle's stoppage report: the vehicle id from the arguments drives both injection in
 * onCreateView and the StoppageReportController built in setupController, which is then paused and
 * resumed with the fragment. Each onStart to onStop span is sent as one analytics event with its
 * length in milliseconds.
 */
package app.stoppage.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevio.R;
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment;
import com.ixlevio.reports.stoppage.StoppageReportController;

import app.report.ui.BaseReportFragment;
import app.analytics.AnalyticsTracker;
import app.core.common.analytics.EntityTypes;
import app.analytics.EventProperties;
import app.analytics.EventTracker;
import app.di3.ComponentFactory;

public class StoppageReportFragment extends BaseReportFragment {

  public static StoppageReportFragment newInstance(long vehicleId) {
    Bundle bundle = new Bundle();
    StoppageReportFragment fragment = new StoppageReportFragment();
    bundle.putLong("vehicle_id", vehicleId);
    fragment.setArguments(bundle);
    return fragment;
  }

  public StoppageReportController controller;
  /**
   * Written in onStart and read in trackTimeSpent; it is never cleared between spans.
   */
  public long startTime;

  /**
   * Reports elapsed time under the previous tracking id and only afterwards stores "Stoppage
   * Report" as the new one; a start at 2000 and a stop at 9000 report 7000.
   */
  public final void trackTimeSpent() {
    EventTracker.Companion tracker = EventTracker.Companion;
    String eventName = EntityTypes.Companion.getStoppageReportEvent();
    String trackingId = AnalyticsTracker.INSTANCE.getTrackingId();
    EventProperties properties = new EventProperties();
    properties.putLong(EntityTypes.Companion.getTimeSpentKey(), System.currentTimeMillis() - startTime);
    tracker.trackEventWithUser(eventName, trackingId, properties);
    AnalyticsTracker.INSTANCE.setTrackingId("Stoppage Report");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Injection comes before setupUI builds the layout from fragment_stoppage_report.
    ComponentFactory.getInstance()
        .getReportComponent(getArguments().getLong("vehicle_id"))
        .inject(this);
    return setupUI(inflater, container, R.layout.fragment_stoppage_report);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Expects controller to have been set by setupController.
    controller.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    controller.resume();
  }

  @Override
  public void onStart() {
    super.onStart();
    startTime = System.currentTimeMillis();
  }

  @Override
  public void onStop() {
    super.onStop();
    trackTimeSpent();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    DatePickerFragment datePickerFragment =
        (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.date_time_picker);
    if (datePickerFragment != null) {
      // Skipped when the layout holds no date_time_picker fragment.
      datePickerFragment.setHost(DatePickerFragment.ReportType.STOPPAGE_REPORTS);
    }
  }

  @Override
  public void setupController(View rootView) {
    super.setupController(rootView);
    // The vehicle id comes last here, after the root view, the activity's fragment manager and the
    // inflater.
    controller = new StoppageReportController(rootView, getActivity().getSupportFragmentManager(), getLayoutInflater(), getArguments().getLong("vehicle_id"));
  }

  @Override
  public String getScreenName() {
    return "Reports_Stoppage_report";
  }
}
