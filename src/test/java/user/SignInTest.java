/*
 * Covers the sign-in host, SubLoginActivity, on both of its tabs: login id with password, and
 * phone number with an OTP read from the backend's issued codes. Besides the success paths, it
 * checks refusals of a wrong password, a wrong OTP and a short number. It also checks a Next tap
 * made again after the app was in the background, and the OTP screen opened with the
 * forgot_sign_in source. Further cases cover a picked country code reaching the server's query,
 * the result of request 100 leaving the user signed out, and a sign-up that goes on to region
 * selection. Success is judged by the login preference, a stored token that resolves to a backend
 * account, and a started next activity.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.TestViews.openSignIn;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.user.data.EnterOtpActivityLight;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;
import com.ixlevio.onboarding.activities.SelectRegionActivity;
import com.ixlevio.user.login.SubLoginActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dashboard.features.FeatureGate;
import app.prefs.PrefsManager;
import support.AppTest;

/** Signing in: by login id and password, and by phone number and OTP, as the sign-in host offers it. */
public class SignInTest extends AppTest {

  private Activity signInHost(String tab) {
    // openSignIn gets true only for username_login; any other tab name, such as number_login,
    // passes false.
    Activity host = openSignIn(tab.equals("username_login"));
    settle();
    return host;
  }

  @Test
  public void passwordLogin() {
    Activity host = signInHost("username_login");
    ((EditText) host.findViewById(R.id.username)).setText(backend.data.userEmail);
    ((EditText) host.findViewById(R.id.password)).setText(backend.data.password);
    host.findViewById(R.id.login).performClick();
    settle();

    PrefsManager prefs = PrefsManager.getDefault();
    // The login flag is stored as the string "true", not as a boolean.
    assertEquals("true", prefs.getString("login", null));
    assertEquals(backend.data.userEmail, prefs.getString("username", null));
    assertEquals("Asha Logistics", prefs.getString("user_company_name", null));
    String token = prefs.getString("authentication_token", null);
    // The token must resolve to a backend account, which shows the server issued it for this
    // sign-in.
    assertTrue(backend.data.user.accountByToken(token) != null);
    Intent home = Shadows.shadowOf(host).getNextStartedActivity();
    assertNotNull(home);
  }

  @Test
  public void passwordLoginRefusesAWrongPassword() {
    Activity host = signInHost("username_login");
    ((EditText) host.findViewById(R.id.username)).setText(backend.data.userEmail);
    ((EditText) host.findViewById(R.id.password)).setText("not-the-password");
    host.findViewById(R.id.login).performClick();
    settle();

    assertEquals("Invalid login id or password", ShadowToast.getTextOfLatestToast());
    // A refused login leaves the login key absent, so the read returns the null default.
    assertNull(PrefsManager.getDefault().getString("login", null));
    assertNull(Shadows.shadowOf(host).getNextStartedActivity());
  }

  @Test
  public void numberSignInWithOtp() {
    Activity host = signInHost("number_login");
    ((EditText) host.findViewById(R.id.et_phone_number)).setText(backend.data.userPhone);
    host.findViewById(R.id.next_button).performClick();
    settle();

    Intent otpScreen = Shadows.shadowOf(host).getNextStartedActivity();
    assertEquals(EnterOtpActivityLight.class.getName(), otpScreen.getComponent().getClassName());
    // The sign_in source tells the OTP screen it belongs to number sign-in.
    assertEquals("sign_in", otpScreen.getStringExtra("source"));
    Activity otp = Robolectric.buildActivity(EnterOtpActivityLight.class, otpScreen).setup().get();
    settle();
    // the OTP the backend sent to the number, as the user reads it from the SMS
    ((EditText) otp.findViewById(R.id.et_otp)).setText(backend.data.issuedOtps.get(backend.data.userPhone));
    settle();

    assertEquals("true", PrefsManager.getDefault().getString("login", null));
    // The number the user entered is stored under user_number once the OTP is accepted.
    assertEquals(backend.data.userPhone, PrefsManager.getDefault().getString("user_number", null));
    assertNotNull(Shadows.shadowOf(otp).getNextStartedActivity());
  }

