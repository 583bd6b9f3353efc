/*
 * Checks a vehicle's history in two ways: through FleetRepository calls whose results arrive on
 * the event bus, and through the vehicle screen's History tab. openHistoryOfTheLastHour moves the
 * truck's fixture track onto recent timestamps before the screen opens, so the tab's default range
 * finds the drive. The screen tests then read polylines and tagged markers from the tab's map, the
 * totals and passbook tabs on its bottom sheet, and the playback seek bar. Markers are told apart
 * by the tag string inside their MarkerTag.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixlevio.R;
import com.ixlevio.common.widget.TouchSupportMapFragment;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

import app.di3.ComponentFactory;
import app.history.coordinate.MarkerTag;
import app.provider.ActivityNavigator;
import app.fleet.repository.FleetRepository;
import app.history.error.PassbookEvent;
import com.ixlevio.vehicle1.history.PolylineList;
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse;
import com.ixlevio.vehicle1.passbook.PassbookController;
import support.AppTest;
import backend.UserData;
import backend.VehicleData;

/** History of a day: the route to play back and the moving/stopped timeline with its totals. */
public class VehicleHistoryTest extends AppTest {

  @Test
  public void routeAndTimelineOfThePeriod() {
    VehicleEvents events = new VehicleEvents();
    FleetRepository repository = ComponentFactory.getInstance().getComponent().fleetRepository();
    long now = System.currentTimeMillis();

    // The three-hour window returns the truck's five points; the later ten-minute window must
    // return an empty list that is not null.
    repository.fetchVehiclePolyline(1L, now - 3 * 3600 * 1000L, now);
    settle();
    PolylineList route = (PolylineList) events.last("history_data_received").getObject();
    assertEquals(5, route.getMovements().size());
    assertEquals("18.56", route.getMovements().get(0).getLatitude());

    repository.fetchVehicleTimeline(1L, now - 3 * 3600 * 1000L, now, PassbookController.PassbookType.HISTORY);
    settle();
    // The event itself is the PassbookEvent. It carries which passbook asked, so HISTORY comes
    // back along with the timeline.
    PassbookEvent received = (PassbookEvent) events.last("timeline_data_received");
    assertEquals(PassbookController.PassbookType.HISTORY, received.getPassbookEntry());
    TimeLineResponse timeline = (TimeLineResponse) received.getObject();
    assertEquals("four drives then the stop", 5, timeline.getTimeline().size());
    assertEquals("Stopped", timeline.getTimeline().get(4).getMovementStatus());
    // Total running time is given in minutes, so one hour reads 60.0.
    assertEquals("an hour, in minutes", 60.0, timeline.getMotion().getTotalRunningTime().getValue(), 0.1);
    assertTrue(timeline.getMotion().getTotalDistance().getValue() > 8);

    repository.fetchVehiclePolyline(1L, now - 10 * 60 * 1000L, now);
    settle();
    route = (PolylineList) events.last("history_data_received").getObject();
    assertNotNull(route.getMovements());
    assertEquals("nothing recorded in the last ten minutes", 0, route.getMovements().size());
    events.stop();
  }

