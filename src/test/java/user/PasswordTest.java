/*
 * Runs the password flows of ResetPasswordActivity against the test backend. Covered are forgot,
 * verify and reset by phone; the refusals of a wrong OTP, an unknown e-mail and a wrong current
 * password; and a password change from the profile followed by its offer to log the other devices
 * out. Each step the reset screen starts is fed back into the same controller with newIntent
 * rather than built as a new activity. The helpers chain as openProfile, changePassword,
 * confirmSuccess, logOutOffer and logOutOtherDevices, or as next inside resetByPhone. Two tests
 * recreate an activity to check that the success dialog and the log-out offer survive a
 * configuration change.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixlevio.R;
import com.ixlevio.user.data.UserPropertyActivity;
import com.ixlevio.user.resetPassword.ResetPasswordActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.di3.ComponentFactory;

import app.prefs.PrefsManager;
import app.provider.ActivityNavigator;
import backend.UserData;
import support.AppTest;

/** Forgot, verify and reset password; change password and logging the other sessions out. */
public class PasswordTest extends AppTest {

  private UserData.Account seeded() {
    // Takes the first value, in iteration order, of the backend's account map; the tests treat it
    // as the account whose phone, OTP and password they use.
    return backend.data.user.accounts.values().iterator().next();
  }

  /** The next step of the password screens, delivered to the same (single-top) screen. */
  private void next(ActivityController<ResetPasswordActivity> controller) {
    // The step must be a ResetPasswordActivity intent, or the test fails here. Delivering it with
    // newIntent keeps the same instance, so views fetched earlier from controller.get() still
    // belong to the live screen.
    Intent step = Shadows.shadowOf(controller.get()).getNextStartedActivity();
    assertNotNull(step);
    assertEquals(ResetPasswordActivity.class.getName(), step.getComponent().getClassName());
    controller.newIntent(step);
    settle();
  }

  @Test
  public void forgotPasswordByPhoneThenVerifyThenReset() {
    // the "forgot password" link of the sign-in screen
    Activity start = UserScreens.caller();
    // openLoginWithId opens the sign-in host; its forgot-password link is the entry point under
    // test.
    ActivityNavigator.openLoginWithId(start);
    Activity login = Robolectric.buildActivity(com.ixlevio.user.login.SubLoginActivity.class, UserScreens.started(start)).setup().get();
    settle();
    login.findViewById(R.id.forgot_password).performClick();
    Intent forgot = Shadows.shadowOf(login).getNextStartedActivity();
    // The source extra marks the reset flow as started from sign-in.
    assertEquals("login", forgot.getStringExtra("source"));
    ActivityController<ResetPasswordActivity> controller =
        Robolectric.buildActivity(ResetPasswordActivity.class, forgot).setup();
    settle();
    resetByPhone(controller);

    assertEquals("NewSecret9", seeded().password);
    // After the reset, the stored user_id matches the seeded account. With a default of 0, a
    // missing key fails the check.
    assertEquals(seeded().id, PrefsManager.getDefault().getInt("user_id", 0));
  }

  /** On the reset screens: the phone number, the OTP the server sent, then the new password, saved. */
  private void resetByPhone(ActivityController<ResetPasswordActivity> controller) {
    ResetPasswordActivity screen = controller.get();
    ((EditText) screen.findViewById(R.id.et_phone_number)).setText(backend.data.userPhone);
    // Continue sends the number; the backend then keeps the OTP it issued in resetOtps, keyed by
    // the account id.
    screen.findViewById(R.id.button_continue).performClick();
    settle();
    next(controller);
    ((EditText) screen.findViewById(R.id.et_otp)).setText(backend.data.user.resetOtps.get(seeded().id));
    // Only the OTP text is entered, with no button tap; settle() is enough for the screen to
    // verify it and start the next step.
    settle();
    next(controller);
    ((EditText) screen.findViewById(R.id.password)).setText("NewSecret9");
    ((EditText) screen.findViewById(R.id.confirm_password)).setText("NewSecret9");
    // Saving with matching passwords sets NewSecret9 on the backend account, and the test's
    // assertions read it back.
    screen.findViewById(R.id.button_save).performClick();
    settle();
  }

