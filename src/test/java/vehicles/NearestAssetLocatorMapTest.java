package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** The nearest-asset locator: a picked place lists the vehicles near it and puts them on the map. */
public class NearestAssetLocatorMapTest extends AppTest {

  @Test
  public void pickedPlaceShowsNearestVehiclesOnTheMap() {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    NearestPrisaVel locator = NearestPrisaVel.Companion.newInstance("Asset locator");
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, locator).commitNow();
    settle();

    // The user picks a place in Pune on the place search.
    Place pune = new Place("pune", "Shivajinagar", "Shivajinagar, Pune", new LatLng(18.5300, 73.8567));
    locator.onActivityResult(2779, Activity.RESULT_OK, new Intent().putExtra("selected_place_model", pune));
    settle();

    GoogleMap map = ((TouchSupportMapFragment) locator.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
    List<String> onMap = new ArrayList<>();
    for (Marker marker : map.getMarkers()) {
      if (marker.getTitle() != null) {
        onMap.add(marker.getTitle());
      }
    }
    assertTrue("the truck 1 km away is on the map: " + onMap, onMap.contains("MH12AB1234"));
    assertFalse("Bengaluru is too far: " + onMap, onMap.contains("KA01EF9012"));
    assertFalse("a route to the nearest vehicle is drawn", map.getPolylines().isEmpty());
    RecyclerView list = locator.requireView().findViewById(R.id.rv_vehicles);
    assertEquals(onMap.size(), list.getAdapter().getItemCount());
  }
}
