/*
 * Calls each ActivityNavigator open method from a plain activity and reads back the intent it
 * started through next. The live view is opened with no fragment_tag, while the expired, no-GPS
 * and history methods set expired_fragment, no_gps_fragment and History.
 */
package vehicles;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.provider.ActivityNavigator;
import support.AppTest;

/** Opening a vehicle from the list: the vehicle screen on the tab that fits the vehicle. */
public class VehicleDetailNavigationTest extends AppTest {

  /**
   * Pops the oldest intent that the activity started and that has not been read yet, so each open
   * call has to be followed by exactly one next.
   */
  private Intent next(Activity from) {
    return Shadows.shadowOf(from).getNextStartedActivity();
  }

  @Test
  public void vehicleScreenOpensOnTheRightTab() {
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    ActivityNavigator navigator = new ActivityNavigator();

    navigator.openVehicleDetail(home, 1L);
    Intent live = next(home);
    assertEquals("com.ixlevio.vehicle1.activity.VehicleDetailActivity", live.getComponent().getClassName());
    assertEquals(1L, live.getLongExtra("vehicle_id", 0));
    // A null tag, rather than a named one, is what opens the live view.
    assertEquals(null, live.getStringExtra("fragment_tag"));

    // Each call is read back right away, so every assertion checks only the intent that call
    // started.
    navigator.openVehicleExpired(home, 3L);
    assertEquals("expired_fragment", next(home).getStringExtra("fragment_tag"));
    navigator.openNoGps(home, 4L);
    assertEquals("no_gps_fragment", next(home).getStringExtra("fragment_tag"));
    navigator.openVehicleHistory(home, 1L);
    assertEquals("History", next(home).getStringExtra("fragment_tag"));
  }
}
