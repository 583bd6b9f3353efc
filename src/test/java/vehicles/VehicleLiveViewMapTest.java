package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixlevio.R;
import com.ixlevio.common.widget.TouchSupportMapFragment;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.location.inject.LiveViewFragment;
import app.provider.ActivityNavigator;
import support.AppTest;

/** A vehicle opened from the list shows its live view: the vehicle's marker on the map where it is. */
public class VehicleLiveViewMapTest extends AppTest {

  @Test
  public void liveViewPutsTheVehicleOnTheMap() {
    signInAndStartUp();
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openVehicleDetail(home, 1L);
    Intent open = Shadows.shadowOf(home).getNextStartedActivity();

    VehicleDetailActivity detail = Robolectric.buildActivity(VehicleDetailActivity.class, open).setup().get();
    settle();

    Fragment live = detail.getSupportFragmentManager().findFragmentByTag("location_fragment");
    assertTrue("the live view is the first tab", live instanceof LiveViewFragment);
    GoogleMap map = ((TouchSupportMapFragment) live.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
    assertTrue("the vehicle's marker is on the map", !map.getMarkers().isEmpty());
    Marker vehicle = map.getMarkers().get(0);
    assertNotNull(vehicle.getPosition());
    // The truck is in Shivaji Nagar, Pune (18.5204, 73.8567); the camera follows it.
    assertEquals(18.5204, vehicle.getPosition().latitude, 0.01);
    assertEquals(73.8567, vehicle.getPosition().longitude, 0.01);
    assertEquals(18.5204, map.getCameraPosition().target.latitude, 0.01);

    // The map options: satellite, traffic, back to the plain map.
    android.view.View screen = live.requireView();
    screen.findViewById(R.id.sattelite_ll).performClick();
    assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
    screen.findViewById(R.id.traffic_ll).performClick();
    assertTrue("traffic is shown", map.isTrafficEnabled());
    screen.findViewById(R.id.terrain_ll).performClick();
    assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

    // Full screen hides the vehicle screen's bottom navigation and action bar; again brings them back.
    screen.findViewById(R.id.fullscreen_fab).performClick();
    settle();
    assertEquals(android.view.View.GONE, detail.findViewById(R.id.navigation).getVisibility());
    assertFalse(detail.getSupportActionBar().isShowing());
    screen.findViewById(R.id.fullscreen_fab).performClick();
    settle();
    assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.navigation).getVisibility());
  }
}
