package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.landing.landingdashboard.LandingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.vehicle.list.VehicleListFragment;
import support.AppTest;

/** After sign-in the home shell opens with its tabs; the vehicles tab lists the account's vehicles. */
public class HomeShellTest extends AppTest {

  private static VehicleListFragment findVehicleList(List<Fragment> fragments) {
    for (Fragment f : fragments) {
      if (f instanceof VehicleListFragment) return (VehicleListFragment) f;
      VehicleListFragment inner = findVehicleList(f.getChildFragmentManager().getFragments());
      if (inner != null) return inner;
    }
    return null;
  }

  private static RecyclerView findList(View v) {
    if (v instanceof RecyclerView) return (RecyclerView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
        if (r != null) return r;
      }
    }
    return null;
  }

  private static void collectTexts(View v, List<String> out) {
    if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
    }
  }

  @Test
  public void homeShellListsTheBackendsVehicles() {
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();

    VehicleListFragment tab = findVehicleList(home.getSupportFragmentManager().getFragments());
    assertNotNull("the vehicles tab is shown", tab);
    RecyclerView list = findList(tab.requireView());
    assertNotNull(list);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);

    assertTrue("the list has the backend's vehicles", list.getAdapter().getItemCount() >= backend.data.vehicles.vehicles.size());
    List<String> texts = new ArrayList<>();
    collectTexts(list, texts);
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
    RecyclerView list = findList(findVehicleList(home.getSupportFragmentManager().getFragments()).requireView());
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);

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

    backend.VehicleData.Vehicle bike = backend.data.vehicles.vehicles.values().stream().filter(v -> !v.has_gps && !v.expired).findFirst().get();
    row(list, bike.number).performClick();
    settle();
    open = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
    assertEquals("a vehicle without a device opens the no-GPS tab", "no_gps_fragment", open.getStringExtra("fragment_tag"));
    assertEquals((long) bike.id, open.getLongExtra("vehicle_id", 0));
  }

  private static View row(RecyclerView list, String number) {
    for (int i = 0; i < list.getChildCount(); i++) {
      List<String> texts = new ArrayList<>();
      collectTexts(list.getChildAt(i), texts);
      if (texts.contains(number)) return list.getChildAt(i);
    }
    throw new AssertionError(number + " is not listed");
  }
}
