/*
 * Starts the real home activity after sign-in, finds the vehicle-list fragment among its fragments
 * and reads the rows of its RecyclerView. The first test checks that each backend vehicle's number
 * shows in some row. The second test clicks rows and reads the intent the home shell starts: the
 * target activity, the vehicle_id extra and the fragment_tag extra that picks the tab. Both tests
 * lay the list out before reading it, since a RecyclerView creates no child rows until it is laid
 * out.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.TestViews.first;
import static support.TestViews.fragment;
import static support.TestViews.layout;
import static support.TestViews.texts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.landing.landingdashboard.LandingActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.vehicle.list.VehicleListFragment;
import support.AppTest;

/** After sign-in the home shell opens with its tabs; the vehicles tab lists the account's vehicles. */
public class HomeShellTest extends AppTest {

  @Test
  public void homeShellListsTheBackendsVehicles() {
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();

    VehicleListFragment tab = fragment(home.getSupportFragmentManager().getFragments(), VehicleListFragment.class);
    assertNotNull("the vehicles tab is shown", tab);
    RecyclerView list = first(tab.requireView(), RecyclerView.class);
    assertNotNull(list);
    // Laying the list out is what makes it create and bind its child rows; without it, texts and
    // row would find nothing.
    layout(list, 4000);

    // The check uses at-least rather than equality, so rows the adapter adds beyond one per
    // vehicle do not fail it.
    assertTrue("the list has the backend's vehicles", list.getAdapter().getItemCount() >= backend.data.vehicles.vehicles.size());
    List<String> texts = texts(list);
    // the expired one too (it offers its renewal)
    for (backend.VehicleData.Vehicle v : backend.data.vehicles.vehicles.values()) {
      assertTrue(v.number + " is listed in " + texts, texts.contains(v.number));
    }
  }

  @Test
  public void vehicleRowOpensItsScreenOnTheTabThatFits() {
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    RecyclerView list = first(fragment(home.getSupportFragmentManager().getFragments(), VehicleListFragment.class).requireView(), RecyclerView.class);
    layout(list, 4000);

    // Drains each intent the home shell started during setup, so the next getNextStartedActivity
    // returns the one started by the row click and not an earlier one.
    while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }
    row(list, "MH12AB1234").performClick();
    settle();
    android.content.Intent open = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
    assertNotNull("the truck's row opens it", open);
    assertEquals("com.ixlevio.vehicle1.activity.VehicleDetailActivity", open.getComponent().getClassName());
    assertEquals(1L, open.getLongExtra("vehicle_id", 0));
    assertEquals("its live view", null, open.getStringExtra("fragment_tag"));

    // Takes the first fixture vehicle that has no GPS device and is not expired; get() throws if
    // the fixture has none, which fails the test.
    backend.VehicleData.Vehicle bike = backend.data.vehicles.vehicles.values().stream().filter(v -> !v.has_gps && !v.expired).findFirst().get();
    row(list, bike.number).performClick();
    settle();
    open = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
    assertEquals("a vehicle without a device opens the no-GPS tab", "no_gps_fragment", open.getStringExtra("fragment_tag"));
    assertEquals((long) bike.id, open.getLongExtra("vehicle_id", 0));
  }

  /**
   * Returns the first attached child row whose texts include the number. Only rows that are
   * currently laid out are searched, so a vehicle whose row was never bound is reported as not
   * listed.
   */
  private static View row(RecyclerView list, String number) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(number)) return list.getChildAt(i);
    }
    throw new AssertionError(number + " is not listed");
  }
}
