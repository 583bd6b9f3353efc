/*
 * Starts a session, runs the app's soft initialisation and waits for it to finish. It then opens
 * the helpdesk through the navigator in DashboardActivity and fills in and sends the support form.
 * The query reaches the stub backend's supportQueries list, and its JSON fields are compared with
 * what was typed. The vehicle number, typed as free text, is expected to be sent as that vehicle's
 * numeric id. Finally, the call button must start a dial intent to the support number.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.core.manager.AppInitialiser;
import app.support.inject.context.HelpdeskFragment;
import app.vehicle.manager.VehicleManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixlevio.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

/** The helpdesk tab: the user describes a problem with one of the fleet's vehicles and sends it. */
public class HelpdeskJobsTest extends AppTest {

  @Test
  public void sendAHelpdeskQueryAboutAVehicle() {
    startSession(backend);
    // Initialisation may finish later, so up to 20 settles run until isInitialised is true. The
    // assert below fails if it never becomes true.
    AppInitialiser.getInstance().softInit();
    for (int i = 0; i < 20 && !AppInitialiser.getInstance().isInitialised(); i++) {
      settle();
    }
    assertTrue("start-up finished", AppInitialiser.getInstance().isInitialised());
    // The first vehicle's number is typed into the vehicle field below instead of being picked
    // from the suggestions.
    String vehicleNumber = VehicleManager.getInstance().getDataList().get(0).getVehicleNumber();

    // The home shell's helpdesk entry opens the support tab.
    android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    new app.provider.ActivityNavigator().openHelpdesk(caller);
    // DashboardActivity is built from the intent the navigator started, so it receives the extras
    // that make it show the support fragment checked next.
    AppCompatActivity host = Robolectric.buildActivity(com.ixlevio.dashboard.activity.DashboardActivity.class,
        org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
    settle();
    assertTrue(host.getSupportFragmentManager().findFragmentByTag("support_fragment") instanceof HelpdeskFragment);

    ((EditText) host.findViewById(R.id.what_text)).setText("Ignition alerts stopped");
    ((EditText) host.findViewById(R.id.where_text)).setText("Since yesterday evening");
    ((EditText) host.findViewById(R.id.input_txt)).setText(vehicleNumber);
    ((EditText) host.findViewById(R.id.et_phone_number)).setText("9876543210");
    // This button's id comes from another package's R class. The click opens a terms dialog, and
    // the query is sent only after its positive button is clicked.
    host.findViewById(com.quicktrack24.R.id.single_button).performClick();
    AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
    terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();

    assertEquals(1, backend.data.documents.supportQueries.size());
    JsonObject sent = backend.data.documents.supportQueries.get(0);
    assertEquals("Ignition alerts stopped", sent.get("title").getAsString());
    assertEquals("Since yesterday evening", sent.get("description").getAsString());
    // the number was typed, not picked from the suggestions: the query still names that vehicle
    String vehicleId = VehicleManager.getInstance().getDataList().get(0).getUniqueId();
    // truck_id is compared with a JSON number built by parsing the vehicle's unique id string as a
    // Long. A truck_id sent as a string would not be equal.
    assertEquals(new JsonPrimitive(Long.valueOf(vehicleId)), sent.get("truck_id"));
    assertEquals("the form is cleared once the query is received", "",
        ((EditText) host.findViewById(R.id.what_text)).getText().toString());

    // "Call us" dials the support number.
    host.findViewById(R.id.button_white).performClick();
    android.content.Intent dial = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
    assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
    // Spaces are removed from the support number before comparing, and endsWith allows the dial
    // URI's scheme prefix in front of the number.
    assertTrue(dial.getDataString(), dial.getDataString().endsWith(host.getString(R.string.ixlevio_phone_number).replace(" ", "")));
  }
}
