/*
 * Registers two places with Places, then opens the place search for a result from a plain
 * activity. It types a query and taps the single match, checking that the result intent carries
 * that place. The search activity is built from the intent the navigator actually started, so it
 * receives the same extras a real launch would pass. The settle() between typing and reading the
 * list lets the filtering finish.
 */
package app.places;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.provider.ActivityNavigator;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.ixlevio.R;
import com.ixlevio.googlePlaces.activity.GooglePlacesAutocompleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** Place search: what is typed is matched against the places known, and the one tapped goes back to the asking screen. */
public class PlaceSearchTest extends AppTest {

  @Before
  public void signInAndStart() {
    signInAndStartUp();
  }

  @Test
  public void placeSearchReturnsThePlaceTapped() {
    // Two places are registered so that "hinjewadi" matches only the second. This shows the search
    // filters the list rather than showing everything.
    Places.registerPlace(new Place("depot-1", "Shivaji Nagar Depot", "Shivaji Nagar, Pune", new LatLng(18.5308, 73.8475)));
    Places.registerPlace(new Place("yard-2", "Hinjewadi Yard", "Phase 1, Hinjewadi, Pune", new LatLng(18.5912, 73.7389)));

    Activity asking = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openPlaceSearch(asking);
    // getNextStartedActivityForResult only returns something if the navigator used a for-result
    // launch. A plain start would leave it null, and the next line would fail.
    Intent started = shadowOf(asking).getNextStartedActivityForResult().intent;
    assertEquals(GooglePlacesAutocompleteActivity.class.getName(), started.getComponent().getClassName());

    GooglePlacesAutocompleteActivity search =
        Robolectric.buildActivity(GooglePlacesAutocompleteActivity.class, started).setup().get();
    ((EditText) search.findViewById(R.id.place_autocomplete_search_et)).setText("hinjewadi");
    settle();
    RecyclerView list = search.findViewById(R.id.places_recycler_view);
    assertEquals(1, list.getAdapter().getItemCount());

    // A RecyclerView creates view holders only after measure and layout. With unspecified (0)
    // measure specs and a 1000 by 2000 layout, position 0 has a holder to click.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    settle();

    // The result is read from the search activity's shadow because no real caller receives it. The
    // extra is looked up by the activity's own constant key.
    assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    Place chosen = shadowOf(search).getResultIntent().getParcelableExtra(GooglePlacesAutocompleteActivity.SELECTED_PLACE_MODEL);
    assertEquals("yard-2", chosen.getId());
    assertEquals("Hinjewadi Yard", chosen.getName());
  }
}
