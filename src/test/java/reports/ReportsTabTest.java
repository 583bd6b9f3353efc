/*
 * Seeds the stub backend's track, builds the home shell and the vehicle's Reports tab under
 * Robolectric, and checks the cards, the started intents and the requests the backend received.
 * Card taps are answered by the home shell, so a report opened from a card shows up in the shell's
 * started-activity queue. openReportsTab empties that queue first. The hourly test then builds the
 * report from that intent and follows one of its rows to the map.
 */
package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.reports.activity.SubReportActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.report.checkmap.CheckOnMapsDialog;
import com.google.android.material.tabs.TabLayout;
import inputcard.InputCardFragment;
import com.ixlevio.reports.model.ReportCardData;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import androidx.viewpager.widget.ViewPager;
import app.prefs.PrefsManager;
import app.report.ui.ReportFragment;
import backend.StubBackend;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import backend.ReportData;
import support.AppTest;

/**
 * The vehicle's Reports tab: its movement cards come from the backend; tapping the hourly card
 * opens the hourly report (through the home shell, as the app does), whose row is checked on the
 * map.
 */
public class ReportsTabTest extends AppTest {

  /**
   * Kept in a field because the card-tap tests read the shell's next started activity after
   * openReportsTab returns.
   */
  private LandingActivity home;

  /** Signed in, with the home shell up (it opens what a report card asks for), the truck's Reports tab. */
  private VehicleDetailActivity openReportsTab() {
    signInAndStartUp();
    home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    // getNextStartedActivity removes the intent it returns, so the empty loop drains every start
    // the shell made on its own. Without it, a later read could return one of those instead of the
    // card's.
    while (shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }
    // The tag "Reports" is also the tag the input-page test later looks the fragment up by.
    Intent reportsTab = new Intent(home, VehicleDetailActivity.class)
        .putExtra("vehicle_id", 1L).putExtra("fragment_tag", "Reports");
    VehicleDetailActivity vehicle = Robolectric.buildActivity(VehicleDetailActivity.class, reportsTab).setup().get();
    layout(vehicle.getWindow().getDecorView(), 1920);
    settle();
    return vehicle;
  }

  @Test
  public void homeReportsTabSearchesAVehicleAndShowsItsReports() {
    signInAndStartUp();
    home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    ViewPager pager = home.findViewById(R.id.view_pager);
    ReportFragment reports = null;
    // Each page of the shell's pager is asked for its fragment, and the tab of the Reports page is
    // selected so that page becomes the current one.
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      Object page = pager.getAdapter().instantiateItem(pager, i);
      if (page instanceof ReportFragment) {
        reports = (ReportFragment) page;
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(i).select();
      }
    }
    assertNotNull("the home shell has a Reports tab", reports);
    settle();
    View tab = reports.requireView();
    layout(tab, 1920);
    AutoCompleteTextView search = tab.findViewById(R.id.input_txt);
    assertEquals("the first tracked vehicle is shown", "MH12AB1234", search.getText().toString());

    // The user clears the box and types part of the van's number, then picks the suggestion.
    tab.findViewById(R.id.cancel_button).performClick();
    assertEquals("", search.getText().toString());
    search.setText("cd56");
    settle();
    // The suggestions follow half a second after the last key.
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    settle();
    // The lowercase "cd56" still finds MH14CD5678, so the suggestion list holds only the van.
    assertEquals("one vehicle matches", 1, search.getAdapter().getCount());
    // Cleared (every vehicle) and typed again, the box matches the van alone once more.
    for (String typed : new String[] {"", "cd56"}) {
      // The empty query goes through the same wait, so the check after the loop shows the list
      // narrowing again after it has widened.
      search.setText(typed);
      settle();
      ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
      settle();
    }
    assertEquals("one vehicle matches again", 1, search.getAdapter().getCount());
    search.showDropDown();
    // The popup is a private field of AutoCompleteTextView, read by reflection so the first
    // suggestion can be clicked as a user would.
    ListPopupWindow popup = ReflectionHelpers.getField(search, "mPopup");
    ListView suggestions = popup.getListView();
    layout(suggestions, 1920);
    // Requests already received are counted first, so the check below looks only at those the pick
    // caused.
    int before = backend.received.size();
    suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
    settle();

