package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.fuel.NoGpsFragment;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.vehicle.detail.VehicleDetailViewModel;
import app.vehicle.list.VehicleListFragment;
import backend.VehicleData;
import support.AppTest;

/**
 * A vehicle without a GPS device, tapped in the home shell's vehicle list, opens on the no-GPS tab:
 * the map-tiles placeholder telling that no device is installed, under the vehicle's number.
 */
public class NoGpsTabTest extends AppTest {

  private static View find(View v, Class<?> type, String text) {
    if (type.isInstance(v) && (text == null || text.equals(String.valueOf(((TextView) v).getText())))) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i), type, text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static VehicleListFragment vehicleList(List<Fragment> fragments) {
    for (Fragment f : fragments) {
      if (f instanceof VehicleListFragment) return (VehicleListFragment) f;
      VehicleListFragment inner = vehicleList(f.getChildFragmentManager().getFragments());
      if (inner != null) return inner;
    }
    return null;
  }

  @Test
  public void vehicleWithoutDeviceOpensOnTheNoGpsPlaceholder() {
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    RecyclerView list = (RecyclerView) find(vehicleList(home.getSupportFragmentManager().getFragments()).requireView(),
        RecyclerView.class, null);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    while (shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }

    VehicleData.Vehicle bike = new ArrayList<>(backend.data.vehicles.vehicles.values()).stream()
        .filter(v -> !v.has_gps && !v.expired).findFirst().get();
    View row = find(list, TextView.class, bike.number);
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
    assertEquals(R.drawable.bg_map_tiles, shadowOf(placeholder.getBackground()).getCreatedFromResId());
    assertNotNull(find(placeholder, TextView.class, vehicle.getString(R.string.no_gps_device_installed)));

    assertEquals((long) bike.id, new ViewModelProvider(vehicle).get(VehicleDetailViewModel.class).getVehicleId());
    assertNotNull("the toolbar names the vehicle", find(vehicle.getWindow().getDecorView(), TextView.class, bike.number));
  }
}