  /**
   * Signs in, records the truck's drive from Hinjewadi to Shivaji Nagar (ending in a stop) within
   * the last hour (the range the tab's date picker opens on), and opens its History tab.
   */
  private VehicleDetailActivity openHistoryOfTheLastHour() {
    signInAndStartUp();
    VehicleData.Vehicle truck = backend.data.vehicles.vehicles.get(1L);
    // The track is copied before it is cleared, because the loop reads the old points while it
    // refills the same list.
    List<double[]> drive = new ArrayList<>(truck.track);
    truck.track.clear();
    // In seconds, to match the fixture's time column.
    long now = System.currentTimeMillis() / 1000L;
    for (int i = 0; i < drive.size(); i++) {
      double[] p = drive.get(i);
      // Each point keeps its coordinates and fourth value and gets the time now - 3000 + 600 * i
      // seconds. The five points land at 50, 40, 30, 20 and 10 minutes ago, ten minutes apart and
      // all inside the last hour.
      truck.track.add(new double[] {p[0], p[1], now - 3000 + i * 600L, p[3]});
    }
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openVehicleDetail(home, 1L);
    VehicleDetailActivity detail = Robolectric.buildActivity(VehicleDetailActivity.class,
        Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
    settle();
    // The history button switches the vehicle screen to the fragment tagged History, which loads
    // the range and draws on its map.
    detail.findViewById(R.id.history).performClick();
    settle();
    return detail;
  }

  private static GoogleMap map(Fragment history) {
    return ((TouchSupportMapFragment) history.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
  }

  @Test
  public void historyTabShowsAndPlaysTheRecordedRoute() {
    VehicleDetailActivity detail = openHistoryOfTheLastHour();
    Fragment history = detail.getSupportFragmentManager().findFragmentByTag("History");
    assertNotNull("the history tab is shown", history);
    GoogleMap map = map(history);
    assertEquals("the route is drawn", 1, map.getPolylines().size());
    List<com.google.android.gms.maps.model.LatLng> route = map.getPolylines().get(0).getPoints();
    assertEquals("the truck's five recorded points", 5, route.size());
    Marker start = null;
    Marker end = null;
    for (Marker marker : map.getMarkers()) {
      // The start and end markers are found by their tags, not by their position in the marker
      // list.
      if (marker.getTag() instanceof MarkerTag && "start_tag".equals(((MarkerTag) marker.getTag()).getTag())) start = marker;
      if (marker.getTag() instanceof MarkerTag && "end_tag".equals(((MarkerTag) marker.getTag()).getTag())) end = marker;
    }
    assertNotNull(start);
    assertNotNull(end);
    assertEquals("starts in Hinjewadi", 18.5600, start.getPosition().latitude, 0.001);
    assertEquals("ends in Shivaji Nagar", 18.5204, end.getPosition().latitude, 0.001);
    // Fails if the tab showed its no-locations toast before its range was set.
    assertFalse("no 'no locations' message before the range is known",
        ShadowToast.showedToast(detail.getString(R.string.no_loc_avl)));

    // The summaries: forty minutes on the road, the distance the server worked out.
    android.view.View sheet = history.requireView();
    // Travel time reads 40, the span of the drive from 50 to 10 minutes ago.
    assertTrue(summary(sheet, R.id.total_travel_layout).startsWith("40"));
    assertTrue("the totals show on the sheet", sheet.findViewById(R.id.total_travel_layout).isShown());
    // The distance must be a number with a non-zero first digit, then km.
    assertTrue(summary(sheet, R.id.distace_travel_layout).matches("[1-9][0-9.]* km"));

    // Played at 5x (a point each 200 ms) the truck runs along the route until paused.
    android.widget.SeekBar seek = sheet.findViewById(R.id.play_back_seekbar);
    ((android.widget.Spinner) sheet.findViewById(R.id.playback_spinner)).setSelection(2);
    // Settling lets the spinner's pick of position 2, which is 5x, take effect before play starts.
    settle();
    sheet.findViewById(R.id.play_pause_button).performClick();
    // 400 ms of play at 200 ms per point moves the bar two points before the second click pauses
    // it. The two seconds after that show nothing moves while paused.
    ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
    sheet.findViewById(R.id.play_pause_button).performClick();
    ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    assertEquals("two points played, then paused", 2, seek.getProgress());
    Marker truckMarker = null;
    for (Marker marker : map.getMarkers()) {
      if (marker.getTag() instanceof MarkerTag && " truck tag".equals(((MarkerTag) marker.getTag()).getTag())) truckMarker = marker;
    }
    assertNotNull("the truck is on the route", truckMarker);
    // After two steps the truck marker sits on the third point, at latitude 18.5420.
    assertEquals(18.5420, truckMarker.getPosition().latitude, 0.001);

    // Seeking to the last point moves the truck there; its info window looks up the address.
    seek.setProgress(4);
    // Setting the progress to 4 moves the marker to the last point, at latitude 18.5204.
    assertEquals(18.5204, truckMarker.getPosition().latitude, 0.001);
    // clickInfoWindow fires the map's info-window listener, which opens coordinate_dialog in the
    // child fragment manager; settling lets its address lookup fill the location text.
    map.clickInfoWindow(truckMarker);
    settle();
    androidx.fragment.app.DialogFragment info = (androidx.fragment.app.DialogFragment)
        history.getChildFragmentManager().findFragmentByTag("coordinate_dialog");
    assertNotNull("the point's details open", info);
    assertEquals("Shivaji Nagar, Pune", ((android.widget.TextView) info.getDialog()
        .findViewById(R.id.tv_cordinate_dailog_location_add)).getText().toString());
    // Dismissed so the dialog is gone before the passbook steps.
    info.dismiss();

    // Pulling up the sheet loads the period's passbook: four drives, then the stop.
    com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet.findViewById(R.id.bottom_sheet_ll))
        .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
    settle();
    com.google.android.material.tabs.TabLayout tabs = sheet.findViewById(R.id.passbook_tab_layout);
    // Tab labels carry counts: four movements and one stoppage, the same split the timeline gives
    // in the first test.
    assertEquals(detail.getString(R.string.passbook_movements) + " (4)", String.valueOf(tabs.getTabAt(1).getText()));
    assertEquals(detail.getString(R.string.passbook_stoppage) + " (1)", String.valueOf(tabs.getTabAt(2).getText()));
    tabs.getTabAt(1).select();
    settle();
    List<String> titles = titles(sheet);
    // The last visible title is a ten-minute drive, the gap between two rewritten points.
    assertTrue("a ten-minute drive: " + titles, titles.get(titles.size() - 1).endsWith(" in 10 min "));
  }

  /** A drag released on the last point leaves the bar at the start, so play runs the route again. */
  @Test
  public void historyDraggedToTheEndPlaysFromTheStart() {
    VehicleDetailActivity detail = openHistoryOfTheLastHour();
    android.view.View sheet = detail.getSupportFragmentManager().findFragmentByTag("History").requireView();
    android.widget.SeekBar seek = sheet.findViewById(R.id.play_back_seekbar);
    // The listener is taken from the shadow and called by hand, so start and stop tracking wrap
    // the progress change as they would in a real drag.
    android.widget.SeekBar.OnSeekBarChangeListener drag = Shadows.shadowOf(seek).getOnSeekBarChangeListener();
    drag.onStartTrackingTouch(seek);
    seek.setProgress(seek.getMax());
    drag.onStopTrackingTouch(seek);
    sheet.findViewById(R.id.play_pause_button).performClick();
    ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    // Two seconds after play the bar is past the start but short of the end, so play ran from the
    // first point rather than stopping at the last one.
    assertTrue("the truck runs from the start: " + seek.getProgress(), seek.getProgress() > 0 && seek.getProgress() < seek.getMax());
  }

  /** A geofence the truck drove through: its visit and the stop are the period's alerts, on the sheet and the map. */
  @Test
  public void historyAlertsListTheStopAndTheGeofenceVisit() {
    // Centred on the third rewritten point, at latitude 18.5420, with a radius of 500, so the
    // drive passes through it.
    UserData.Geofence aundh = new UserData.Geofence();
    aundh.id = 7100;
    aundh.name = "Aundh";
    aundh.lat = 18.5420;
    aundh.lng = 73.8200;
    aundh.radius = 500;
    // Added to the first geofence list in the user fixture before the screen opens, so the history
    // request can find it.
    backend.data.user.geofences.values().iterator().next().add(aundh);
    VehicleDetailActivity detail = openHistoryOfTheLastHour();
    Fragment history = detail.getSupportFragmentManager().findFragmentByTag("History");
    Marker entry = null;
    for (Marker marker : map(history).getMarkers()) {
      if (marker.getTag() instanceof MarkerTag && "geofence marker tag".equals(((MarkerTag) marker.getTag()).getTag())) entry = marker;
    }
    assertNotNull("the entry is marked on the map", entry);
    assertEquals(18.5420, entry.getPosition().latitude, 0.001);

    android.view.View sheet = history.requireView();
    com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet.findViewById(R.id.bottom_sheet_ll))
        .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
    settle();
    com.google.android.material.tabs.TabLayout tabs = sheet.findViewById(R.id.passbook_tab_layout);
    // Alerts are on tab 3, and the geofence visit plus the stop make two.
    assertEquals(detail.getString(R.string.passbook_alerts) + " (2)", String.valueOf(tabs.getTabAt(3).getText()));
    tabs.getTabAt(3).select();
    settle();
    List<String> titles = titles(sheet);
    // Both titles end with a space, and each lasts ten minutes, one point interval.
    assertTrue(titles.toString(), titles.contains("Inside Aundh for 10 min "));
    assertTrue(titles.toString(), titles.contains("Stoppage for 10 min "));
  }

