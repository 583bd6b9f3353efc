/*
 * Opens vehicle 1's detail screen through the navigator as a signed-in, started user. It then
 * finds the report row that the live-location fragment adds to its panel. The row's distance,
 * running time and stopped time must match the stub backend's today stats for that vehicle, with
 * the times formatted to hours and minutes.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlevio.R;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.provider.ActivityNavigator;
import backend.VehicleData;
import support.AppTest;

/** Today's report on a vehicle's live view: the distance, running and stopped time of today's trips. */
public class TodayReportTest extends AppTest {

  /**
   * Truncates to whole seconds, then splits them into whole hours and the leftover whole minutes,
   * dropping any remaining seconds. For example, 5,430,000 ms is 5430 s: 5430 / 3600 = 1 hour, and
   * 5430 % 3600 = 1830, / 60 = 30 minutes. The parts are joined with the app's hour and minute
   * strings.
   */
  private static String hoursMinutes(Activity activity, long millis) {
    long seconds = millis / 1000;
    return seconds / 3600 + activity.getString(R.string.hrs) + " " + (seconds % 3600) / 60 + activity.getString(R.string.min);
  }

  @Test
  public void todayReportOnLiveView() {
    UserScreens.signInAndStart(backend);
    VehicleData.Vehicle truck = backend.data.vehicles.vehicles.get(1L);
    Activity caller = UserScreens.caller();
    new ActivityNavigator().openVehicleDetail(caller, 1L);
    // The navigator only records a start on the caller, so the recorded intent is read back and
    // used to build the real detail screen.
    Intent intent = UserScreens.started(caller);
    Activity screen = Robolectric.buildActivity(VehicleDetailActivity.class, intent).setup().get();
    settle();

    Fragment live = ((VehicleDetailActivity) screen).getSupportFragmentManager().findFragmentByTag("location_fragment");
    View panel = live.requireView().findViewById(R.id.collapsable_view);
    // the report is the row the live view adds to the panel (the panel's own header has like-named fields)
    View report = null;
    // Only the panel's direct children are scanned; if several match, the last one wins.
    for (int i = 0; i < ((android.view.ViewGroup) panel).getChildCount(); i++) {
      View child = ((android.view.ViewGroup) panel).getChildAt(i);
      if (child.getId() == View.NO_ID && child.findViewById(R.id.travel_time) != null) report = child;
    }
    assertNotNull("today's report is on the live view", report);
    TextView distance = report.findViewById(com.quicktrack24.R.id.distance);
    // what the server worked out from the truck's track of today
    VehicleData.Unit km = (VehicleData.Unit) truck.todays_stats.get("distance_with_unit");
    // The expected distance is the formatter's output for the server value with a fixed " km"
    // suffix.
    assertEquals(app.util.AmountFormatter.format(km.value) + " km", distance.getText().toString());
    assertEquals(hoursMinutes(screen, (Long) truck.todays_stats.get("running_time")),
        ((TextView) report.findViewById(R.id.travel_time)).getText().toString());
    assertEquals(hoursMinutes(screen, (Long) truck.todays_stats.get("stoppage_time")),
        ((TextView) report.findViewById(R.id.stopped_time)).getText().toString());
  }
}
