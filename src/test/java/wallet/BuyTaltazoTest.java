/*
 * Exercises the newer TaltaZo buy flow in BuyTaltazoNewActivity through its screens. open starts
 * the activity via ActivityNavigator and checks the intent's target. chooseTruckClass taps the
 * last row of the class list and continues to TaltazoVehicleDetailsFragment, which both tests then
 * work on. One test adds and edits a delivery address through the sheet. The other saves a vehicle
 * number, attaches an RC image from the gallery and continues. Results are read from
 * backend.data.wallet.buy after settle().
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.ActivityNavigator;
import app.taltazo.vehicleclass.TaltazoVehicleDetailsFragment;

import backend.BuyTaltazoData;

import com.ixlevio.R;
import com.ixlevio.taltazo_new.activities.BuyTaltazoNewActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

/** Buying a TaltaZo: vehicle class, vehicle number, RC image, delivery address, then the fee's gateway page. */
public class BuyTaltazoTest extends AppTest {

  private BuyTaltazoNewActivity open() {
    Application app = RuntimeEnvironment.getApplication();
    // Started from the Application with a null second argument, so the started intent is taken
    // from the application's shadow and must name BuyTaltazoNewActivity.
    new ActivityNavigator().openBuyTaltazo(app, null);
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(BuyTaltazoNewActivity.class.getName(), intent.getComponent().getClassName());
    BuyTaltazoNewActivity activity = Robolectric.buildActivity(BuyTaltazoNewActivity.class, intent).setup().get();
    settle();
    return activity;
  }

  /** The vehicle-class tab: picks the 3-axle truck class and goes on to the vehicle details. */
  private Fragment chooseTruckClass(BuyTaltazoNewActivity activity) {
    RecyclerView classes = activity.findViewById(R.id.vehicle_list_recycler);
    // private heading, the private class, commercial heading, the two commercial classes
    assertEquals(5, classes.getAdapter().getItemCount());
    classes.findViewHolderForAdapterPosition(4).itemView.performClick();
    settle();
    activity.findViewById(R.id.continue_button).performClick();
    settle();
    // Continue replaces the root container's fragment with the vehicle details.
    Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertTrue(details instanceof TaltazoVehicleDetailsFragment);
    return details;
  }

