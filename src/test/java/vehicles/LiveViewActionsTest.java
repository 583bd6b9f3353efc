/*
 * Opens the vehicle screen's live view for a backend vehicle and drives its actions through real
 * clicks, checking both the screen and the test backend's state. openLiveView must run first in
 * each test: it signs in, starts the vehicle screen from the intent the navigator builds, keeps
 * that activity in detail, and drains the intents the screen started on its own. An action that
 * opens another screen is followed by building that activity from the recorded intent. Dialogs are
 * found through Robolectric's latest-dialog shadows or by their fragment tag.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.layout;
import static support.TestViews.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.ixlevio.R;
import com.ixlevio.vehicle1.VehicleAssetActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.eta.EtaFragment;
import app.util.DateUtils;
import app.provider.ActivityNavigator;
import backend.VehicleData;
import support.AppTest;

/** What the truck's live view offers: the lock panel, the ETA to a place, a share-location link. */
public class LiveViewActionsTest extends AppTest {

  /**
   * Set by openLiveView and read afterwards for started intents, strings and fragment lookups, so
   * a test may use it only after that call.
   */
  private VehicleDetailActivity detail;

  /**
   * A bare Activity serves as the caller so that ActivityNavigator has a context to start from;
   * the recorded intent then carries vehicle_id to the real VehicleDetailActivity. The method
   * fails unless the screen shows a fragment tagged location_fragment.
   */
  private Fragment openLiveView(long vehicleId) {
    signInAndStartUp();
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openVehicleDetail(home, vehicleId);
    detail = Robolectric.buildActivity(VehicleDetailActivity.class, shadowOf(home).getNextStartedActivity())
        .setup().get();
    settle();
    Fragment live = detail.getSupportFragmentManager().findFragmentByTag("location_fragment");
    assertNotNull("the live view is shown", live);
    // Draining the leftover intents keeps each test's getNextStartedActivity pointed at the intent
    // its own click produced.
    while (shadowOf(detail).getNextStartedActivity() != null) {
      // what the vehicle screen opened on its own
    }
    return live;
  }

  @Test
  public void lockFromTheLiveViewIsConfirmedThenActive() {
    VehicleData.Vehicle truck = backend.data.vehicles.vehicles.get(1L);
    Fragment live = openLiveView(truck.id);
    android.widget.CompoundButton lock = live.requireView().findViewById(R.id.switch_on_off);
    assertNotNull("the truck has an immobiliser panel", lock);
    assertFalse("unlocked at first", lock.isChecked());

    lock.performClick();
    // The click on its own only asks. The backend's request status stays 0 until the positive
    // button is pressed.
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull("locking asks first", ask);
    assertEquals(0, truck.mobilization_request_status);
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();

    // the panel polls the status until the device has answered
    assertTrue("the server sent the lock to the device", truck.mobilized);
    // The status is back at its starting value and mobilized is set, so the request has finished
    // and is not still pending.
    assertEquals(0, truck.mobilization_request_status);
    assertTrue(lock.isChecked());
    assertEquals(detail.getString(R.string.veh_lock_active), text(live.requireView(), R.id.tv_msg_banner));
  }

  @Test
  public void etaActionGivesTimeAndDistanceToThePickedPlace() {
    backend.data.vehicles.vehicles.get(1L).route.clear(); // the truck keeps its place while polled
    Fragment live = openLiveView(1L);
    live.requireView().findViewById(R.id.eta).performClick();
    Intent open = shadowOf(detail).getNextStartedActivity();
    assertNotNull("the ETA action opens the ETA screen", open);
    VehicleAssetActivity asset = Robolectric.buildActivity(VehicleAssetActivity.class, open).setup().get();
    settle();
    Fragment eta = asset.getSupportFragmentManager().findFragmentById(R.id.vehicle_asset_container);
    assertTrue(eta instanceof EtaFragment);

    // About 11 km north of the truck, which runs at 42 km/h.
    eta.requireView().findViewById(R.id.change_location).performClick();
    // The change-location click starts the place search for a result. The test answers that exact
    // request with RESULT_OK and a Place in the selected_place_model extra, instead of running the
    // search screen.
    Intent search = shadowOf(asset).getNextStartedActivityForResult().intent;
    // 18.6204 lies 0.1 degree of latitude north of the truck's 18.5204 at the same longitude,
    // which is about 11.1 km.
    Place place = new Place("north", "Aundh", "Aundh, Pune", new LatLng(18.6204, 73.8567));
    shadowOf(asset).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("selected_place_model", place));
    settle();

