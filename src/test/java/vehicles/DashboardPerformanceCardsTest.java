/*
 * Checks the mileage performance card in two ways. The first test calls the wallet repository's
 * dashboard fetch and reads the payload of the event it posts. The second builds the home shell's
 * dashboard tab and checks the card's title, unit, rows and what a tap opens. Both expect one row
 * for each seeded vehicle that has GPS and is not expired.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.TestViews.layout;

import org.junit.Test;

import app.di3.ComponentFactory;
import app.wallet.model.TimeframeReport;
import com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel;
import support.AppTest;

/** The dashboard's mileage card: one row per tracked vehicle, best mileage first. */
public class DashboardPerformanceCardsTest extends AppTest {

  @Test
  public void mileageCardOfTheTrackedVehicles() {
    // The listener is created before the fetch so that it catches the card event, and it is
    // stopped at the end of the test.
    VehicleEvents events = new VehicleEvents();
    ComponentFactory.getInstance().getComponent().walletRepository().fetchDashboardCards();
    settle();

    DashboardDynamicCardsModel cards =
        (DashboardDynamicCardsModel) events.last("dashboard_performance_card_received").getObject();
    assertEquals(1, cards.getAssetModelList().size());
    TimeframeReport mileage = cards.getAssetModelList().get(0);
    assertEquals("Mileage", mileage.title);
    long tracked = backend.data.vehicles.vehicles.values().stream().filter(v -> v.has_gps && !v.expired).count();
    assertEquals(tracked, mileage.data.size());
    // Only the first two rows are compared, so this needs at least two tracked vehicles and checks
    // the descending order only at the top.
    assertTrue(mileage.data.get(0).getMileageWithUnit().getValue() >= mileage.data.get(1).getMileageWithUnit().getValue());
    events.stop();
  }

  @Test
  public void dashboardTabShowsTheMileageCardWhichOpensItsList() {
    signInAndStartUp();
    app.prefs.PrefsManager.getDefault().putBoolean("is_phone_no_verified", true);
    com.ixlevio.landing.landingdashboard.LandingActivity home =
        org.robolectric.Robolectric.buildActivity(com.ixlevio.landing.landingdashboard.LandingActivity.class).setup().get();
    settle();
    app.dashboard.fragment.DashboardFragment dashboard = null;
    for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
      if (f instanceof app.dashboard.fragment.DashboardFragment) dashboard = (app.dashboard.fragment.DashboardFragment) f;
    }
    org.junit.Assert.assertNotNull("the home shell has its dashboard tab", dashboard);
    android.view.ViewGroup cards = dashboard.requireView().findViewById(com.ixlevio.R.id.dashboard_cards);
    // The card container's children are counted directly, so any other card added there fails this
    // check.
    assertEquals("one card: mileage", 1, cards.getChildCount());
    android.view.View card = cards.getChildAt(0);
    assertEquals("MILEAGE", ((android.widget.TextView) card.findViewById(com.ixlevio.R.id.title)).getText().toString());
    assertEquals("Last 7 days", ((android.widget.TextView) card.findViewById(com.ixlevio.R.id.unit)).getText().toString());
    androidx.recyclerview.widget.RecyclerView rows = card.findViewById(com.ixlevio.R.id.data_recycler);
    // Lays the rows out with 2000 as the size, so every row is a child view the loop below can
    // read.
    layout(rows, 2000);
    long tracked = backend.data.vehicles.vehicles.values().stream().filter(v -> v.has_gps && !v.expired).count();
    assertEquals("a row per tracked vehicle", tracked, rows.getChildCount());
    java.util.List<String> numbers = new java.util.ArrayList<>();
    for (int i = 0; i < rows.getChildCount(); i++) {
      numbers.add(((android.widget.TextView) rows.getChildAt(i).findViewById(com.ixlevio.R.id.vehicle_number)).getText().toString());
    }
    assertTrue(numbers.containsAll(java.util.List.of("MH12AB1234", "MH14CD5678")));

    // Drains the starts the home shell recorded on its own, so the read after the tap sees only
    // the card's intent.
    while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }
    card.performClick();
    settle();
    android.content.Intent open = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
    org.junit.Assert.assertNotNull("the card opens the mileage list", open);
    TimeframeReport opened = open.getParcelableExtra("performance_fragment");
    assertEquals("Mileage", opened.title);
    assertEquals("as the mileage report (type 1 is idling)", 0, (int) opened.getType());
  }
}
