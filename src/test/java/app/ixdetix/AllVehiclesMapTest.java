/*
 * Opens the all-vehicles map through the navigator and checks it in two cases. In the first, the
 * fleet has positions: the map becomes ready, the search box shows, typing a partial number and
 * picking the first match fills and locks the box, and the camera moves to that vehicle. In the
 * second, every vehicle's location is cleared first: the map still becomes ready with no markers,
 * and the screen stays open. The @Before method signs in before each test.
 */
package app.ixdetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;

import app.provider.ActivityNavigator;
import com.google.android.gms.maps.GoogleMap;
import com.ixlevio.R;
import com.ixlevio.ixdetix.IxdeTixActivity;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import support.AppTest;

/** The all-vehicles map: the fleet's last positions loaded, a vehicle found by its number and the map moved to it. */
public class AllVehiclesMapTest extends AppTest {

  @Before
  public void signInAndStart() {
    signInAndStartUp();
  }

  @Test
  public void allVehiclesMapFindsAVehicle() {
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openMap(home);
    Intent started = shadowOf(home).getNextStartedActivity();
    assertEquals(IxdeTixActivity.class.getName(), started.getComponent().getClassName());

    // The map screen is built from the intent the navigator started, after checking that it names
    // IxdeTixActivity.
    IxdeTixActivity page = Robolectric.buildActivity(IxdeTixActivity.class, started).setup().get();
    settle();
    GoogleMap map = page.getMap();
    assertNotNull("the map became ready", map);
    assertEquals("the search box shows once the positions are in", View.VISIBLE, page.findViewById(R.id.cv_search_area).getVisibility());

    AutoCompleteTextView search = page.findViewById(R.id.acv_search_number);
    search.setText("MH12");
    // what was typed is matched against the fleet, as the box's own filtering does while it has focus
    ((Filterable) search.getAdapter()).getFilter().filter("MH12");
    settle();
    // the search waits half a second for typing to pause
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    settle();
    // At least one vehicle number must match "MH12".
    assertTrue(search.getAdapter().getCount() > 0);
    // The first match is kept so the checks below compare against it.
    Vehicle picked = (Vehicle) search.getAdapter().getItem(0);
    // The listener gets null parent and view, with position 0 and id 0, so it can act on the
    // position alone.
    search.getOnItemClickListener().onItemClick(null, null, 0, 0);
    settle();

    assertEquals(picked.getVehicleNumber(), search.getText().toString());
    assertFalse("the box is locked on the vehicle found", search.isEnabled());
    // Only latitude is compared, within 1e-6.
    assertEquals(picked.getLocation().getLatLng().latitude, map.getCameraPosition().target.latitude, 1e-6);
    assertFalse("the vehicles are drawn on the map", map.getMarkers().isEmpty());
  }

  @Test
  public void allVehiclesMapOpensWhenNoVehicleHasAPosition() {
    // Clears the location of every vehicle in the store before the map opens.
    backend.data.vehicles.vehicles.values().forEach(vehicle -> vehicle.location = null);
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openMap(home);
    IxdeTixActivity page = Robolectric.buildActivity(IxdeTixActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    settle();
    assertNotNull("the map became ready", page.getMap());
    assertTrue(page.getMap().getMarkers().isEmpty());
    assertFalse(page.isFinishing());
  }
}
