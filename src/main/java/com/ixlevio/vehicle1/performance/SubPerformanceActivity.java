/*
 * Shows either the fuel or the temperature asset report, chosen from the launching intent, inside
 * a tabbed fragment container. onCreate sets the layout, and onViewBound then reads the intent and
 * builds both tabs. Each tab gets a factory that creates its report fragment only when needed,
 * using the long extra stored under the tab's own key.
 */
package com.ixlevio.vehicle1.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.ixlevio.R;

import app.base2.FragmentTabs;
import app.report.asset.ui.AssetReportFragment;
import app.ui.base.BaseActivity;

public class SubPerformanceActivity extends BaseActivity {
  public FragmentTabs reportManager;

  public final void setupReports(Intent intent) {
    reportManager = new FragmentTabs(getSupportFragmentManager(), "fuel_report");
    reportManager.addTab("fuel_report", R.string.title_fuel_report, () -> {
      // If the intent lacks the extra, the fragment is built with id 0.
      return AssetReportFragment.newInstance(intent.getLongExtra("fuel_report", 0), "fuel_report");
    });
    reportManager.addTab("temperature_report", R.string.title_temperature_report, () -> {
      return AssetReportFragment.newInstance(intent.getLongExtra("temperature_report", 0),
          "temperature_report");
    });
    // The tab that matches the intent is the one shown; its getContainerId value is used as a
    // string resource for the toolbar title.
    final FragmentTabs.TabEntry tabEntry = reportManager.findTabByIntent(intent);
    setupToolbar(getString(tabEntry.getContainerId()), true);
    // The chosen tab's fragment is placed into the subreport frame layout.
    tabEntry.showTab(R.id.subreport_frame_layout, false);
  }

  @Override public void onViewBound(View view) {
    bindButterKnife(view);
    setupReports(getIntent());
  }

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentAndBind(R.layout.activity_sub_performance, R.id.parent_coordinator_layout);
  }

  @Override public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
  }
}
