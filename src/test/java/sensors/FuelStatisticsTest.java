/*
 * Sets a 60 L tank and seeds four hourly fuel readings. The first test opens the sensors screen
 * through the navigator and follows the fuel row to the statistics screen and its landscape chart.
 * The second opens the statistics directly and checks the interval spinner's visible text. The
 * litre totals on the tabs are the percentage changes times the capacity.
 */
package sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.tabs.TabLayout;
import com.ixlevio.R;
import com.ixlevio.sensor.activities.FuelStatisticsActivity;
import com.ixlevio.sensor.activities.FuelStatisticsChartLandscapeActivity;
import com.ixlevio.sensor.activities.SensorInformationActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.di3.ComponentFactory;
import app.report.daterange.DateRangeItem;
import backend.ReportData;
import backend.VehicleData;
import support.TestViews;

/**
 * With a tank capacity set, tapping the fuel row of the sensors screen opens the fuel statistics
 * of that sensor: the refuels and the possible theft in the chosen range, in litres.
 */
public class FuelStatisticsTest extends support.AppTest {

  @Test
  public void fuelRowOpensStatisticsWithRefuelsAndTheft() {
    long now = System.currentTimeMillis() / 1000;
    // The capacity is set in both places the stub backend keeps it.
    backend.data.core.fuelCapacities.put(1L, 60f);
    backend.data.vehicles.vehicles.get(1L).fuel_capacity = new VehicleData.Unit(60.0, "L");
    backend.data.reports.clearTrack(1L);
    // The readings are 20 % at the depot, 80 % at the pump, 75 % after driving and 60 % at the
    // lay-by. The refuel is 60 points of 60 L, or 36.0 L. The drop from 75 to 60 is 15 points, or
    // 9.0 L.
    backend.data.reports.addPoint(1L, new ReportData.Point(now - 4 * 3600, 0, 12.9, 77.5, "Depot", 20));
    backend.data.reports.addPoint(1L, new ReportData.Point(now - 3 * 3600, 0, 12.9, 77.5, "Fuel pump", 80));
    backend.data.reports.addPoint(1L, new ReportData.Point(now - 2 * 3600, 30, 13.0, 77.6, "Highway", 75));
    backend.data.reports.addPoint(1L, new ReportData.Point(now - 3600, 0, 13.1, 77.7, "Lay-by", 60));
    signInAndStartUp();

    Application app = RuntimeEnvironment.getApplication();
    ComponentFactory.getInstance().getComponent().activityNavigator().openVehicleSensors(app, 1L);
    SensorInformationActivity sensors = Robolectric.buildActivity(SensorInformationActivity.class,
        shadowOf(app).getNextStartedActivity()).setup().get();
    settle();
    // SensorJobs.row lays the list out and finds the row by its name text.
    SensorJobs.row(sensors.findViewById(R.id.sensor_data_rv), "Fuel level").performClick();

    Intent opened = shadowOf(sensors).getNextStartedActivity();
    assertNotNull("the fuel row opens the statistics", opened);
    // The intent carries the sensor's uuid, 101 here, the same value the second test passes.
    assertEquals(101L, opened.getLongExtra("sensor_uuid", 0));
    FuelStatisticsActivity statistics =
        Robolectric.buildActivity(FuelStatisticsActivity.class, opened).setup().get();
    settle();

    TabLayout tabs = statistics.findViewById(R.id.refuel_tab_layout);
    assertEquals("Refuel (36.0 L)", tabs.getTabAt(0).getText().toString());
    assertEquals("Fuel theft (9.0 L)", tabs.getTabAt(1).getText().toString());
    RecyclerView events = statistics.findViewById(R.id.fuel_event_rv);
    assertEquals(1, events.getAdapter().getItemCount());

    // the orientation switch opens the same chart in landscape, drawn from the fetched answer
    statistics.findViewById(R.id.change_orientation_tv).performClick();
    FuelStatisticsChartLandscapeActivity wide = Robolectric.buildActivity(
        FuelStatisticsChartLandscapeActivity.class, shadowOf(statistics).getNextStartedActivity()).setup().get();
    settle();
    CombinedChart chart = wide.findViewById(R.id.fuel_chart);
    assertNotNull("the landscape chart has its data", chart.getData());
    // Four readings one hour apart give four entries on the fuel line.
    assertEquals("the fuel line, a reading an hour", 4,
        ((com.github.mikephil.charting.data.CombinedData) chart.getData()).getLineData().getEntryCount());
    assertTrue(((LinearLayout) wide.findViewById(R.id.fuel_chart_legend_ll)).getChildCount() > 0);
  }

  @Test
  public void intervalPickerShowsTheIntervalWithoutDates() {
    signInAndStartUp();
    android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    // openSensorDetail takes the caller, the vehicle and the sensor uuid, and starts the
    // statistics screen from the caller.
    ComponentFactory.getInstance().getComponent().activityNavigator().openSensorDetail(caller, 1L, 101L);
    FuelStatisticsActivity statistics = Robolectric.buildActivity(FuelStatisticsActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup().get();
    settle();
    View picker = statistics.getSupportFragmentManager().findFragmentById(R.id.time_interval_picker).requireView();
    TestViews.layout(picker, 400);
    Spinner intervals = picker.findViewById(R.id.date_spinner);
    List<String> shown = new ArrayList<>();
    // Every TextView under the spinner is gathered and only the shown ones are kept. The list must
    // equal the selected interval's title alone, so no date text appears beside it.
    for (TextView text : TestViews.all(intervals, TextView.class)) {
      if (text.isShown()) shown.add(text.getText().toString());
    }
    assertEquals(List.of(((DateRangeItem) intervals.getSelectedItem()).getTitle()), shown);
  }
}
