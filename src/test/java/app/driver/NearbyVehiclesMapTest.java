/*
 * Opens the nearby-vehicles map from the truck's live view and checks what it draws. The test
 * moves vehicle 2 (the van) near vehicle 1 (the truck), clears the truck's route, signs in and
 * saves a feature list naming general_nearest_asset_locator. Vehicle 1's detail screen is then
 * built from the navigator's intent. The nearest-vehicle action on its location fragment starts
 * VehicleAssetActivity, which must host a VehicleDetailFragment with a ready GoogleMap. Markers,
 * the polyline, the list and the info-window click are checked against that data.
 */
package app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.features.FeatureGate;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;
import app.driver.inject2.VehicleDetailFragment;
import app.provider.ActivityNavigator;
import backend.VehicleData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixlevio.R;
import com.ixlevio.vehicle1.VehicleAssetActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** The nearby-vehicles map, opened from the truck's live view. */
public class NearbyVehiclesMapTest extends AppTest {

  @Test
  public void nearbyVehiclesAreMappedAndListedAndOneOpensItsVehicle() {
    // The van stands about 1 km from the truck; the others are far away or have no position.
    VehicleData.Vehicle van = backend.data.vehicles.vehicles.get(2L);
    // Coordinates are stored as strings.
    van.location.lat = "18.5290";
    van.location.lng = "73.8567";
    backend.data.vehicles.vehicles.get(1L).route.clear(); // the truck keeps its place while polled
    signInAndStartUp();
    FeatureGate.getInstance().saveFeatureList(
        new FeatureGatingResponse(Collections.singletonList("general_nearest_asset_locator")));
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openVehicleDetail(home, 1L);
    VehicleDetailActivity detail = Robolectric.buildActivity(VehicleDetailActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    settle();
    // Drains every intent the detail screen started by itself, so the next one read comes from the
    // nearest-vehicle click.
    while (shadowOf(detail).getNextStartedActivity() != null) {
      // what the vehicle screen opened on its own
    }
    Fragment live = detail.getSupportFragmentManager().findFragmentByTag("location_fragment");
    live.requireView().findViewById(R.id.nearest_vehicle).performClick();
    Intent open = shadowOf(detail).getNextStartedActivity();
    assertNotNull("the live view's action opens the nearby vehicles", open);

    VehicleAssetActivity asset = Robolectric.buildActivity(VehicleAssetActivity.class, open).setup().get();
    settle();
    // Whatever fills vehicle_asset_container must be a VehicleDetailFragment; its string form is
    // the failure message.
    Fragment nal = asset.getSupportFragmentManager().findFragmentById(R.id.vehicle_asset_container);
    assertTrue(String.valueOf(nal), nal instanceof VehicleDetailFragment);
    GoogleMap map = ((VehicleDetailFragment) nal).getMap();
    assertNotNull("the map is ready", map);

    // The truck is the red pointer; the van, the one vehicle near it, is a marker and a list row.
    Marker vanMarker = null;
    boolean pointerAtTruck = false;
    // The van is found by its marker title, its vehicle number.
    for (Marker marker : map.getMarkers()) {
      if ("MH14CD5678".equals(marker.getTitle())) vanMarker = marker;
      // The pointer is an untitled marker within 1e-6 of latitude 18.5204. Because of |=, one
      // match among all markers is enough.
      pointerAtTruck |= Math.abs(marker.getPosition().latitude - 18.5204) < 1e-6 && marker.getTitle() == null;
    }
    assertNotNull("the van is on the map", vanMarker);
    assertTrue("the red pointer is at the truck", pointerAtTruck);
    // Exactly one polyline is drawn.
    assertEquals(1, map.getPolylines().size());
    RecyclerView list = nal.requireView().findViewById(R.id.rv_vehicles);
    // One list row, the van; the no_vehicle_found view stays GONE because the list is not empty.
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals(View.GONE, nal.requireView().findViewById(R.id.no_vehicle_found).getVisibility());

    // The van's info window opens the van's own screen.
    map.clickInfoWindow(vanMarker);
    Intent vanScreen = shadowOf(asset).getNextStartedActivity();
    assertNotNull("the info window opens the vehicle", vanScreen);
    assertEquals(VehicleDetailActivity.class.getName(), vanScreen.getComponent().getClassName());
    // The vehicle_id extra must be 2, the van; a missing extra would read as the default 0.
    assertEquals(2L, vanScreen.getLongExtra("vehicle_id", 0));
  }
}