  @Test
  public void deliveryAddressAddedFromTheVehicleDetails() {
    BuyTaltazoNewActivity activity = open();
    Fragment details = chooseTruckClass(activity);
    details.requireView().findViewById(R.id.add_delivery_address_button).performClick();
    settle();
    // The sheet is a child of the details fragment and is shown under this tag. The edit step
    // below finds it under the same tag.
    Fragment sheet = details.getChildFragmentManager().findFragmentByTag("ADD_DELIVERY_ADDRESS_DIALOG");
    View form = sheet.requireView();
    ((TextView) form.findViewById(R.id.et_house_no)).setText("12");
    ((TextView) form.findViewById(R.id.et_area)).setText("MG Road");
    ((TextView) form.findViewById(R.id.et_city)).setText("Pune");
    ((TextView) form.findViewById(R.id.et_pincode)).setText("411001");
    ((android.widget.Spinner) form.findViewById(R.id.spinner_states))
        .setSelection(com.ixlevio.taltazo_new.model.CountryStateEnum.MAHARASHTRA.ordinal());
    form.findViewById(R.id.add_address_button).performClick();
    settle();

    assertEquals(1, backend.data.wallet.buy.addresses.size());
    BuyTaltazoData.Address saved = backend.data.wallet.buy.addresses.get(0);
    assertEquals("Maharashtra", saved.state);
    assertEquals("Pune", saved.city);
    RecyclerView list = details.requireView().findViewById(R.id.delivery_address_rv);
    assertEquals(1, list.getAdapter().getItemCount());

    // the chosen address is edited: the sheet comes filled in, the new city reaches the server
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    settle();
    // Laid out again after the selection so the holder at position 0 reflects the current binding
    // before its edit icon is tapped.
    list.layout(0, 0, 1000, 1000);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_address_iv).performClick();
    settle();
    View edit = details.getChildFragmentManager().findFragmentByTag("ADD_DELIVERY_ADDRESS_DIALOG").requireView();
    assertEquals("MG Road", ((TextView) edit.findViewById(R.id.et_area)).getText().toString());
    ((TextView) edit.findViewById(R.id.et_city)).setText("Nashik");
    edit.findViewById(R.id.add_address_button).performClick();
    settle();
    // Still one address after the edit: saving updates the existing entry instead of adding one,
    // and keeps its state.
    assertEquals(1, backend.data.wallet.buy.addresses.size());
    assertEquals("Nashik", backend.data.wallet.buy.addresses.get(0).city);
    assertEquals("Maharashtra", backend.data.wallet.buy.addresses.get(0).state);
  }

  @Test
  public void applicationSentWithItsRcImageOpensTheUnpaidFeePage() throws Exception {
    // Seeds one saved address with id 101 before the screen opens. The sent application is
    // expected to carry this id as its delivery address.
    BuyTaltazoData.Address address = new BuyTaltazoData.Address();
    address.id = 101;
    address.house_number = "12";
    address.address_line_1 = "MG Road";
    address.city = "Pune";
    address.pincode = 411001;
    address.state = "Maharashtra";
    address.complete_address = "12, MG Road, Pune, Maharashtra 411001";
    backend.data.wallet.buy.addresses.add(address);

    BuyTaltazoNewActivity activity = open();
    Fragment details = chooseTruckClass(activity);
    View page = details.requireView();
    assertEquals("Truck, 3 axles", ((TextView) page.findViewById(R.id.vehicle_class_title_tv)).getText().toString());

    ((TextView) page.findViewById(R.id.vehicle_number_et)).setText("mh 12 ab 1234");
    page.findViewById(R.id.save_button).performClick();
    settle();
    // Save normalises the typed number: "mh 12 ab 1234" becomes "MH12AB1234", upper-cased with the
    // spaces removed.
    assertEquals("MH12AB1234", ((TextView) page.findViewById(R.id.vehicle_number_et)).getText().toString());

    // the RC selector's add tile offers the camera or the gallery; the RC photo is picked from the gallery
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    page.findViewById(R.id.iv_add).performClick();
    settle();
    DialogFragment chooser = (DialogFragment) details.getChildFragmentManager().findFragmentByTag("Image_Picker_Dialog");
    chooser.getDialog().findViewById(R.id.gallery).performClick();
    settle();
    // Writes a few bytes to rc_front.jpg in the cache and returns its file URI as the gallery
    // result.
    File rc = new File(activity.getCacheDir(), "rc_front.jpg");
    try (FileOutputStream out = new FileOutputStream(rc)) {
      out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
    }
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
        Activity.RESULT_OK, new Intent().setData(Uri.fromFile(rc)));
    settle();
    page.findViewById(R.id.continue_button).performClick();
    settle();

    // Applications are keyed by vehicle number, so this lookup also checks the normalised form.
    BuyTaltazoData.Application sent = backend.data.wallet.buy.applications.get("MH12AB1234");
    assertNotNull("the application reached the server", sent);
    assertEquals(7L, sent.npci_class.id);
    assertEquals(101L, sent.delivery_address.id);
    assertEquals(1, sent.rc_images.size());
    assertFalse("unpaid until the gateway says otherwise", sent.paid);
    assertEquals(1, sent.taltazo_status);

    // After sending, the activity opens a page whose "url" extra is base_url plus the pay-gateway
    // path with the new application's id.
    Intent gateway = shadowOf(activity).getNextStartedActivity();
    assertNotNull(gateway);
    String url = gateway.getStringExtra("url");
    assertTrue(url, url.startsWith(System.getProperty("base_url") + "pay-gateway/razorpay/apply_taltazo?application_id=" + sent.id));
    assertTrue("the stand-in's fee page", fetchPage(url).contains("Status: unpaid"));

    // back from the fee page, the number is changed to one without an application: a new one is sent
    page.findViewById(R.id.edit_vehicle_number_iv).performClick();
    ((TextView) page.findViewById(R.id.vehicle_number_et)).setText("MH12AB5678");
    page.findViewById(R.id.save_button).performClick();
    settle();
    page.findViewById(R.id.continue_button).performClick();
    settle();
    assertNotNull("a new application for the new number", backend.data.wallet.buy.applications.get("MH12AB5678"));
  }
}
