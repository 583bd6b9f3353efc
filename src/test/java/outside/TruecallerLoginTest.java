/*
 * Tests one-tap sign-in through the Truecaller SDK. The sign-in screen is opened, a prepared
 * profile is queued as the SDK's next verification answer, and the result of request 100 is
 * delivered to the screen. A profile carrying the backend's registered number must leave the login
 * preference set, a token that maps to that number's account, and a started home activity. An
 * unknown number must leave no login and no started activity, but a truecaller login request on
 * record and a toast.
 */
package outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.TestViews.openSignIn;

import android.app.Activity;

import app.prefs.PrefsManager;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** One-tap sign-in with the profile Truecaller shares: the server signs in the account of a verified number it holds. */
public class TruecallerLoginTest extends AppTest {

  private Activity signInHost() {
    Activity host = openSignIn(false);
    settle();
    return host;
  }

  private static TrueProfile profile(String number) {
    TrueProfile profile = new TrueProfile();
    // The local number gets the +91 prefix and is paired with country code IN.
    profile.phoneNumber = "+91" + number;
    profile.countryCode = "IN";
    profile.firstName = "Asha";
    profile.lastName = "Rao";
    return profile;
  }

  /** Truecaller's answer comes back to the sign-in screen as the result of request 100. */
  private void truecallerAnswers(Activity host, TrueProfile profile) {
    // The answer is queued before the result arrives, so it is ready when the screen handles
    // request 100.
    TruecallerSDK.answerNextVerificationWith(profile);
    Shadows.shadowOf(host).callOnActivityResult(100, Activity.RESULT_OK, null);
    settle();
  }

  @Test
  public void sharedProfileOfARegisteredNumberSignsIn() {
    Activity host = signInHost();
    truecallerAnswers(host, profile(backend.data.userPhone));

    assertEquals("true", PrefsManager.getDefault().getString("login", null));
    String token = PrefsManager.getDefault().getString("authentication_token", null);
    // The saved token is resolved on the backend to its account, whose phone must equal the number
    // that was shared.
    assertEquals("the account of that number", backend.data.userPhone, backend.data.user.accountByToken(token).phone.number);
    assertNotNull("home opens", Shadows.shadowOf(host).getNextStartedActivity());
  }

  @Test
  public void profileOfAnUnknownNumberIsRefused() {
    Activity host = signInHost();
    truecallerAnswers(host, profile("9000000001"));

    assertNull(PrefsManager.getDefault().getString("login", null));
    assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    // The refusal comes from the server: the login request was sent, yet no session was stored.
    assertTrue(backend.received.stream().anyMatch(r -> r.path.equals("/v1/login/truecaller")));
    assertNotNull(ShadowToast.getTextOfLatestToast());
  }
}
