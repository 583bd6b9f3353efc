package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.TestViews.first;
import static support.TestViews.layout;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.ixlevio.R;
import com.ixlevio.user.data.UserPropertyActivity;
import com.ixlevio.user.geofence.fragment.GeofenceListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.di3.ComponentFactory;
import app.inject.misc.AddGeofenceFragment;
import backend.UserData;
import support.AppTest;

/** Geofences, as the settings host offers them: the list over the map, and adding one on the map. */
public class GeofenceTest extends AppTest {

  private AppCompatActivity openList() {
    // the system's sticky connectivity broadcast, which the list waits for before its first fetch
    RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    Activity caller = UserScreens.caller();
    ComponentFactory.getInstance().getComponent().activityNavigator().openGeofence(caller);
    Intent intent = UserScreens.started(caller);
    assertEquals(UserPropertyActivity.class.getName(), intent.getComponent().getClassName());
    // The controller is kept in the field so closeHost can drive the host's later lifecycle steps.
    controller = Robolectric.buildActivity(UserPropertyActivity.class, intent).setup();
    settle();
    return controller.get();
  }

  /**
   * Null until openList runs; it holds that test's host controller.
   */
  private org.robolectric.android.controller.ActivityController<UserPropertyActivity> controller;

  /** The host leaves the event bus (a process-wide one), so the next test's events don't reach it. */
  @org.junit.After
  public void closeHost() {
    // Skipped when openList never ran; otherwise pause, stop and destroy run in lifecycle order.
    if (controller != null) controller.pause().stop().destroy();
  }

  @Test
  public void geofenceList() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    AppCompatActivity host = openList();

    RecyclerView list = host.findViewById(R.id.rv_geofence_list);
    List<UserData.Geofence> held = backend.data.user.geofences.get(account.id);
    assertEquals(held.size(), list.getAdapter().getItemCount());
    // the first geofence is selected and drawn on the map
    GeofenceListFragment fragment = (GeofenceListFragment) host.getSupportFragmentManager().findFragmentByTag("geofence_fragment");
    GoogleMap map = fragment.getMap();
    assertNotNull(map);
    boolean drawn = false;
    // Counts as drawn when any visible circle has the first geofence's radius and a latitude
    // within 1e-6 of it.
    for (Circle circle : map.getCircles()) {
      drawn |= circle.isVisible() && circle.getRadius() == held.get(0).radius
          && Math.abs(circle.getCenter().latitude - held.get(0).lat) < 1e-6;
    }
    assertTrue("the selected geofence's circle is on the map", drawn);

    // selecting another row draws that one instead
    layout(list, 2000);
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    settle();
    boolean other = false;
    for (Circle circle : map.getCircles()) {
      other |= circle.isVisible() && circle.getRadius() == held.get(1).radius
          && Math.abs(circle.getCenter().latitude - held.get(1).lat) < 1e-6;
    }
    assertTrue("the picked geofence's circle is on the map", other);
  }

  @Test
  public void addGeofence() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    AppCompatActivity host = openList();
    int before = backend.data.user.geofences.get(account.id).size();

    host.findViewById(R.id.fab_add_geofence).performClick();
    settle();
    AddGeofenceFragment editor = (AddGeofenceFragment) host.getSupportFragmentManager().findFragmentByTag("add_geofence_fragment");
    assertNotNull(editor);

    // the user searches a place: the place search answers with the place picked
    editor.getView().findViewById(R.id.address).performClick();
    // The address tap starts the place search for a result; handing back a Place under
    // "selected_place_model" stands in for the user picking one.
    Intent search = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
    Place place = new Place("p1", "Cold Store", "Cold Store, Okhla, New Delhi", new LatLng(28.5355, 77.2710));
    Shadows.shadowOf(host).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("selected_place_model", place));
    settle();

    ((EditText) editor.getView().findViewById(R.id.input_Geofence_name)).setText("Cold Store");
    ((EditText) editor.getView().findViewById(R.id.radius_value)).setText("300");
    settle();
    // Saving goes through the host's options menu item, not a button in the editor.
    Shadows.shadowOf(host).clickMenuItem(R.id.geofence_save);
    settle();

    List<UserData.Geofence> held = backend.data.user.geofences.get(account.id);
    assertEquals(before + 1, held.size());
    // The new geofence is appended, so it is the last one held.
    UserData.Geofence saved = held.get(held.size() - 1);
    assertEquals("Cold Store", saved.name);
    assertEquals(300, saved.radius);
    assertEquals(28.5355, saved.lat, 1e-4);
    assertEquals(77.2710, saved.lng, 1e-4);
    assertEquals("Geofence saved", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void searchThenEditGeofence() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    AppCompatActivity host = openList();
    List<UserData.Geofence> held = backend.data.user.geofences.get(account.id);
    int before = held.size();

    android.view.Menu menu = Shadows.shadowOf(host).getOptionsMenu();
    // Takes the SearchView from the options menu's search item when a menu exists, or else the
    // first SearchView in the window.
    androidx.appcompat.widget.SearchView search = menu != null
        ? (androidx.appcompat.widget.SearchView) menu.findItem(R.id.action_search).getActionView()
        : first(host.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class);
    search.setQuery("ware", false);
    // Moves the main looper's clock 500 ms ahead so that work the query posted with a delay of up
    // to 500 ms runs before the list is read.
    org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    settle();
    RecyclerView list = host.findViewById(R.id.rv_geofence_list);
    // Only one stored geofence matches "ware", and it becomes the selected row.
    assertEquals(1, list.getAdapter().getItemCount());

    // the one found is selected; its card opens it in the editor
    host.findViewById(R.id.edit_geofence).performClick();
    settle();
    AddGeofenceFragment editor = (AddGeofenceFragment) host.getSupportFragmentManager().findFragmentByTag("add_geofence_fragment");
    assertEquals("Warehouse", ((EditText) editor.getView().findViewById(R.id.input_Geofence_name)).getText().toString());
    // a radius under the 10 m minimum is refused: the minimum is applied
    ((EditText) editor.getView().findViewById(R.id.radius_value)).setText("5");
    // The toast appears as soon as the text changes, before save is pressed.
    assertEquals("Enter a radius between 10 and 10000 metres", ShadowToast.getTextOfLatestToast());
    settle();
    Shadows.shadowOf(host).clickMenuItem(R.id.geofence_save);
    settle();

    // Editing changes the geofence in place: the count stays the same, and the one at index 1 now
    // holds radius 10, raised from 5 to the minimum.
    assertEquals(before, held.size());
    assertEquals(10, held.get(1).radius);
    assertEquals("Warehouse", held.get(1).name);
  }
}