  /** Leaving the app before the server answers Next: on return, Next sends the number again. */
  @Test
  public void numberSignInNextAgainAfterLeavingTheApp() {
    Activity start = UserScreens.caller();
    app.provider.ActivityNavigator.openLoginScreen(start);
    org.robolectric.android.controller.ActivityController<SubLoginActivity> controller =
        Robolectric.buildActivity(SubLoginActivity.class, UserScreens.started(start)).setup();
    settle();
    Activity host = controller.get();
    ((EditText) host.findViewById(R.id.et_phone_number)).setText(backend.data.userPhone);
    // No settle() follows this tap; the screen is paused and stopped while the request may still
    // be pending.
    host.findViewById(R.id.next_button).performClick();
    // the answer arrives while the app is in the background
    controller.pause().stop();
    settle();
    controller.restart().resume();
    settle();
    // Neither the stop nor the resume started an activity, so the first tap led nowhere.
    assertNull(Shadows.shadowOf(host).getNextStartedActivity());

    host.findViewById(R.id.next_button).performClick();
    // The second tap, made in the foreground, reaches the OTP screen.
    settle();
    Intent otpScreen = Shadows.shadowOf(host).getNextStartedActivity();
    assertNotNull("Next opens the OTP screen", otpScreen);
    assertEquals(EnterOtpActivityLight.class.getName(), otpScreen.getComponent().getClassName());
  }

  /** The OTP screen with source "forgot_sign_in" (nothing in the app passes it yet; the navigator takes it). */
  @Test
  public void forgotSignInOtp() {
    backend.UserData.Phone phone = backend.data.user.accounts.values().iterator().next().phone;
    Activity caller = UserScreens.caller();
    app.di3.ComponentFactory.getInstance().getComponent().activityNavigator()
        .openOtpScreen(caller, phone.number, phone.id, "forgot_sign_in");
    androidx.appcompat.app.AppCompatActivity otp = (androidx.appcompat.app.AppCompatActivity)
        Robolectric.buildActivity(EnterOtpActivityLight.class, UserScreens.started(caller)).setup().get();
    settle();
    // Passes either when there is no action bar or when it is hidden.
    assertTrue("no action bar", otp.getSupportActionBar() == null || !otp.getSupportActionBar().isShowing());
    assertEquals("the number can't be changed here", android.view.View.GONE, otp.findViewById(R.id.change_number).getVisibility());

    otp.findViewById(R.id.resend_sms).performClick();
    settle();
    // The code is read only after resend, so the check needs the resend to have issued one for
    // this number.
    String sent = backend.data.issuedOtps.get(phone.number);
    assertNotNull("resend has the server send an OTP", sent);
    ((EditText) otp.findViewById(R.id.et_otp)).setText(sent);
    settle();

    assertEquals("true", PrefsManager.getDefault().getString("login", null));
    // The stored token resolves to a backend account, so this OTP path signs the user in.
    assertTrue(backend.data.user.accountByToken(PrefsManager.getDefault().getString("authentication_token", null)) != null);
    assertNotNull("signed in, the app goes on", Shadows.shadowOf(otp).getNextStartedActivity());
  }

  @Test
  public void numberSignInRefusesAWrongOtp() {
    Activity host = signInHost("number_login");
    ((EditText) host.findViewById(R.id.et_phone_number)).setText(backend.data.userPhone);
    host.findViewById(R.id.next_button).performClick();
    settle();
    Intent otpScreen = Shadows.shadowOf(host).getNextStartedActivity();
    Activity otp = Robolectric.buildActivity(EnterOtpActivityLight.class, otpScreen).setup().get();
    settle();
    String sent = backend.data.issuedOtps.get(backend.data.userPhone);
    ((EditText) otp.findViewById(R.id.et_otp)).setText(sent.equals("1111") ? "2222" : "1111");
    settle();

    assertEquals("Incorrect OTP", ShadowToast.getTextOfLatestToast());
    assertEquals(android.view.View.GONE, otp.findViewById(R.id.progress_bar).getVisibility());
    assertNull(PrefsManager.getDefault().getString("login", null));
    assertNull(Shadows.shadowOf(otp).getNextStartedActivity());
  }

