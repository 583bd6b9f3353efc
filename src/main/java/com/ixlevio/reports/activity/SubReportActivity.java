/*
 * Hosts one report screen chosen by the launching intent. onViewBound binds the views and then
 * registers every report type with a FragmentTabs manager, each tab paired with a lambda that
 * builds its fragment on demand. The tab the intent picks sets the toolbar title and is shown in
 * the frame layout. Activity results are passed on to every attached fragment, and how long the
 * screen stays started decides whether a rating screen is recorded on stop.
 */
package com.ixlevio.reports.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.ixlevio.R;

import app.core.manager.RatingManager;
import android.text.format.DateUtils;
import app.ui.base.BaseActivity;
import app.base2.FragmentTabs;
import app.report.input.InputReportFragment;
import app.reports.ui.SpeedReportFragment;
import app.report.hourly.HourlyReportFragment;
import app.stoppage.adapter.StoppageReportFragment;
import app.reports.movement.MovementReportFragment;
import app.report.asset.ui.AssetReportFragment;
import obd.fuel.report.ObdFuelReportFragment;

public class SubReportActivity extends BaseActivity {

    @BindView(R.id.tool)
    public AppBarLayout appBarLayout;
    public Unbinder unbinder;
    /**
     * Created in setupReportTabs and dropped in onDestroy.
     */
    public FragmentTabs tabManager;

    /**
     * Each tab tag is also the intent extra key its fragment reads, with 0 when the extra is
     * absent. The lambdas run only when FragmentTabs builds the fragment, so they read the intent
     * at that point.
     */
    public final void setupReportTabs(Intent intent) {
        tabManager = new FragmentTabs(getSupportFragmentManager(), "engine_report");

        tabManager.addTab("compressor_report", R.string.title_compressor_report,
                () -> InputReportFragment.newInstance("compressor_report", intent.getLongExtra("compressor_report", 0))
        );
        tabManager.addTab("door_report", R.string.title_door_report,
                () -> InputReportFragment.newInstance("door_report", intent.getLongExtra("door_report", 0)));
        tabManager.addTab("drum_report", R.string.title_drum_report,
                () -> InputReportFragment.newInstance("drum_report", intent.getLongExtra("drum_report", 0)));
        tabManager.addTab("ac_report", R.string.title_ac_report,
                () -> InputReportFragment.newInstance("ac_report", intent.getLongExtra("ac_report", 0)));
        tabManager.addTab("engine_report", R.string.title_ignition_report,
                () -> InputReportFragment.newInstance("engine_report", intent.getLongExtra("engine_report", 0))
        );
        tabManager.addTab("speed_report", R.string.title_speed_report,
                () -> SpeedReportFragment.newInstance(intent.getLongExtra("speed_report", 0)));
        tabManager.addTab("hourly_report", R.string.title_hourly_report,
                () -> HourlyReportFragment.newInstance(intent.getLongExtra("hourly_report", 0)));
        tabManager.addTab("stoppage_report", R.string.title_stoppage_report,
                () -> StoppageReportFragment.newInstance(intent.getLongExtra("stoppage_report", 0)));
        tabManager.addTab("movement_report", R.string.title_movement_report,
                () -> MovementReportFragment.newInstance(intent.getLongExtra("movement_report", 0)));
        tabManager.addTab("fuel_report", R.string.title_fuel_report,
                () -> AssetReportFragment.newInstance(intent.getLongExtra("fuel_report", 0), "fuel_report"));
        tabManager.addTab("temperature_report", R.string.title_temperature_report,
                () -> AssetReportFragment.newInstance(intent.getLongExtra("temperature_report", 0), "temperature_report"));
        tabManager.addTab("obd_fuel_report", R.string.title_obd_report,
                () -> ObdFuelReportFragment.Factory.newInstance(intent.getLongExtra("obd_fuel_report", 0)));

        // The entry picked from the intent supplies the toolbar title, because its container id is
        // passed to getString as a string resource.
        FragmentTabs.TabEntry tabEntry = tabManager.findTabByIntent(intent);
        setupToolbar(getString(tabEntry.getContainerId()), true);

        tabManager.findTabByIntent(intent).getTag();
        tabEntry.showTab(R.id.subreport_frame_layout, false);

    }

    @Override
    public void onViewBound(View view) {
        // Binding has to come first so appBarLayout and unbinder are set before the tabs and
        // toolbar are set up.
        bindViews(view);
        final Intent intent = getIntent();
        setupReportTabs(intent);


    }

    public final void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Every fragment currently held by the support fragment manager receives each result, so a
     * fragment may get results for requests it did not start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_subreport, R.id.parent_coordinator_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requires that onViewBound has run, because unbinder is assigned only in bindViews.
        unbinder.unbind();
        tabManager = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Time of the latest onStart, used by onStop to measure how long the screen was visible.
     */
    public long startTime = 0;

    @Override
    public void onStart() {
        super.onStart();
        // Reset on each start, so only the latest visible span counts.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The span must be longer than one minute: a screen stopped 90000 ms after start passes,
        // since 90000 > 60000.
        if (System.currentTimeMillis() - startTime > DateUtils.MINUTE_IN_MILLIS)
            RatingManager.RatingHelper.setScreen("LANDING");
    }
}