    assertEquals("MH14CD5678", search.getText().toString());
    boolean asked = false;
    for (StubBackend.Request r : backend.received.subList(before, backend.received.size())) {
      // Any one request for the van's cards path sets the flag. The van is vehicle 2 here, the
      // same id the pick stores in the preferences.
      asked |= r.path.equals("/v1/vehicles/2/reports/cards");
    }
    assertTrue("the van's report cards are asked for", asked);
    assertEquals("the pick is kept for the next visit", 2L, PrefsManager.getDefault().getLong("selected_veh_on_dashb_report", 0));
  }

  @Test
  public void inputPageShowsTheFuelLevelAndItsCardOpensTheFuelReport() {
    // Times are epoch seconds. The points sit twenty and ten minutes back, and the later one, at
    // speed 0 with 42.5, is the latest fuel reading.
    long now = System.currentTimeMillis() / 1000;
    backend.data.reports.clearTrack(1L);
    backend.data.reports.addPoint(1L, new ReportData.Point(now - 1200, 40, 12.91, 77.52, "Ring Road", 61.0));
    backend.data.reports.addPoint(1L, new ReportData.Point(now - 600, 0, 12.91, 77.52, "Ring Road", 42.5));
    VehicleDetailActivity vehicle = openReportsTab();

    // The user picks the tab's second page, the inputs.
    TabLayout pages = vehicle.findViewById(R.id.report_tab);
    pages.getTabAt(1).select();
    settle();
    layout(vehicle.getWindow().getDecorView(), 1920);
    InputCardFragment inputs = null;
    // The input page is a child fragment of the fragment tagged "Reports", hence the search
    // through its child fragment manager.
    for (Fragment f : vehicle.getSupportFragmentManager().findFragmentByTag("Reports").getChildFragmentManager().getFragments()) {
      if (f instanceof InputCardFragment) inputs = (InputCardFragment) f;
    }
    assertNotNull("the input page is shown", inputs);
    RecyclerView cards = inputs.binding.movementReportRecycler;
    layout(cards, 1920);
    int fuel = -1;
    for (int i = 0; i < inputs.pagerController.getCards().size(); i++) {
      // Keeps the index of the last type-4 card, which the tap below also uses as the position of
      // that card's view in the laid-out list.
      if (inputs.pagerController.getCards().get(i).getCardType() == 4) fuel = i;
    }
    assertTrue("the fuel card is shown", fuel >= 0);
    assertEquals(42.5, inputs.pagerController.getCards().get(fuel).getReportCardInnerData().getFuel(), 0.001);
    boolean obd = false;
    for (ReportCardData card : inputs.pagerController.getCards()) {
      // For the type-11 card the level is compared as text, so it must read exactly "42.5". The
      // next assertion holds every card on this page above type 3.
      if (card.getCardType() == 11) obd = "42.5".equals(card.getReportCardInnerData().getObdFuelPercentage());
      assertTrue("movement cards stay on the movement page", card.getCardType() > 3);
    }
    assertTrue("the OBD fuel card shows the level", obd);

    cards.getChildAt(fuel).findViewById(R.id.card_view).performClick();
    // The shell's queue was emptied in openReportsTab, so it holds only this start.
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertNotNull("the home shell opens the fuel report", opened);
    assertEquals(1L, opened.getLongExtra("fuel_report", 0));
  }

  @Test
  public void hourlyCardOpensTheReportAndARowIsCheckedOnTheMap() {
    long now = System.currentTimeMillis() / 1000;
    backend.data.reports.clearTrack(1L);
    // Five points ten minutes apart, from fifty minutes ago up to ten minutes ago, all at 40 km/h
    // on Ring Road.
    for (long ts = now - 3000; ts < now; ts += 600) {
      backend.data.reports.addPoint(1L, new ReportData.Point(ts, 40, 12.91, 77.52, "Ring Road", 60));
    }
    VehicleDetailActivity vehicle = openReportsTab();
    RecyclerView cards = vehicle.findViewById(R.id.movement_report_recycler);
    layout(cards, 1920);
    assertNotNull("the movement cards are shown", cards.getAdapter());
    assertEquals("average speed, hourly, stoppage and trips", 4, cards.getAdapter().getItemCount());

    // The second card is the hourly one. The click goes to the card_view inside the row, not to
    // the row itself.
    cards.getChildAt(1).findViewById(R.id.card_view).performClick();
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertNotNull("the home shell opens the card's report", opened);
    assertEquals(1L, opened.getLongExtra("hourly_report", 0));

    SubReportActivity report = Robolectric.buildActivity(SubReportActivity.class, opened).setup().get();
    settle();
    RecyclerView hours = report.findViewById(R.id.hourly_report_reyclerview);
    layout(hours, 1920);
    assertTrue("the hours driven are listed", hours.getAdapter().getItemCount() > 0);
    hours.getChildAt(0).performClick();
    settle();
    CheckOnMapsDialog dialog = null;
    // The row's click shows the dialog as a fragment of the report, found here by type.
    for (Fragment f : report.getSupportFragmentManager().getFragments()) {
      if (f instanceof CheckOnMapsDialog) dialog = (CheckOnMapsDialog) f;
    }
    assertNotNull("the row opens the check-on-map dialog", dialog);
    assertEquals("Ring Road", ((TextView) dialog.getDialog().findViewById(R.id.detailed_address)).getText().toString());
    dialog.getDialog().findViewById(R.id.bt_check_map).performClick();
    Intent map = shadowOf((Activity) report).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, map.getAction());
    // The geo URI begins with the seeded point's latitude and longitude, 12.91 and 77.52.
    assertTrue(map.getDataString(), map.getDataString().startsWith("geo:12.91,77.52"));
  }
}