  /** A tap on the code offers the server's countries; the one picked is the code the sign-in sends. */
  @Test
  public void numberSignInWithAPickedCountry() {
    Activity host = signInHost("number_login");
    TextView code = host.findViewById(R.id.tv_country_code);
    code.performClick();
    settle();
    RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_country_codes);
    // Measuring and laying the list out at 1000 by 1000 binds its first rows, so position 2 has a
    // view holder to click.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    // the stand-in's third country is Kenya
    list.findViewHolderForAdapterPosition(2).itemView.performClick();
    settle();
    assertEquals("+254", code.getText().toString());

    ((EditText) host.findViewById(R.id.et_phone_number)).setText("9000012345");
    host.findViewById(R.id.next_button).performClick();
    settle();
    // The request is matched by its path and its country_code query value. The code shown as +254
    // is sent without the plus sign, as 254.
    assertTrue(backend.received.stream().anyMatch(r -> r.path.equals("/v1/login/number")
        && "254".equals(r.query.get("country_code"))));
  }

  @Test
  public void numberSignInNeedsTenDigits() {
    Activity host = signInHost("number_login");
    ((EditText) host.findViewById(R.id.et_phone_number)).setText("98765");
    host.findViewById(R.id.next_button).performClick();
    settle();

    assertNotNull(((EditText) host.findViewById(R.id.et_phone_number)).getError());
    assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    // The received list may be empty or hold other calls, but none may be to the number-login
    // path.
    assertTrue(backend.received.isEmpty() || backend.received.stream().noneMatch(r -> r.path.equals("/v1/login/number")));
  }

  @Test
  public void truecallerLoginNeverSucceedsOnItsOwn() throws Exception {
    Activity host = signInHost("number_login");
    // Truecaller's answer comes back as the result of request 100
    java.lang.reflect.Method onResult = SubLoginActivity.class.getDeclaredMethod("onActivityResult",
        int.class, int.class, Intent.class);
    onResult.setAccessible(true);
    onResult.invoke(host, 100, Activity.RESULT_OK, null);
    settle();

    assertNull(PrefsManager.getDefault().getString("login", null));
    // Even a RESULT_OK with no data leaves the user signed out, and nothing is started.
    assertNull(Shadows.shadowOf(host).getNextStartedActivity());
  }

  /** A new number signs up; with the region step on, the new user picks a region, which the server keeps. */
  @Test
  public void numberSignUpPicksRegion() {
    // Saving only the region feature turns the region step on for this sign-up.
    FeatureGate.getInstance().saveFeatureList(new FeatureGatingResponse(java.util.Collections.singletonList("onboarding_select_region")));
    Activity host = signInHost("number_login");
    ((EditText) host.findViewById(R.id.et_phone_number)).setText("9000012345");
    host.findViewById(R.id.next_button).performClick();
    settle();
    Activity otp = Robolectric.buildActivity(EnterOtpActivityLight.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
    // The new number has no account yet, so confirming its OTP signs it up.
    settle();
    ((EditText) otp.findViewById(R.id.et_otp)).setText(backend.data.issuedOtps.get("9000012345"));
    settle();

    Intent next = Shadows.shadowOf(otp).getNextStartedActivity();
    assertEquals(SelectRegionActivity.class.getName(), next.getComponent().getClassName());
    Activity regions = Robolectric.buildActivity(SelectRegionActivity.class, next).setup().get();
    settle();
    RecyclerView list = regions.findViewById(R.id.recycler_view);
    assertEquals(backend.data.user.regions.size(), list.getAdapter().getItemCount());
    // the second region of the list is the UAE
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    settle();

    // Every sign-up account must carry UAE. The next line makes sure at least one exists, since
    // forEach over no accounts would pass on its own.
    backend.data.user.accounts.values().stream().filter(a -> a.signUp).forEach(a -> assertEquals("UAE", a.regionName));
    assertTrue(backend.data.user.accounts.values().stream().anyMatch(a -> a.signUp));
    assertEquals("UAE", PrefsManager.getDefault().getString("USER_REGION_NAME", null));
    // Picking a region stores it on the server and in the preferences, and the app moves on to the
    // next screen.
    assertNotNull(Shadows.shadowOf(regions).getNextStartedActivity());
  }
}
