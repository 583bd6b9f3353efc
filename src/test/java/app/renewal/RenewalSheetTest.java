/*
 * Enables the renewal feature through FeatureGate and sets one vehicle to expire in three days. It
 * then opens the home screen, finds the vehicles tab, and requests a renewal from that vehicle's
 * row. A second request, for another vehicle, is made from the confirmation sheet. The sheet is
 * the fragment tagged RENEWAL_DIALOG in the tab's child manager. After each confirm the test
 * checks the stub backend's renewalRequests map by vehicle id and the sheet's title. Requests to
 * /v1/renewals/pending are counted before and after the second round to fix how many refreshes it
 * causes.
 */
package app.renewal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static support.TestViews.holding;
import static support.TestViews.layout;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.features.FeatureGate;
import app.vehicle.list.VehicleListFragment;
import backend.VehicleData;
import com.ixlevio.R;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** The renewal sheet opened from an expiring vehicle's row, then asked again for another vehicle. */
public class RenewalSheetTest extends AppTest {

  /** The row of the list that shows the text. */
  private static View rowOf(RecyclerView list, String text) {
    // Lays the list out 4000 tall so the wanted row exists, then returns the first child that
    // TestViews.holding finds the text in. Text that is not listed fails with an AssertionError.
    layout(list, 4000);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (holding(list.getChildAt(i), text) != null) return list.getChildAt(i);
    }
    throw new AssertionError(text + " is not listed");
  }

  @Test
  public void renewFromAVehicleRowThenAskAgainForAnother() {
    FeatureGate.getInstance().saveFeatureList(new FeatureGatingResponse(Collections.singletonList("general_vehicle_renewal")));
    // The van's subscription ends in three days; no renewal asked for it yet.
    VehicleData.Vehicle van = backend.data.vehicles.vehicles.get(2L);
    // expires_at is in epoch seconds: current milliseconds divided by 1000, plus 3 × 24 × 3600 =
    // 259200 seconds.
    van.expires_at = System.currentTimeMillis() / 1000L + 3 * 24 * 3600L;
    van.renewal_status = 1;
    // Vehicle 3 is fetched before start-up so its number is ready for picking it from the waiting
    // list later.
    VehicleData.Vehicle old = backend.data.vehicles.vehicles.get(3L);
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    // The tab may be held directly by the activity's fragment manager or one level down in a child
    // manager. Both are scanned, and the last match is kept.
    VehicleListFragment tab = null;
    for (Fragment f : home.getSupportFragmentManager().getFragments()) {
      for (Fragment inner : f.getChildFragmentManager().getFragments()) {
        if (inner instanceof VehicleListFragment) tab = (VehicleListFragment) inner;
      }
      if (f instanceof VehicleListFragment) tab = (VehicleListFragment) f;
    }
    assertNotNull("the vehicles tab is shown", tab);
    RecyclerView vehicles = tab.requireView().findViewById(R.id.vehicle_recycler);

    // The van's row offers "Renew now": the sheet asks for the contact, for that vehicle alone.
    rowOf(vehicles, van.number).findViewById(R.id.tv_renew_now).performClick();
    settle();
    Fragment sheet = null;
    // Among the tab's child fragments the last one tagged RENEWAL_DIALOG is taken. None means the
    // click did not open the sheet.
    for (Fragment f : tab.getChildFragmentManager().getFragments()) {
      if ("RENEWAL_DIALOG".equals(f.getTag())) sheet = f;
    }
    assertNotNull("the renewal sheet opens", sheet);
    View steps = sheet.requireView();
    assertEquals(van.number, ((TextView) steps.findViewById(R.id.tv_veh_no)).getText().toString());
    ((EditText) steps.findViewById(R.id.et_name)).setText("Ravi Kumar");
    ((EditText) steps.findViewById(R.id.et_phone_number)).setText("9876501234");
    settle();
    steps.findViewById(R.id.tv_confirm).performClick();
    settle();
    // renewalRequests maps a vehicle id to the contact name sent. Vehicle 3 having no entry shows
    // the first request covered the van alone.
    assertEquals("Ravi Kumar", backend.data.documents.renewalRequests.get(2L));
    assertNull(backend.data.documents.renewalRequests.get(3L));
    assertEquals(home.getString(R.string.renewal_request_sent), ((TextView) steps.findViewById(R.id.tv_title)).getText().toString());
    // This baseline is taken after the first round, so the later comparison counts only what the
    // second round adds.
    int pendingAsked = 0;
    for (backend.StubBackend.Request r : backend.received) if (r.path.equals("/v1/renewals/pending")) pendingAsked++;

    // The confirmation offers the vehicle still waiting (the expired one); it is asked for at once,
    // with the contact already given.
    steps.findViewById(R.id.tv_confirm).performClick();
    settle();
    RecyclerView waiting = steps.findViewById(R.id.rv_expired_vehicles);
    assertNotNull("the vehicles still waiting are listed", waiting);
    // Tapping the old vehicle's row selects it. The following confirm sends its request, and the
    // contact given in the first round is expected to be kept.
    rowOf(waiting, old.number).performClick();
    steps.findViewById(R.id.tv_confirm).performClick();
    settle();
    assertEquals("Ravi Kumar", backend.data.documents.renewalRequests.get(3L));
    assertEquals(home.getString(R.string.renewal_request_sent), ((TextView) steps.findViewById(R.id.tv_title)).getText().toString());
    int pendingAskedAgain = 0;
    for (backend.StubBackend.Request r : backend.received) if (r.path.equals("/v1/renewals/pending")) pendingAskedAgain++;
    // The count must rise by exactly two between the baseline and now; any other number of pending
    // fetches during the second round fails.
    assertEquals("the second request is followed by one refresh of what is pending", pendingAsked + 2, pendingAskedAgain);
  }
}
