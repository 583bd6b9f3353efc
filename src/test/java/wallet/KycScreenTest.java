/*
 * Tests KYCActivity through its screens. attach finds an image selector fragment by its tag
 * string, lays out its grid, taps the add tile, chooses the gallery and replies with a PNG from
 * the cache. The first test fills nine text fields, picks state position 11, attaches the PAN and
 * both Aadhaar images, ticks the checkbox and submits. The second test seeds a rejected KYC with
 * one flagged field and checks what the screen shows.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.ActivityNavigator;

import com.google.android.material.textfield.TextInputLayout;
import com.ixlevio.R;
import com.ixlevio.taltazo.kycFlow.KYCActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

/**
 * The KYC screen: a new KYC with its three photos picked through the selectors, and one opened
 * for a rejected KYC: the stored details, locked, with the flagged field's reason.
 */
public class KycScreenTest extends AppTest {

  /** Taps the selector's add tile, picks the gallery and hands back one picked image. */
  private void attach(KYCActivity kyc, int tag, String name) throws Exception {
    // The selector fragment is found under the text of the given string resource, so the tag and
    // the resource must match.
    RecyclerView grid = kyc.getSupportFragmentManager().findFragmentByTag(kyc.getString(tag))
        .requireView().findViewById(R.id.recycler_view);
    grid.measure(0, 0);
    // A layout pass gives the grid its holders. The add tile is at position 0.
    grid.layout(0, 0, 1000, 300);
    grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
    settle();
    DialogFragment chooser = (DialogFragment) kyc.getSupportFragmentManager().findFragmentByTag("Image_Picker_Dialog");
    chooser.getDialog().findViewById(R.id.gallery).performClick();
    settle();
    File image = new File(kyc.getCacheDir(), name + ".png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Replies to the gallery request with the file's URI. The server is expected to store each
    // image under that file's name, e.g. "pan.png".
    shadowOf(kyc).receiveResult(shadowOf(kyc).getNextStartedActivityForResult().intent,
        Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    settle();
  }

  @Test
  public void newKycWithThreePhotosReachesTheServer() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Activity cards = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openKyc(cards, 0);
    KYCActivity kyc = Robolectric.buildActivity(KYCActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
    settle();
    // fields and values are index-aligned: values[i] goes into fields[i]. The Aadhaar field gets
    // four digits.
    int[] fields = {R.id.kyc_first_name_text, R.id.kyc_last_name_text, R.id.kyc_pan_number_text,
        R.id.kyc_email_id_text, R.id.kyc_adhaar_number_text, R.id.kyc_address_line1_text,
        R.id.kyc_address_line2_text, R.id.kyc_pin_code_text, R.id.kyc_city_text};
    String[] values = {"Asha", "Rao", "ABCDE1234F", "asha@example.com", "3456", "12 MG Road",
        "Indiranagar", "560038", "Bengaluru"};
    for (int i = 0; i < fields.length; i++) {
      ((TextView) kyc.findViewById(fields[i])).setText(values[i]);
    }
    ((Spinner) kyc.findViewById(R.id.kyc_spinner_states)).setSelection(11);
    attach(kyc, R.string.pan_image_frag, "pan");
    attach(kyc, R.string.aadhar_front_image_frag, "front");
    attach(kyc, R.string.aadhar_back_image_frag, "back");
    // The checkbox is ticked before submit.
    kyc.findViewById(R.id.kyc_checkbox).performClick();
    kyc.findViewById(R.id.kyc_submit).performClick();
    settle();

    assertEquals(10, backend.data.wallet.kyc.status);
    assertEquals("ABCDE1234F", backend.data.wallet.kyc.fields.get("pan_number"));
    assertEquals("pan.png", backend.data.wallet.kyc.images.get("pan_url"));
    assertEquals("front.png", backend.data.wallet.kyc.images.get("aadhar_front_url"));
    assertEquals("back.png", backend.data.wallet.kyc.images.get("aadhar_back_url"));
  }

  @Test
  public void rejectedKycShowsStoredDetailsAndTheReason() {
    backend.data.wallet.kyc.status = 5;
    backend.data.wallet.kyc.fields.put("first_name", "Asha");
    backend.data.wallet.kyc.fields.put("pan_number", "ABCDE0000X");
    backend.data.wallet.kyc.errors.put("pan_number", "PAN does not match the name");

    Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
    // The second argument matches the seeded KYC status here (5), and in the new-KYC test it is 0.
    new ActivityNavigator().openKyc(profile, 5);
    Intent intent = shadowOf(profile).getNextStartedActivity();
    KYCActivity kyc = Robolectric.buildActivity(KYCActivity.class, intent).setup().get();
    settle();

    assertEquals("ABCDE0000X", ((TextView) kyc.findViewById(R.id.kyc_pan_number_text)).getText().toString());
    assertEquals("Asha", ((TextView) kyc.findViewById(R.id.kyc_first_name_text)).getText().toString());
    // The flagged pan_number shows its reason as the error of its TextInputLayout.
    assertEquals("PAN does not match the name",
        String.valueOf(((TextInputLayout) kyc.findViewById(R.id.kyc_pan_number_et)).getError()));
    // first_name has no error entry, so its input must be disabled.
    assertFalse("unflagged fields stay locked", kyc.findViewById(R.id.kyc_first_name_et).isEnabled());
  }
}
