/*
 * Reaches the NearestPrisaVel locator the way a user does: from the dashboard card in the home
 * shell, into DashboardActivity. It then feeds the locator a picked place and inspects its map and
 * its vehicle list. locatorOnPune is the setup each test calls. The second test adds a vehicle to
 * the backend fixture before that call, so the locator's request finds it. The map is read from
 * the TouchSupportMapFragment's GoogleMap.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.TestViews.fragment;
import static support.TestViews.layout;
import static support.TestViews.texts;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.model.Place;
import com.ixlevio.R;
import com.ixlevio.common.widget.TouchSupportMapFragment;
import com.ixlevio.prisavel.NearestPrisaVel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.dashboard.fragment.DashboardFragment;
import app.prefs.PrefsManager;
import com.ixlevio.dashboard.activity.DashboardActivity;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import backend.VehicleData;
import support.AppTest;

/** The nearest-asset locator, from the dashboard's card: a picked place lists the vehicles near it and puts them on the map. */
public class NearestAssetLocatorMapTest extends AppTest {

  /** From the home shell's dashboard card, the locator with a place in Pune picked on its place search. */
  private NearestPrisaVel locatorOnPune() {
    // the home shell's dashboard tab offers the locator on its asset-locator card
    signInAndStartUp();
    // Stored before the home shell is built, so the shell reads the value during its own setup.
    PrefsManager.getDefault().putBoolean("is_phone_no_verified", true);
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    DashboardFragment dashboard = fragment(home.getSupportFragmentManager().getFragments(), DashboardFragment.class);
    assertNotNull("the home shell has its dashboard tab", dashboard);
    // Drains the intents the home shell started on its own, so the next intent read is the one the
    // card click starts.
    while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }
    dashboard.requireView().findViewById(R.id.asset_locator_card).performClick();
    Intent open = Shadows.shadowOf(home).getNextStartedActivity();
    assertNotNull("the card opens the locator", open);
    AppCompatActivity host = Robolectric.buildActivity(DashboardActivity.class, open).setup().get();
    settle();
    NearestPrisaVel locator = fragment(host.getSupportFragmentManager().getFragments(), NearestPrisaVel.class);
    assertNotNull("the locator is shown", locator);

    // The user picks a place in Pune on the place search.
    Place pune = new Place("pune", "Shivajinagar", "Shivajinagar, Pune", new LatLng(18.5300, 73.8567));
    // The place result goes straight to the fragment's onActivityResult, with RESULT_OK and the
    // selected_place_model extra, instead of starting the search screen.
    locator.onActivityResult(2779, Activity.RESULT_OK, new Intent().putExtra("selected_place_model", pune));
    settle();
    return locator;
  }

  @Test
  public void pickedPlaceShowsNearestVehiclesOnTheMap() {
    NearestPrisaVel locator = locatorOnPune();
    // The map is taken from the map fragment that the locator holds in its child fragment manager
    // under R.id.map.
    GoogleMap map = ((TouchSupportMapFragment) locator.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
    List<String> onMap = new ArrayList<>();
    for (Marker marker : map.getMarkers()) {
      // Untitled markers are skipped, so onMap counts only the titled markers; the list size is
      // compared with that count.
      if (marker.getTitle() != null) {
        onMap.add(marker.getTitle());
        // The truck at 18.5204 is 0.0096 degree south of the place at 18.5300 at the same
        // longitude, about 1.1 km away.
        if (marker.getTitle().equals("MH12AB1234")) assertEquals("its time to the place", "0 hours 1 minutes", marker.getSnippet());
      }
    }
    assertTrue("the truck 1 km away is on the map: " + onMap, onMap.contains("MH12AB1234"));
    // KA01EF9012 lies outside the radius of the locator's search, so it gets no marker.
    assertFalse("Bengaluru is too far: " + onMap, onMap.contains("KA01EF9012"));
    assertFalse("a route to the nearest vehicle is drawn", map.getPolylines().isEmpty());
    RecyclerView list = locator.requireView().findViewById(R.id.rv_vehicles);
    // Each titled marker must have one list row, and each row one marker.
    assertEquals(onMap.size(), list.getAdapter().getItemCount());
  }

  @Test
  public void listShowsEachVehicleWithinTheRadiusAndItsTimeToThePlace() {
    // a van 2.1 km east of the place picked
    VehicleData.Vehicle van = new VehicleData.Vehicle();
    // Put into the backend map before locatorOnPune runs, so the locator's request finds it. It
    // sits 0.0199 degree of longitude east of the place; at latitude 18.53 that is about 0.0199 *
    // 111.3 * 0.948, or 2.1 km. put replaces any fixture vehicle that already has id 5.
    van.id = 5L;
    van.number = "MH12XY0001";
    van.location = new VehicleData.Location();
    van.location.lat = "18.5300";
    van.location.lng = "73.8766";
    van.location.orientation = 0f;
    backend.data.vehicles.vehicles.put(van.id, van);
    NearestPrisaVel locator = locatorOnPune();
    // Laying out the whole locator view makes its list bind the rows that texts then reads.
    layout(locator.requireView(), 1920);

    List<String> shown = texts(locator.requireView().findViewById(R.id.rv_vehicles));
    // The exact list proves both order and content. The truck at 1.1 km comes before the van at
    // 2.1 km, each row gives its distance, number and time in that order, and no other vehicle is
    // listed.
    assertEquals(Arrays.asList("1.1 km", "MH12AB1234", "0 hours 1 minutes", "2.1 km", "MH12XY0001", "0 hours 3 minutes"), shown);
  }
}
