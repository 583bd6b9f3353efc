/*
 * Opens the home shell, finds the first RecyclerView in its vehicle-list fragment, and clicks the
 * row of a vehicle that has no GPS and is not expired. The intent that click starts builds the
 * vehicle detail activity. That activity must show the no-GPS fragment by its tag, the map-tiles
 * background with the no-device text, a view model holding the vehicle's id, and the vehicle's
 * number in the toolbar.
 */
package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.first;
import static support.TestViews.fragment;
import static support.TestViews.holding;
import static support.TestViews.layout;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.fuel.NoGpsFragment;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import app.vehicle.detail.VehicleDetailViewModel;
import app.vehicle.list.VehicleListFragment;
import backend.VehicleData;
import support.AppTest;

/**
 * A vehicle without a GPS device, tapped in the home shell's vehicle list, opens on the no-GPS tab:
 * the map-tiles placeholder telling that no device is installed, under the vehicle's number.
 */
public class NoGpsTabTest extends AppTest {

  @Test
  public void vehicleWithoutDeviceOpensOnTheNoGpsPlaceholder() {
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    RecyclerView list = first(fragment(home.getSupportFragmentManager().getFragments(), VehicleListFragment.class).requireView(),
        RecyclerView.class);
    layout(list, 4000);
    // Intents the shell started on its own are drained, so the next one read is the one from the
    // row click.
    while (shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }

    // findFirst().get() throws when the backend holds no such vehicle, which fails the test before
    // any click.
    VehicleData.Vehicle bike = new ArrayList<>(backend.data.vehicles.vehicles.values()).stream()
        .filter(v -> !v.has_gps && !v.expired).findFirst().get();
    // The view showing the number is climbed up to the list's direct child, the row itself, and
    // that row is what gets clicked.
    View row = holding(list, bike.number);
    while (row.getParent() != list) row = (View) row.getParent();
    row.performClick();
    settle();
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertNotNull("the row opens the vehicle", opened);

    VehicleDetailActivity vehicle = Robolectric.buildActivity(VehicleDetailActivity.class, opened).setup().get();
    settle();
    NoGpsFragment tab = (NoGpsFragment) vehicle.getSupportFragmentManager().findFragmentByTag("no_gps_fragment");
    assertNotNull("the no-GPS tab is shown", tab);
    assertTrue(tab.isVisible());
    View placeholder = vehicle.findViewById(R.id.placeholder);
    // The background is checked by the drawable resource it was created from.
    assertEquals(R.drawable.bg_map_tiles, shadowOf(placeholder.getBackground()).getCreatedFromResId());
    assertNotNull(holding(placeholder, vehicle.getString(R.string.no_gps_device_installed)));

    assertEquals((long) bike.id, new ViewModelProvider(vehicle).get(VehicleDetailViewModel.class).getVehicleId());
    assertNotNull("the toolbar names the vehicle", holding(vehicle.getWindow().getDecorView(), bike.number));
  }
}