    assertEquals("Aundh, Pune", text(eta.requireView(), R.id.destination));
    String distance = text(eta.requireView(), R.id.distance);
    assertTrue(distance, distance.endsWith(" km"));
    // The distance text is a number followed by a space and km. Stripping that suffix leaves a
    // double, which must be within 0.2 of 11.1.
    assertEquals(11.1, Double.parseDouble(distance.replace(" km", "")), 0.2);
    String time = text(eta.requireView(), R.id.time);
    // 11.1 km at 42 km/h is 11.1 / 42 * 60, about 15.9 minutes. The time text must therefore read
    // 0 of the larger unit and 15 or 16 of the smaller; the pattern accepts any unit words.
    assertTrue("about 16 minutes at 42 km/h, shown " + time, time.matches("0 \\S+ 1[56] \\S+"));
  }

  @Test
  public void shareActionMakesALinkUntilThePickedDay() {
    Fragment live = openLiveView(1L);
    live.requireView().findViewById(R.id.share_location).performClick();
    settle();
    DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("share_location_dialog_tag");
    assertNotNull("the share action opens its dialog", share);

    share.getDialog().findViewById(R.id.date).performClick();
    settle();
    DialogFragment picker = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("SUBLIME_PICKER");
    assertNotNull("the expiry is picked on a calendar", picker);
    // days are the account's (Asia/Kolkata), the device's clock is UTC
    Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone(DateUtils.getUserTimeZone()));
    // Tomorrow is counted in the account's time zone, so the day picked is the same day the app
    // uses when it works out the expiry.
    tomorrow.add(Calendar.DAY_OF_MONTH, 1);
    DatePickerDialog calendar = (DatePickerDialog) picker.getDialog();
    // updateDate sets the date without touching the picker's views; pressing the positive button
    // then hands that date to the app's listener.
    calendar.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
    calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();

    share.getDialog().findViewById(R.id.generate_link).performClick();
    settle();
    String url = text(share.getDialog().getWindow().getDecorView(), R.id.link_text);
    assertTrue(url, url.startsWith("https://track.fleet.test/s/1-"));
    long[] held = backend.data.vehicles.shareLinks.get(url);
    assertNotNull("the server holds the link", held);
    // The server holds the last second of the picked day, 23:59:59 in the account's zone, in epoch
    // seconds. The calendar still has the millisecond field from getInstance, and the integer
    // division by 1000 drops it.
    tomorrow.set(Calendar.HOUR_OF_DAY, 23);
    tomorrow.set(Calendar.MINUTE, 59);
    tomorrow.set(Calendar.SECOND, 59);
    assertEquals("valid to the end of the picked day", tomorrow.getTimeInMillis() / 1000, held[1]);
  }

  @Test
  public void driverAssignedFromTheLiveViewIsShownThere() {
    // The first driver in the document fixture is the one to assign; its row is matched by the
    // driver's name.
    backend.DocumentData.Driver ravi = backend.data.documents.drivers.get(0);
    Fragment live = openLiveView(1L);
    live.requireView().findViewById(R.id.tv_assign_driver_inactive).performClick();
    Intent open = shadowOf(detail).getNextStartedActivity();
    assertNotNull("assigning opens the driver list", open);
    // The default passed to getBooleanExtra is true, so the check fails both when the extra is
    // true and when it is missing.
    assertFalse("no 'no driver' row when assigning", open.getBooleanExtra("add_unselect_driver", true));
    VehicleAssetActivity picker = Robolectric.buildActivity(VehicleAssetActivity.class, open).setup().get();
    settle();

    androidx.recyclerview.widget.RecyclerView drivers = picker.findViewById(R.id.recycler_view);
    layout(drivers, 2000);
    // Only rows bound by the layout are searched. The radio button of the matching row is clicked,
    // and if no row matches nothing is clicked and the later assertions fail.
    for (int i = 0; i < drivers.getChildCount(); i++) {
      if (ravi.name.equals(text(drivers.getChildAt(i), R.id.text))) {
        drivers.getChildAt(i).findViewById(R.id.radio_button).performClick();
      }
    }
    settle();
    picker.findViewById(R.id.continue_button).performClick();
    settle();

    // Continue both sends the assignment to the server and finishes the picker. The live view then
    // shows the driver's name without being opened again.
    assertTrue(picker.isFinishing());
    assertEquals("the server holds the truck's driver", Long.valueOf(1L), ravi.assigned_to);
    assertEquals(ravi.name, text(live.requireView(), R.id.tv_driver_name));

    // The call button starts a dial intent rather than a call, and the intent's data URI ends with
    // the driver's phone number.
    live.requireView().findViewById(R.id.ib_call_driver).performClick();
    Intent dial = shadowOf(detail).getNextStartedActivity();
    assertEquals("calling dials the driver", Intent.ACTION_DIAL, dial.getAction());
    assertTrue(dial.getData().toString().endsWith(ravi.phone_number));
  }

  @Test
  public void dutyOpenedFromTheLiveViewShowsItsCompany() {
    VehicleData.Vehicle truck = backend.data.vehicles.vehicles.get(1L);
    Fragment live = openLiveView(truck.id);
    android.view.View assign = live.requireView().findViewById(R.id.tv_assign_duty_inactive);
    // The inactive prompt is visible only while the truck has no duty. After a company is picked
    // it must be GONE and the active layout VISIBLE.
    assertEquals("no duty yet: the prompt to assign one", android.view.View.VISIBLE, assign.getVisibility());
    assign.performClick();
    settle();

    // The dialog is cast to the AndroidX AlertDialog, whose list adapter must hold one entry for
    // each backend company.
    androidx.appcompat.app.AlertDialog companies = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    assertNotNull("the consigner companies are offered", companies);
    assertEquals(backend.data.vehicles.companies.size(), companies.getListView().getAdapter().getCount());
    assertEquals("Deccan Freight", companies.getListView().getAdapter().getItem(1).toString());
    // A position and id of 1 pick the second list entry, which is the one whose label is checked
    // just above.
    companies.getListView().performItemClick(null, 1, 1);
    settle();

    assertEquals("the server holds the truck's duty", "Deccan Freight", truck.active_duty.name);
    assertEquals("Deccan Freight", text(live.requireView(), R.id.tv_company_name));
    assertEquals(android.view.View.VISIBLE, live.requireView().findViewById(R.id.rl_assign_duty_active).getVisibility());
    assertEquals(android.view.View.GONE, assign.getVisibility());
  }

  @Test
  public void navigateActionOpensDirectionsToTheVehicle() {
    backend.data.vehicles.vehicles.get(1L).route.clear(); // the truck keeps its place while polled
    Fragment live = openLiveView(1L);
    // The navigate action hands off to the maps app with a navigation URI that holds the truck's
    // latitude and longitude as the destination.
    live.requireView().findViewById(R.id.navigate).performClick();
    Intent open = shadowOf(detail).getNextStartedActivity();
    assertNotNull("navigate opens the maps app", open);
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    // With its route cleared the truck stays at its fixture position, so the coordinates in the
    // URI are fixed.
    assertEquals("google.navigation:q=18.5204,73.8567", open.getData().toString());
  }
}
