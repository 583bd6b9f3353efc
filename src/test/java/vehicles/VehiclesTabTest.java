/*
 * Runs the home shell with its vehicles tab against the fake backend. It checks the status chips,
 * the rows each chip picks, search from the toolbar, pull-to-refresh, the map button and a link
 * that opens the tab. Helpers find the tab by instantiating the pager's pages, find a chip by its
 * label and read the vehicle numbers on the rows. Each test signs in and starts up first, then
 * reads views only after settle has let pending work run.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.TestViews.all;
import static support.TestViews.layout;
import static support.TestViews.texts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.vehicle.list.VehicleListFragment;
import com.ixlevio.R;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import support.AppTest;

/** The home shell's vehicles tab: status chips with their counts pick the rows; search narrows them. */
public class VehiclesTabTest extends AppTest {

  /** The vehicle numbers on the rows shown. */
  private static List<String> rows(RecyclerView list) {
    // The list is laid out first because getChildCount counts only rows a layout pass has
    // attached; unattached rows would be missing from the result.
    layout(list, 6000);
    List<String> numbers = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      // Only texts shaped as two letters, two digits, two letters and four digits are kept, so
      // "MH12AB1234" counts while other texts on the same row do not.
      for (String text : texts(list.getChildAt(i))) if (text.matches("[A-Z]{2}\\d{2}[A-Z]{2}\\d{4}")) numbers.add(text);
    }
    return numbers;
  }

  private static TextView chip(View filters, String label) {
    // Matches a chip showing the label followed by its count in brackets, whatever the count; a
    // missing chip fails the test.
    for (TextView chip : all(filters, TextView.class)) if (chip.getText().toString().startsWith(label + " (")) return chip;
    throw new AssertionError("no chip " + label);
  }

  private LandingActivity openHome() {
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    return home;
  }

  private VehicleListFragment vehiclesTab(LandingActivity home) {
    VehicleListFragment tab = null;
    ViewPager pager = home.findViewById(R.id.view_pager);
    // Every page is instantiated; the last VehicleListFragment found is kept, and the pager
    // switches to it without a smooth scroll.
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      Object page = pager.getAdapter().instantiateItem(pager, i);
      if (page instanceof VehicleListFragment) {
        tab = (VehicleListFragment) page;
        pager.setCurrentItem(i, false);
      }
    }
    assertNotNull("the home shell has a vehicles tab", tab);
    settle();
    return tab;
  }

  @Test
  public void pullToRefreshShowsTheServersChangesAndTheMapButtonOpensTheMap() throws Exception {
    LandingActivity home = openHome();
    VehicleListFragment tab = vehiclesTab(home);
    View filters = tab.requireView().findViewById(R.id.ll_filters);
    assertEquals(home.getString(R.string.running_text) + " (1)", chip(filters, home.getString(R.string.running_text)).getText().toString());

    // the van has started out on the server; the user pulls the list down
    backend.data.vehicles.vehicles.get(2L).movement_status = 3;
    // Both the vehicle's own status and its location's status are set, so the van reads as running
    // whichever one the list uses.
    backend.data.vehicles.vehicles.get(2L).location.movement_status = 3;
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = home.findViewById(R.id.swipeContainer);
    // setRefreshing alone does not call the refresh listener, so the private listener is read by
    // reflection and called as a pull gesture would call it.
    swipe.setRefreshing(true);
    java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    settle();
    assertEquals("the spinner stops", false, swipe.isRefreshing());
    // With the van running too, the running count goes from 1 to 2.
    assertEquals(home.getString(R.string.running_text) + " (2)", chip(filters, home.getString(R.string.running_text)).getText().toString());
    chip(filters, home.getString(R.string.running_text)).performClick();
    settle();
    assertEquals(List.of("MH12AB1234", "MH14CD5678"), rows(tab.requireView().findViewById(R.id.vehicle_recycler)));

    // Drains the intents the home shell started by itself, so the next one read is the map
    // button's.
    while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }
    home.findViewById(R.id.map_open).performClick();
    android.content.Intent map = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
    assertNotNull("the map button opens the fleet map", map);
    assertEquals("com.ixlevio.ixdetix.IxdeTixActivity", map.getComponent().getClassName());
  }

  @Test
  public void statusChipsCountAndPickTheRowsAndSearchNarrowsThem() {
    LandingActivity home = openHome();
    VehicleListFragment tab = vehiclesTab(home);
    View root = tab.requireView();
    View filters = root.findViewById(R.id.ll_filters);
    RecyclerView list = root.findViewById(R.id.vehicle_recycler);

    int fleet = backend.data.vehicles.vehicles.size();
    // The all chip counts the whole fleet, one for each backend vehicle.
    assertEquals(home.getString(R.string.all_text) + " (" + fleet + ")", chip(filters, home.getString(R.string.all_text)).getText().toString());
    TextView running = chip(filters, home.getString(R.string.running_text));
    assertEquals(home.getString(R.string.running_text) + " (1)", running.getText().toString());
    running.performClick();
    settle();
    assertEquals("only the truck is running", List.of("MH12AB1234"), rows(list));

    TextView noDevice = chip(filters, home.getString(R.string.no_device_text));
    assertEquals(home.getString(R.string.no_device_text) + " (1)", noDevice.getText().toString());
    noDevice.performClick();
    settle();
    assertEquals("the bike has no device", List.of("DL05GH3456"), rows(list));

    chip(filters, home.getString(R.string.all_text)).performClick();
    settle();
    // Picking all again shows every vehicle, undoing the device filter.
    assertEquals(fleet, rows(list).size());

    // the toolbar's search box, as the home shell hands it to the tab
    androidx.appcompat.view.menu.MenuBuilder menu = new androidx.appcompat.view.menu.MenuBuilder(home);
    // The options menu is inflated into a fresh MenuBuilder so the search item and its SearchView
    // exist for the test.
    home.onCreateOptionsMenu(menu);
    menu.findItem(R.id.action_search).expandActionView();
    SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
    // Passing false sets the query without submitting it, so the rows narrow on the typed text;
    // lower-case "mh14" still finds the van.
    search.setQuery("mh14", false);
    settle();
    assertEquals(List.of("MH14CD5678"), rows(list));
  }

  @Test
  public void homeTabLinkOpensTheVehiclesTab() {
    signInAndStartUp();
    android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
        android.net.Uri.parse("https://app.ixlevio.com/home?screen=vehicle"));
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class, link).setup().get();
    settle();
    // Main-looper tasks due within the next four seconds are also run, so a delayed tab switch
    // from the link has happened before the check.
    ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
    ViewPager pager = home.findViewById(R.id.view_pager);
    Object shown = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    assertTrue("the link opens the vehicles tab, not " + shown, shown instanceof VehicleListFragment);
  }
}
