package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.TestViews.fragment;
import static support.TestViews.layout;
import static support.TestViews.text;
import static support.TestViews.texts;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.dashboard.features.FeatureGate;
import app.vehicle.list.VehicleListFragment;
import backend.VehicleData;
import support.AppTest;

/** An expired vehicle: its panel on the vehicle screen, and asking for its renewal, as the vehicles tab offers it. */
public class ExpiredVehicleTest extends AppTest {

  /**
   * Lays the list out 1080 by 4000 px so the RecyclerView binds enough rows to have child views,
   * then searches only those bound children for one whose texts include the given text. On a miss
   * it fails with the texts it saw and the adapter's item count, or -1 when the list has no
   * adapter.
   */
  private static View row(RecyclerView list, String text) {
    layout(list, 4000);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
    }
    throw new AssertionError(text + " is not in the list: " + texts(list) + " of " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()));
  }

  /** The home screen, with renewal and chat offered and the van's subscription ending in three days. */
  private LandingActivity homeWithTheVanExpiring() {
    // Both flags are saved before sign-in, so the start-up load sees renewal and chat offered.
    FeatureGate.getInstance().saveFeatureList(new FeatureGatingResponse(Arrays.asList("general_vehicle_renewal", "general_chat_with_us")));
    // Expiry is in epoch seconds: now in seconds plus 3 * 24 * 3600 = 259200, which puts the van
    // three days from its end.
    backend.data.vehicles.vehicles.get(2L).expires_at = System.currentTimeMillis() / 1000L + 3 * 24 * 3600L;
    return home();
  }

  /** Taps "request now" on the vehicles tab's banner and gives the renewal steps it opens. */
  private View renewalStepsFromBanner(VehicleListFragment tab) {
    // The sheet is looked up by tag among the tab's child fragments, so it is found only when the
    // banner's button opened it from the tab.
    tab.requireView().findViewById(R.id.btn_request_now).performClick();
    settle();
    Fragment sheet = tab.getChildFragmentManager().findFragmentByTag("RENEWAL_DIALOG");
    assertNotNull("the renewal steps open on the list of vehicles to renew", sheet);
    return sheet.requireView();
  }

  /** Gives the contact on the contact step and confirms it. */
  private void sendContact(View steps) {
    ((EditText) steps.findViewById(R.id.et_name)).setText("Ravi Kumar");
    ((EditText) steps.findViewById(R.id.et_phone_number)).setText("9876501234");
    // Lets the text changes reach the sheet before the confirm tap reads them.
    settle();
    steps.findViewById(R.id.tv_confirm).performClick();
    settle();
  }

  /**
   * Signs in, runs the start-up load and creates the home shell.
   */
  private LandingActivity home() {
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    // Drains every activity the shell started on its own, so a later getNextStartedActivity
    // returns only the intent caused by the test's own tap.
    while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }
    return home;
  }

  @Test
  public void expiredVehiclePanelAndRenewalFromIt() {
    // Only renewal is offered here; chat is left off, unlike in homeWithTheVanExpiring.
    FeatureGate.getInstance().saveFeatureList(new FeatureGatingResponse(Arrays.asList("general_vehicle_renewal")));
    // Vehicle 3 is the expired one whose panel is opened; its renewal request is later stored
    // under id 3.
    VehicleData.Vehicle old = backend.data.vehicles.vehicles.get(3L);
    // the van's subscription ends in three days
    VehicleData.Vehicle van = backend.data.vehicles.vehicles.get(2L);
    van.expires_at = System.currentTimeMillis() / 1000L + 3 * 24 * 3600L;
    LandingActivity home = home();
    VehicleListFragment tab = fragment(home.getSupportFragmentManager().getFragments(), VehicleListFragment.class);
    // Tapping the expired vehicle's row makes the home shell start the vehicle screen, carrying
    // the panel's tag as an extra.
    row((RecyclerView) tab.requireView().findViewById(R.id.vehicle_recycler), old.number).performClick();
    settle();

    Intent open = Shadows.shadowOf(home).getNextStartedActivity();
    assertEquals(VehicleDetailActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("expired_fragment", open.getStringExtra("fragment_tag"));
    // The vehicle screen is built from the very intent the home shell started, so it opens on the
    // panel named by fragment_tag.
    FragmentActivity screen = Robolectric.buildActivity(VehicleDetailActivity.class, open).setup().get();
    settle();
    Fragment panel = screen.getSupportFragmentManager().findFragmentByTag("expired_fragment");
    assertNotNull("the expired-vehicle panel is shown", panel);
    View view = panel.requireView();
    String expiry = ((TextView) view.findViewById(R.id.tv_expired_since)).getText().toString();
    assertTrue(expiry, expiry.length() > 0);
    assertTrue("the distance the server worked out",
        ((TextView) view.findViewById(R.id.tv_distance_travelled)).getText().toString().endsWith("km"));
    // The renewal action shows only while no request is held for this vehicle; the later asserts
    // check that it swaps for the "requested" label.
    assertEquals(View.VISIBLE, view.findViewById(R.id.tv_renewal).getVisibility());

    // The steps sheet opens as a child fragment of the panel, not of the screen.
    view.findViewById(R.id.tv_renewal).performClick();
    settle();
    Fragment sheet = panel.getChildFragmentManager().findFragmentByTag("RENEWAL_DIALOG");
    assertNotNull("the renewal steps open", sheet);
    View steps = sheet.requireView();
    assertEquals(old.number, ((TextView) steps.findViewById(R.id.tv_veh_no)).getText().toString());
    ((EditText) steps.findViewById(R.id.et_name)).setText("Ravi Kumar");
    ((EditText) steps.findViewById(R.id.et_phone_number)).setText("9876501234");
    settle();
    steps.findViewById(R.id.tv_confirm).performClick();
    settle();

    assertEquals("the server holds the request", "Ravi Kumar", backend.data.documents.renewalRequests.get(3L));
    assertEquals(Integer.valueOf(0), old.renewal_status);
    assertEquals(screen.getString(R.string.renewal_request_sent), ((TextView) steps.findViewById(R.id.tv_title)).getText().toString());
    assertEquals("the panel says a renewal is asked for", View.VISIBLE, view.findViewById(R.id.tv_renewal_requested).getVisibility());
    assertEquals(View.GONE, view.findViewById(R.id.tv_renewal).getVisibility());

    // the sheet offers to ask for the van too; the list then has just the van, sent with the same contact
    assertEquals(screen.getString(R.string.yes_raise_request), ((TextView) steps.findViewById(R.id.tv_confirm)).getText().toString());
    // The same confirm button, now reading "yes, raise request", opens the list of other vehicles
    // to renew inside the sheet.
    steps.findViewById(R.id.tv_confirm).performClick();
    settle();
    RecyclerView list = sheet.getChildFragmentManager().findFragmentByTag("RENEWAL_ALL_VEH").requireView().findViewById(R.id.rv_expired_vehicles);
    // Vehicle 3 already has a request, so the list holds just a header row and the van.
    assertEquals("the header and the van", 2, list.getAdapter().getItemCount());
    row(list, van.number).performClick();
    // No contact step follows: the contact given for vehicle 3 is reused for the van.
    steps.findViewById(R.id.tv_confirm).performClick();
    settle();
    assertEquals("Ravi Kumar", backend.data.documents.renewalRequests.get(2L));
    assertEquals(Integer.valueOf(0), van.renewal_status);
  }
  @Test
  public void renewalStepsFromTheVehiclesTabBanner() {
    VehicleData.Vehicle van = backend.data.vehicles.vehicles.get(2L);
    LandingActivity home = homeWithTheVanExpiring();
    VehicleListFragment tab = fragment(home.getSupportFragmentManager().getFragments(), VehicleListFragment.class);
    View root = tab.requireView();
    assertEquals(View.VISIBLE, root.findViewById(R.id.no_vehicle_layout).getVisibility());
    // The banner joins two strings with a space: the count text filled with 1 expired and 1
    // expiring, then the call to raise a request.
    assertEquals(home.getString(R.string.veh_expired_and_expiring, 1, 1) + " " + home.getString(R.string.raise_renewal_request),
        ((TextView) root.findViewById(R.id.notifying_text)).getText().toString());

    View steps = renewalStepsFromBanner(tab);
    RecyclerView list = steps.findViewById(R.id.rv_expired_vehicles);
    // This row carries the expired label, while the van's row carries the expiring one.
    View expired = row(list, "KA01EF9012");
    assertEquals(View.VISIBLE, expired.findViewById(R.id.tv_label_expired).getVisibility());
    assertEquals(View.VISIBLE, row(list, van.number).findViewById(R.id.tv_label_expiring).getVisibility());
    // the "All" row picks both
    row(list, home.getString(R.string.all_text)).performClick();
    steps.findViewById(R.id.tv_confirm).performClick();
    settle();

    sendContact(steps);

    assertEquals("Ravi Kumar", backend.data.documents.renewalRequests.get(3L));
    assertEquals("Ravi Kumar", backend.data.documents.renewalRequests.get(2L));
    assertEquals(home.getString(R.string.renewal_request_sent), ((TextView) steps.findViewById(R.id.tv_title)).getText().toString());
  }

  @Test
  public void renewingAllWhenOneWasRenewedMeanwhileNamesIt() {
    VehicleData.Vehicle van = backend.data.vehicles.vehicles.get(2L);
    LandingActivity home = homeWithTheVanExpiring();
    View steps = renewalStepsFromBanner(fragment(home.getSupportFragmentManager().getFragments(), VehicleListFragment.class));
    // Both vehicles are picked before the contact step, so the request names the van as well.
    row((RecyclerView) steps.findViewById(R.id.rv_expired_vehicles), home.getString(R.string.all_text)).performClick();
    steps.findViewById(R.id.tv_confirm).performClick();
    settle();
    // meanwhile the van's subscription is renewed elsewhere, so the server refuses it and renews the other
    van.expiring = false;
    van.expires_at = System.currentTimeMillis() / 1000L + 365 * 24 * 3600L;
    sendContact(steps);

    assertEquals("Ravi Kumar", backend.data.documents.renewalRequests.get(3L));
    assertEquals("the sheet moves on to its confirmation", home.getString(R.string.renewal_request_sent), text(steps, R.id.tv_title));
    // The refused vehicle's number is shown in the error text, while the title still reports the
    // request as sent.
    assertEquals("the van is named as not renewed", van.number, text(steps, R.id.tv_error));
  }
}
