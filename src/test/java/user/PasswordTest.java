package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ixlevio.R;
import com.ixlevio.user.resetPassword.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.prefs.PrefsManager;
import app.provider.ActivityNavigator;
import backend.UserData;
import support.AppTest;

/** Forgot, verify and reset password; change password and logging the other sessions out. */
public class PasswordTest extends AppTest {

  private UserData.Account seeded() {
    return backend.data.user.accounts.values().iterator().next();
  }

  /** The next step of the password screens, delivered to the same (single-top) screen. */
  private void next(ActivityController<ResetPasswordActivity> controller) {
    Intent step = Shadows.shadowOf(controller.get()).getNextStartedActivity();
    assertNotNull(step);
    assertEquals(ResetPasswordActivity.class.getName(), step.getComponent().getClassName());
    controller.newIntent(step);
    settle();
  }

  @Test
  public void forgotPasswordByPhoneThenVerifyThenReset() {
    Activity login = Robolectric.buildActivity(Activity.class).setup().get();
    Bundle source = new Bundle();
    source.putString("source", "login");
    new ActivityNavigator().navigate(login, "forgot_password", source);
    Intent forgot = Shadows.shadowOf(login).getNextStartedActivity();
    ActivityController<ResetPasswordActivity> controller =
        Robolectric.buildActivity(ResetPasswordActivity.class, forgot).setup();
    settle();
    ResetPasswordActivity screen = controller.get();

    ((EditText) screen.findViewById(R.id.et_phone_number)).setText(backend.data.userPhone);
    screen.findViewById(R.id.button_continue).performClick();
    settle();
    next(controller);

    String otp = backend.data.user.resetOtps.get(seeded().id);
    ((EditText) screen.findViewById(R.id.et_otp)).setText(otp);
    settle();
    next(controller);

    ((EditText) screen.findViewById(R.id.password)).setText("NewSecret9");
    ((EditText) screen.findViewById(R.id.confirm_password)).setText("NewSecret9");
    screen.findViewById(R.id.button_save).performClick();
    settle();

    assertEquals("NewSecret9", seeded().password);
    assertEquals(seeded().id, PrefsManager.getDefault().getInt("user_id", 0));
  }

  @Test
  public void resetNeedsTheOtpTheServerSent() {
    Activity login = Robolectric.buildActivity(Activity.class).setup().get();
    Bundle args = new Bundle();
    args.putString("source", "login");
    args.putString("USER_ID", String.valueOf(seeded().id));
    args.putString("PHONE", "******3210");
    new ActivityNavigator().navigate(login, "verify_phone", args);
    ActivityController<ResetPasswordActivity> controller = Robolectric.buildActivity(
        ResetPasswordActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup();
    settle();

    ((EditText) controller.get().findViewById(R.id.et_otp)).setText("0000");
    settle();

    assertTrue(Shadows.shadowOf(controller.get()).getNextStartedActivity() == null);
    assertEquals(backend.data.password, seeded().password);
  }

  @Test
  public void changePasswordThenLogOutOtherSessions() {
    PrefsManager.getDefault().putString("authentication_token", backend.data.token);
    PrefsManager.getDefault().putString("username", backend.data.userEmail);
    Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openChangePassword(profile, "profile", null);
    ActivityController<ResetPasswordActivity> controller = Robolectric.buildActivity(
        ResetPasswordActivity.class, Shadows.shadowOf(profile).getNextStartedActivity()).setup();
    settle();
    ResetPasswordActivity screen = controller.get();

    ((EditText) screen.findViewById(R.id.curr_password)).setText(backend.data.password);
    ((EditText) screen.findViewById(R.id.password)).setText("Changed2024");
    ((EditText) screen.findViewById(R.id.confirm_password)).setText("Changed2024");
    screen.findViewById(R.id.button_save).performClick();
    settle();
    assertEquals("Changed2024", seeded().password);

    // "Log out other devices": the other sessions' tokens stop working, this device gets a new one
    seeded().tokens.add("token-other-device");
    app.inject.vehicle.share.LogoutChangePasswordDialog dialog =
        new app.inject.vehicle.share.LogoutChangePasswordDialog(seeded().id);
    dialog.show(screen.getSupportFragmentManager(), "logout_change_password_dialog_tag");
    settle();
    dialog.getCurrentDialog().findViewById(R.id.button_logout).performClick();
    settle();

    String token = PrefsManager.getDefault().getString("authentication_token", null);
    assertFalse(seeded().tokens.contains("token-other-device"));
    assertFalse(seeded().tokens.contains(backend.data.token));
    assertEquals(seeded(), backend.data.user.accountByToken(token));
  }
}
