/*
 * Opens SubReportActivity for each kind of report over a seeded track and checks what each report
 * screen lists. Most tests seed the same drive and go through open, which starts the report as
 * ReportNavigator does from a plain activity and then builds the host from that intent. The
 * stoppage test builds its intent by hand. JUnit makes a new instance for each test, so the OBD
 * test's change to the vehicle field holds for that test only.
 */
package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.layout;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.reports.activity.SubReportActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.report.hourly.HourlyReportAdapter;
import backend.ReportData;
import com.ixlevio.reports.hourly.HourlyReportRequestResponse;
import navigation.ReportNavigator;
import support.AppTest;

/**
 * The sub-report host, opened on each report as the home shell opens it for a tapped card (through
 * ReportNavigator), shows that report of the vehicle's track.
 */
public class SubReportHostTest extends AppTest {

  @Test
  public void stoppageReportTabListsTheLastStop() {
    long vehicle = 11L;
    long now = System.currentTimeMillis() / 1000;
    backend.data.reports.clearTrack(vehicle);
    // Half an hour standing at Depot 11, then moving a minute ago, which closes one stop.
    backend.data.reports.addPoint(vehicle, new ReportData.Point(now - 1800, 0, 12.9, 77.5, "Depot 11", 80));
    backend.data.reports.addPoint(vehicle, new ReportData.Point(now - 60, 40, 12.9, 77.5, "Depot 11", 79));

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubReportActivity.class)
        .putExtra("stoppage_report", vehicle);
    SubReportActivity host = Robolectric.buildActivity(SubReportActivity.class, intent).setup().get();
    settle();

    RecyclerView stops = host.findViewById(R.id.stoppage_report_recycler);
    assertNotNull(stops.getAdapter());
    assertEquals(1, stops.getAdapter().getItemCount());
  }

  private long vehicle = 12L;

  /** Half an hour at 40 km/h (fuel falling from 60 to 56 %), then standing. */
  private void seedDrive() {
    long now = System.currentTimeMillis() / 1000;
    backend.data.reports.clearTrack(vehicle);
    // Three points at 40 km/h, ten minutes apart, cover half an hour, or 20 km, which the trip and
    // speed tests expect. Fuel falls 60, 58, 56.
    backend.data.reports.addPoint(vehicle, new ReportData.Point(now - 3000, 40, 12.90, 77.50, "Depot 12", 60));
    backend.data.reports.addPoint(vehicle, new ReportData.Point(now - 2400, 40, 12.92, 77.50, "Ring Road", 58));
    backend.data.reports.addPoint(vehicle, new ReportData.Point(now - 1800, 40, 12.94, 77.50, "Ring Road", 56));
    backend.data.reports.addPoint(vehicle, new ReportData.Point(now - 1200, 0, 12.96, 77.50, "Market", 56));
    backend.data.reports.addPoint(vehicle, new ReportData.Point(now - 600, 0, 12.96, 77.50, "Market", 56));
  }

  private SubReportActivity open(int cardType) {
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    // The navigator's start lands in the plain activity's queue, and that intent is what builds
    // the host.
    new ReportNavigator().openReport(home, vehicle, cardType);
    SubReportActivity host = Robolectric.buildActivity(SubReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    settle();
    View frame = host.findViewById(R.id.subreport_frame_layout);
    layout(frame, 1920);
    // what the first layout starts (the interval spinner's first pick) is answered too
    settle();
    // Laid out again at 1080 by 1920 after the second settle, so rows exist for getChildAt once
    // the data has arrived.
    frame.layout(0, 0, 1080, 1920);
    return host;
  }

  @Test
  public void engineReportGroupsTheIgnitionOnPeriodsByDay() {
    seedDrive();
    // The whole drive falls on one day with one period on, hence one group with one child.
    SubReportActivity host = open(5);
    ExpandableListView days = host.findViewById(R.id.input_report_expand_lv);
    assertEquals(1, days.getExpandableListAdapter().getGroupCount());
    assertEquals("one period on", 1, days.getExpandableListAdapter().getChildrenCount(0));
  }

  @Test
  public void fuelReportListsTheLevelsAndTemperatureHasNone() {
    seedDrive();
    RecyclerView levels = open(4).findViewById(R.id.asset_report_recycler);
    assertTrue(levels.getAdapter().getItemCount() > 0);
    assertTrue(((TextView) levels.getChildAt(0).findViewById(R.id.value)).getText().toString().endsWith("%"));

    // The seeded points carry no temperature, so that report shows the no-data message in its main
    // line.
    SubReportActivity temperature = open(6);
    assertEquals(temperature.getString(R.string.no_data_avl),
        ((TextView) temperature.findViewById(R.id.main_line)).getText().toString());
  }

  @Test
  public void obdFuelReportListsTheLevelOfEachInterval() {
    // the OBD report is drawn for a vehicle of the signed-in account
    vehicle = 1L;
    // The field is changed before seeding, so the track is seeded for vehicle 1.
    seedDrive();
    signInAndStartUp();
    RecyclerView rows = open(11).findViewById(R.id.obd_report_reyclerview);
    assertEquals("one row for the hour", 1, rows.getAdapter().getItemCount());
    // The single row shows the first reading's 60 as "60.0 %".
    assertEquals("60.0 %", ((TextView) rows.getChildAt(0).findViewById(R.id.fuel_level)).getText().toString());
  }

  @Test
  public void tripReportListsTheTripWithItsDistance() {
    seedDrive();
    SubReportActivity host = open(3);
    RecyclerView trips = host.findViewById(R.id.movement_list);
    assertEquals(1, trips.getAdapter().getItemCount());
    // The summary starts with the trip's 20, from half an hour at 40 km/h.
    assertTrue(((TextView) host.findViewById(R.id.movement_summary)).getText().toString().startsWith("20"));
  }

  @Test
  public void speedReportShowsTheDistanceOfEachBand() {
    seedDrive();
    RecyclerView bands = open(0).findViewById(R.id.speed_report_recycler);
    assertEquals(5, bands.getAdapter().getItemCount());
    // At 40 km/h the drive's 20 km falls in the second band, 30-50.
    assertEquals("30-50", ((TextView) bands.getChildAt(1).findViewById(R.id.speed_value)).getText().toString());
    assertEquals("20 km", ((TextView) bands.getChildAt(1).findViewById(R.id.value_text_view)).getText().toString());
  }

  @Test
  public void hourlyReportRowsAreInTheAccountsZone() {
    TimeZone device = TimeZone.getDefault();
    // The device zone is set to UTC so it differs from the account's. The finally block puts it
    // back so later tests are not affected.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      seedDrive();
      // the account's zone is India's
      signInAndStartUp();
      RecyclerView rows = open(1).findViewById(R.id.hourly_report_reyclerview);
      HourlyReportRequestResponse first = ((HourlyReportAdapter) rows.getAdapter()).items.get(0);
      SimpleDateFormat india = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
      india.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
      // The expected text formats the first row's start time in Asia/Kolkata with the same
      // pattern, so it matches only if the row uses the account's zone.
      assertEquals(india.format(new Date(first.getStartTs())),
          ((TextView) rows.getChildAt(0).findViewById(R.id.time)).getText().toString());
    } finally {
      TimeZone.setDefault(device);
    }
  }
}