  /**
   * Collects the text of visible passbook event titles; isShown leaves out titles that exist in
   * the view hierarchy but are not displayed.
   */
  private static List<String> titles(android.view.View sheet) {
    List<String> titles = new ArrayList<>();
    for (android.widget.TextView title : support.TestViews.all(sheet, android.widget.TextView.class)) {
      if (title.getId() == R.id.passbook_event_title_tv && title.isShown()) titles.add(title.getText().toString());
    }
    return titles;
  }

  /** With real bitmaps (as on a device), the stop's numbered marker is drawn on its background art. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void historyTabMarksTheStopWithItsNumber() {
    // Native graphics mode gives real bitmaps, so the numbered stop marker is drawn as it would be
    // on a device. Only one stoppage marker is expected, at the last point.
    VehicleDetailActivity detail = openHistoryOfTheLastHour();
    List<Marker> stops = new ArrayList<>();
    for (Marker marker : map(detail.getSupportFragmentManager().findFragmentByTag("History")).getMarkers()) {
      if (marker.getTag() instanceof MarkerTag && "stoppage marker tag".equals(((MarkerTag) marker.getTag()).getTag())) stops.add(marker);
    }
    assertEquals("the stop in Shivaji Nagar", 1, stops.size());
    assertEquals(18.5204, stops.get(0).getPosition().latitude, 0.001);
  }

  /**
   * The value is looked up through the summary's layout id, because each summary layout holds its
   * own child with the shared value_text_view id.
   */
  private static String summary(android.view.View sheet, int id) {
    return ((android.widget.TextView) sheet.findViewById(id).findViewById(R.id.value_text_view)).getText().toString();
  }
}
