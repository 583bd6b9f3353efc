/*
 * Drives a vehicle from the vehicle screen into its icon-and-device details screen and checks it
 * against the fake backend. It checks the shown registration, serial and display numbers, the
 * saving of a newly picked icon after a confirmation dialog, and a rename. Each screen is built by
 * hand from the intent its caller recorded, so the steps follow the real navigation. At the end
 * the details' result is handed back to the vehicle screen.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.TestViews.layout;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;
import com.ixlevio.vehicle1.activity.VehicleIconDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.provider.ActivityNavigator;
import backend.VehicleData;
import support.AppTest;

/** A vehicle's icon and device details, opened from its number on the vehicle screen: a new icon is saved. */
public class VehicleIconDetailTest extends AppTest {

  /**
   * String.valueOf turns the view's CharSequence into a String so it compares equal to the
   * backend's plain string fields.
   */
  private static String text(Activity activity, int id) {
    return String.valueOf(((TextView) activity.findViewById(id)).getText());
  }

  @Test
  public void pickedIconIsSavedForTheVehicle() {
    signInAndStartUp();
    VehicleData.Vehicle truck = backend.data.vehicles.vehicles.get(1L);
    // A bare activity serves as the caller so the intent the navigator starts is recorded and can
    // be read back with its extras.
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openVehicleDetail(home, truck.id);
    VehicleDetailActivity vehicleScreen = Robolectric.buildActivity(VehicleDetailActivity.class,
        Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
    settle();

    vehicleScreen.findViewById(R.id.vehicle_number).performClick();
    Intent open = Shadows.shadowOf(vehicleScreen).getNextStartedActivity();
    assertNotNull("the vehicle number opens its details", open);
    VehicleIconDetailActivity details = Robolectric.buildActivity(VehicleIconDetailActivity.class, open).setup().get();
    settle();

    // the device details are the backend's
    assertEquals(truck.number, text(details, R.id.registration_number_tv));
    assertEquals(truck.serial_number, text(details, R.id.serial_number_tv));
    assertEquals(truck.display_number, text(details, R.id.display_name_et));

    // the truck's own icon is first; picking another asks first, then saves it
    RecyclerView icons = details.findViewById(R.id.icons_recycler_view);
    // The icons list is laid out before use, since findViewHolderForAdapterPosition finds only
    // rows a layout pass has attached.
    layout(icons, 400);
    assertEquals(4, icons.getAdapter().getItemCount());
    // Position 0 is the truck's own icon; position 1 is another kind, which the check after saving
    // reads as "bus".
    icons.findViewHolderForAdapterPosition(1).itemView.performClick();
    settle();
    DialogFragment ask = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("vehicle_icon_change_dialog");
    assertNotNull("the change is confirmed first", ask);
    ask.getDialog().findViewById(R.id.dialog_positive_tv).performClick();
    settle();

    assertEquals("bus", truck.icon_kind);
    assertTrue(backend.received.stream().anyMatch(r -> r.path.equals("/v1/vehicles/" + truck.id + "/icon")));
    // Vehicle 2 keeping "car" shows that the save touched only the picked vehicle.
    assertEquals("car", backend.data.vehicles.vehicles.get(2L).icon_kind);

    // renamed here, the vehicle screen's title follows when the details close
    details.findViewById(R.id.edit_display_number_iv).performClick();
    ((TextView) details.findViewById(R.id.display_name_et)).setText("Pune truck");
    details.findViewById(R.id.save_button).performClick();
    settle();
    assertEquals("the server holds the new name", "Pune truck", truck.display_number);
    details.onBackPressed();
    settle();
    assertTrue(details.isFinishing());
    // receiveResult delivers the finished details' result code and intent to the vehicle screen,
    // matched to the intent that opened the details, which is how the new name reaches its title.
    Shadows.shadowOf(vehicleScreen).receiveResult(open, Shadows.shadowOf(details).getResultCode(),
        Shadows.shadowOf(details).getResultIntent());
    assertEquals("Pune truck", text(vehicleScreen, R.id.vehicle_number));
  }
}
