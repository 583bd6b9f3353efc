/*
 * One test of the consent prompt in the home shell. After sign-in, saving a feature list with
 * "agreements_consent" makes LandingActivity show the consent dialog. Accepting it records one
 * consent device at the backend and closes the dialog. A LandingActivity built afterwards must
 * show no dialog.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.ixlevio.R;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** The consent-agreement update: the home shell asks for it until it is accepted. */
public class ConsentDialogTest extends AppTest {

  @Test
  public void homeShellAsksForConsentUntilAccepted() {
    signInAndStartUp();
    // the server's feature list, as the app stores it, turns the consent update on
    app.dashboard.features.FeatureGate.getInstance().saveFeatureList(
        new com.ixlevio.landing.dashboard.model.FeatureGatingResponse(java.util.Arrays.asList("agreements_consent")));
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("consent_agreement_dialog_tag");
    assertNotNull("the consent dialog is shown", dialog);
    dialog.getDialog().findViewById(R.id.accept_button).performClick();
    settle();
    assertEquals(1, backend.data.documents.consentDevices.size());
    assertTrue("it closes once the server has the consent",
        dialog.getDialog() == null || !dialog.getDialog().isShowing());

    LandingActivity again = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("consent_agreement_dialog_tag"));
  }
}
