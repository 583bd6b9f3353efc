package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.provider.ActivityNavigator;

import com.google.android.material.textfield.TextInputLayout;
import com.ixlevio.R;
import com.ixlevio.taltazo.kycFlow.KYCActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** The KYC screen opened for a rejected KYC: the stored details, locked, with the flagged field's reason. */
public class KycScreenTest extends AppTest {

  @Test
  public void rejectedKycShowsStoredDetailsAndTheReason() {
    backend.data.wallet.kyc.status = 5;
    backend.data.wallet.kyc.fields.put("first_name", "Asha");
    backend.data.wallet.kyc.fields.put("pan_number", "ABCDE0000X");
    backend.data.wallet.kyc.errors.put("pan_number", "PAN does not match the name");

    Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openKyc(profile, 5);
    Intent intent = shadowOf(profile).getNextStartedActivity();
    KYCActivity kyc = Robolectric.buildActivity(KYCActivity.class, intent).setup().get();
    settle();

    assertEquals("ABCDE0000X", ((TextView) kyc.findViewById(R.id.kyc_pan_number_text)).getText().toString());
    assertEquals("Asha", ((TextView) kyc.findViewById(R.id.kyc_first_name_text)).getText().toString());
    assertEquals("PAN does not match the name",
        String.valueOf(((TextInputLayout) kyc.findViewById(R.id.kyc_pan_number_et)).getError()));
    assertFalse("unflagged fields stay locked", kyc.findViewById(R.id.kyc_first_name_et).isEnabled());
  }
}