  @Test
  public void resetFromTheStoppedSignInOffersLoggingOutOnReturn() {
    // the sign-in screen is stopped while the password screens cover it (Robolectric does not stop it itself)
    Activity start = UserScreens.caller();
    ActivityNavigator.openLoginWithId(start);
    ActivityController<com.ixlevio.user.login.SubLoginActivity> loginController =
        Robolectric.buildActivity(com.ixlevio.user.login.SubLoginActivity.class, UserScreens.started(start)).setup();
    settle();
    AppCompatActivity login = loginController.get();
    login.findViewById(R.id.forgot_password).performClick();
    ActivityController<ResetPasswordActivity> controller = Robolectric.buildActivity(
        ResetPasswordActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup();
    // The reset screen is set up first, then the sign-in screen is paused and stopped, the order
    // Android uses when one activity covers another.
    loginController.pause().stop();
    settle();
    resetByPhone(controller);

    // OK closes the password screens; back on the sign-in screen it offers logging the other devices out
    ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
    // Idling the main looper for 100 ms runs work posted with a delay up to that long, which
    // settle() alone might leave pending.
    org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    settle();
    assertTrue(controller.get().isFinishing());
    // Restarting and resuming brings the sign-in screen back; the looper is idled again because
    // the offer appears only after the return.
    loginController.restart().resume();
    org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    settle();
    // Here the offer is looked up in the sign-in activity's own fragment manager, while on the
    // profile it sits in a tab's child manager.
    assertNotNull("the log-out dialog shows on return",
        login.getSupportFragmentManager().findFragmentByTag("logout_change_password_dialog_tag"));
  }

  @Test
  public void resetNeedsTheOtpTheServerSent() {
    // A plain Activity is enough as the caller, since only the intent recorded on it is used.
    Activity login = Robolectric.buildActivity(Activity.class).setup().get();
    Bundle args = new Bundle();
    args.putString("source", "login");
    args.putString("USER_ID", String.valueOf(seeded().id));
    args.putString("PHONE", "******3210");
    // The verify_phone route with these args starts the reset screen straight at its OTP step,
    // with no phone entry before it.
    new ActivityNavigator().navigate(login, "verify_phone", args);
    ActivityController<ResetPasswordActivity> controller = Robolectric.buildActivity(
        ResetPasswordActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup();
    settle();

    ((EditText) controller.get().findViewById(R.id.et_otp)).setText("0000");
    // Typing the code alone triggers the check; no verify tap is needed for it to be refused.
    settle();

    assertEquals("Incorrect OTP", ShadowToast.getTextOfLatestToast());
    assertTrue(controller.get().findViewById(R.id.button_verify).isEnabled());
    assertEquals(View.GONE, controller.get().findViewById(R.id.progress_bar).getVisibility());
    // No next step was started, so the flow stayed on the OTP screen.
    assertTrue(Shadows.shadowOf(controller.get()).getNextStartedActivity() == null);
    // The account still has the backend's original password, so nothing was reset.
    assertEquals(backend.data.password, seeded().password);
  }

  @Test
  public void forgotPasswordRefusesAnUnknownEmail() {
    Activity caller = UserScreens.caller();
    // With null args, the forgot_password route opens the reset screen at its first step.
    new ActivityNavigator().navigate(caller, "forgot_password", null);
    ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class, UserScreens.started(caller)).setup().get();
    settle();

    // This control switches the form to the e-mail field filled in below.
    screen.findViewById(R.id.proceed_with_other).performClick();
    ((EditText) screen.findViewById(R.id.et_email)).setText("nobody@fleet.test");
    screen.findViewById(R.id.button_continue).performClick();
    settle();

    assertEquals("No account with these details", ShadowToast.getTextOfLatestToast());
    // The button is enabled again and the progress bar hidden, so the user can retry; nothing was
    // started.
    assertTrue(screen.findViewById(R.id.button_continue).isEnabled());
    assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void changePasswordRefusesAWrongCurrentPassword() {
    // Signing in first gives the change-password screen a session, and returns the account whose
    // password must stay unchanged.
    UserData.Account account = UserScreens.signInAndStart(backend);
    Activity caller = UserScreens.caller();
    new ActivityNavigator().navigate(caller, "change_password", null);
    ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class, UserScreens.started(caller)).setup().get();
    settle();

    ((EditText) screen.findViewById(R.id.curr_password)).setText("not-the-password");
    ((EditText) screen.findViewById(R.id.password)).setText("Changed2024");
    ((EditText) screen.findViewById(R.id.confirm_password)).setText("Changed2024");
    screen.findViewById(R.id.button_save).performClick();
    settle();

    assertEquals("Current password is incorrect", ShadowToast.getTextOfLatestToast());
    assertTrue(screen.findViewById(R.id.button_save).isEnabled());
    assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    // The backend account still holds the original password after the refusal.
    assertEquals(backend.data.password, account.password);
  }

  /** The profile, as the navigator opens it. */
  private ActivityController<UserPropertyActivity> openProfile() {
    Activity caller = UserScreens.caller();
    // The controller is returned, not just the activity, so a caller can recreate the profile
    // later.
    ComponentFactory.getInstance().getComponent().activityNavigator().openProfile(caller);
    ActivityController<UserPropertyActivity> profile =
        Robolectric.buildActivity(UserPropertyActivity.class, UserScreens.started(caller)).setup();
    settle();
    return profile;
  }

  /** From the profile, changes the password to Changed2024 and gives the password screen. */
  private ActivityController<ResetPasswordActivity> changePassword(AppCompatActivity profile) {
    // The change-password screen is built from the intent that this tap records on the profile.
    profile.findViewById(R.id.iv_change_password).performClick();
    ActivityController<ResetPasswordActivity> controller = Robolectric.buildActivity(
        ResetPasswordActivity.class, Shadows.shadowOf(profile).getNextStartedActivity()).setup();
    settle();
    ResetPasswordActivity screen = controller.get();
    // The screen title shows it opened in change mode rather than reset mode.
    assertEquals(screen.getString(R.string.change_password), String.valueOf(screen.getTitle()));
    ((EditText) screen.findViewById(R.id.curr_password)).setText(backend.data.password);
    ((EditText) screen.findViewById(R.id.password)).setText("Changed2024");
    ((EditText) screen.findViewById(R.id.confirm_password)).setText("Changed2024");
    // The current password is the backend's original, so the save succeeds and leaves the success
    // dialog showing for confirmSuccess.
    screen.findViewById(R.id.button_save).performClick();
    settle();
    return controller;
  }

  /** Taps OK on the success dialog; the profile shows its log-out offer 50 ms after the event. */
  private void confirmSuccess() {
    // The latest dialog is the success dialog left by the preceding save. Idling for 100 ms
    // exceeds the 50 ms delay, so the offer is in place when this returns.
    ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
    org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    settle();
  }

  /** The profile's offer to log the other devices out. */
  private DialogFragment logOutOffer(AppCompatActivity profile) {
    // The offer is a child of the fragment tagged view profile, so the activity's manager alone
    // would not find it. This returns null if the offer is absent, and throws a
    // NullPointerException if the tab itself is missing.
    Fragment profileTab = profile.getSupportFragmentManager().findFragmentByTag("view profile");
    return (DialogFragment) profileTab.getChildFragmentManager().findFragmentByTag("logout_change_password_dialog_tag");
  }

  /** Taps Log out on the offer; the other device's token is gone and the stored one is the account's. */
  private void logOutOtherDevices(DialogFragment logout, UserData.Account account) {
    // getDialog() must be non-null here, so the offer has to be showing or restored before this is
    // called.
    logout.getDialog().findViewById(R.id.button_logout).performClick();
    settle();
    String token = PrefsManager.getDefault().getString("authentication_token", null);
    assertFalse("the other devices are logged out", account.tokens.contains("token-other-device"));
    // The stored token must still resolve to the same account, so the current session survives
    // while the other device's token is removed.
    assertEquals(account, backend.data.user.accountByToken(token));
  }

  @Test
  public void changePasswordThenLogOutOtherSessions() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    AppCompatActivity profile = openProfile().get();

    ActivityController<ResetPasswordActivity> controller = changePassword(profile);
    assertEquals("Changed2024", account.password);
    // a rotation while the success dialog shows restores it
    controller.recreate();
    settle();
    // controller.get() after recreate returns the new instance, which is the one expected to
    // finish.
    ResetPasswordActivity screen = controller.get();

    // the success dialog's OK closes the password screen; the profile then offers logging the other devices out
    account.tokens.add("token-other-device");
    // The token added just above gives the backend a second session for the log-out to remove.
    confirmSuccess();
    assertTrue(screen.isFinishing());
    DialogFragment logout = logOutOffer(profile);
    assertNotNull(logout);
    logOutOtherDevices(logout, account);
  }

  @Test
  public void logOutOfferOpenOverARotationStillLogsOut() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    ActivityController<UserPropertyActivity> profile = openProfile();
    // The returned password screen is not needed; only the profile's offer matters in this test.
    changePassword(profile.get());
    confirmSuccess();

    // a rotation while the profile offers logging the other devices out keeps the offer, and it still logs them out
    profile.recreate();
    settle();
    // The extra token is added after the rotation, just before the offer is used.
    account.tokens.add("token-other-device");
    DialogFragment logout = logOutOffer(profile.get());
    // The restored offer must be showing, not just attached, for its log-out button to be tapped.
    assertTrue(logout.getDialog().isShowing());
    logOutOtherDevices(logout, account);
  }
}
