/*
 * Exercises the profile host, UserPropertyActivity, opened through the navigator in view or edit
 * mode, against the backend. It covers the fields shown for the signed-in account, saving a new
 * name and alert e-mail, and the KYC row while the server holds the KYC in review. It also covers
 * changing the timezone through its picker, verifying a new phone number by OTP, and the unit
 * screen. Each test signs in first, so the account it gets back is the one the screens read and
 * write. It then follows the intents each screen records, and checks the backend account, the
 * stored preferences and the latest toast.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.user.data.UserPropertyActivity;
import com.ixlevio.dashboard.activity.DashboardActivity;
import com.ixlevio.user.data.EnterOtpActivityLight;
import com.ixlevio.user.profile.SelectTimezoneActivity;
import com.ixlevio.user.profile.SelectUnitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.di3.ComponentFactory;
import app.prefs.PrefsManager;
import backend.UserData;
import support.AppTest;
import support.TestViews;

/** The user's profile, as the settings host shows it: viewing it and editing the name and alert e-mail. */
public class ProfileTest extends AppTest {

  /**
   * The edit flag picks openEditProfile over openProfile. Either way, the intent recorded on the
   * caller must target UserPropertyActivity, which is then built and settled.
   */
  private Activity open(UserData.Account account, boolean edit) {
    Activity caller = UserScreens.caller();
    if (edit) {
      ComponentFactory.getInstance().getComponent().activityNavigator().openEditProfile(caller);
    } else {
      ComponentFactory.getInstance().getComponent().activityNavigator().openProfile(caller);
    }
    Intent intent = UserScreens.started(caller);
    assertEquals(UserPropertyActivity.class.getName(), intent.getComponent().getClassName());
    Activity host = Robolectric.buildActivity(UserPropertyActivity.class, intent).setup().get();
    settle();
    return host;
  }

  @Test
  public void viewProfile() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    Activity host = open(account, false);

    // Every field comes from the signed-in account except the company name, which is fixed by the
    // backend's seed data.
    assertEquals(account.name, ((TextView) host.findViewById(R.id.input_name)).getText().toString());
    assertEquals("Asha Logistics", ((TextView) host.findViewById(R.id.company_name)).getText().toString());
    assertEquals(account.loginId, ((TextView) host.findViewById(R.id.login_id)).getText().toString());
    assertEquals(account.timezone, ((TextView) host.findViewById(R.id.tv_user_timezone)).getText().toString());
    assertEquals(account.phone.number, ((TextView) host.findViewById(R.id.input_phone)).getText().toString());
    assertEquals("Verified", ((TextView) host.findViewById(R.id.verify_status)).getText().toString());
  }

  @Test
  public void editProfile() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    Activity host = open(account, true);

    ((EditText) host.findViewById(R.id.input_name)).setText("Asha Fleet Services");
    ((EditText) host.findViewById(R.id.input_username)).setText("alerts@fleet.test");
    // The single button saves both edited fields; settle() lets the backend update the account
    // before the checks below.
    host.findViewById(R.id.single_button).performClick();
    settle();

    assertEquals("Asha Fleet Services", account.name);
    assertEquals("alerts@fleet.test", account.email);
    assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
    // back on the profile, which shows the saved name
    settle();
    // The name field is read again after the extra settle() to show the profile reloaded the saved
    // value.
    assertEquals("Asha Fleet Services", ((TextView) host.findViewById(R.id.input_name)).getText().toString());
  }

  /** A submitted KYC, which the server holds in review: the profile's KYC row says so, and a tap tells it rather than opening the form. */
  @Test
  public void kycInReview() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    // The status is set on the backend before the profile opens, so the profile reads it as it
    // loads.
    backend.data.wallet.kyc.status = 10;
    Activity host = open(account, false);

    assertEquals("KYC in review", ((TextView) host.findViewById(R.id.verify_status_kyc)).getText().toString());
    host.findViewById(R.id.update_kyc_layout).performClick();
    settle();
    // A tap on the row starts no activity, so the KYC form is not opened.
    assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    // TestViews.holding searches the latest dialog's view tree for that text; a non-null result
    // means some view shows it.
    assertNotNull(TestViews.holding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "KYC under process"));
  }

  @Test
  public void changeTimezone() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    // The preference is seeded with the account's current zone, so the final check shows the
    // picker overwrote it.
    PrefsManager.getDefault().putString("USER_TIMEZONE", account.timezone);
    Activity host = open(account, false);

    host.findViewById(R.id.ll_timezone_click_area).performClick();
    Intent picker = Shadows.shadowOf(host).getNextStartedActivity();
    assertEquals(SelectTimezoneActivity.class.getName(), picker.getComponent().getClassName());
    Activity screen = Robolectric.buildActivity(SelectTimezoneActivity.class, picker).setup().get();
    settle();

    RecyclerView list = screen.findViewById(R.id.rv_timezones);
    assertEquals(backend.data.user.timezones.size(), list.getAdapter().getItemCount());
    // The adapter is taken to list zones in the backend's order. If the zone were missing, indexOf
    // would give -1, no view holder would be found and the click line would throw.
    int dubai = backend.data.user.timezones.indexOf("Asia/Dubai");
    list.findViewHolderForAdapterPosition(dubai).itemView.findViewById(R.id.cv_item).performClick();
    screen.findViewById(R.id.continue_button).performClick();
    // Continue asks for confirmation in an AlertDialog; only its positive button commits the
    // change.
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();

    assertEquals("Asia/Dubai", account.timezone);
    assertEquals("Asia/Dubai", PrefsManager.getDefault().getString("USER_TIMEZONE", null));
    assertEquals("Timezone changed", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void verifyPhoneNumber() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    Activity host = open(account, false);

    host.findViewById(R.id.rl_phone_number).performClick();
    Intent verify = Shadows.shadowOf(host).getNextStartedActivity();
    // The phone row leads to DashboardActivity, where the new number is typed and the OTP is
    // requested.
    assertEquals(DashboardActivity.class.getName(), verify.getComponent().getClassName());
    Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, verify).setup().get();
    settle();
    ((EditText) dashboard.findViewById(R.id.et_phone_number)).setText("9123456780");
    dashboard.findViewById(R.id.send_otp).performClick();
    settle();

    Intent otpScreen = Shadows.shadowOf(dashboard).getNextStartedActivity();
    assertEquals(EnterOtpActivityLight.class.getName(), otpScreen.getComponent().getClassName());
    // Right after send_otp, the account already holds the new number but marks it unverified.
    assertEquals("9123456780", account.phone.number);
    assertEquals(false, account.phone.verified);
    Activity otp = Robolectric.buildActivity(EnterOtpActivityLight.class, otpScreen).setup().get();
    settle();
    ((EditText) otp.findViewById(R.id.et_otp)).setText(backend.data.issuedOtps.get("9123456780"));
    // Typing the issued code alone verifies the number and finishes the OTP screen.
    settle();

    assertEquals(true, account.phone.verified);
    assertEquals(true, otp.isFinishing());
  }

  @Test
  public void verifyPhoneNumberRefusesAWrongOtp() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    Activity host = open(account, false);
    host.findViewById(R.id.rl_phone_number).performClick();
    Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
    settle();
    ((EditText) dashboard.findViewById(R.id.et_phone_number)).setText("9123456780");
    dashboard.findViewById(R.id.send_otp).performClick();
    settle();
    Activity otp = Robolectric.buildActivity(EnterOtpActivityLight.class, Shadows.shadowOf(dashboard).getNextStartedActivity()).setup().get();
    settle();
    // The wrong code is chosen to differ from the one sent: 2222 when 1111 was sent, otherwise
    // 1111.
    String sent = backend.data.issuedOtps.get("9123456780");
    ((EditText) otp.findViewById(R.id.et_otp)).setText(sent.equals("1111") ? "2222" : "1111");
    settle();

    assertEquals("Incorrect OTP", ShadowToast.getTextOfLatestToast());
    assertEquals(android.view.View.GONE, otp.findViewById(R.id.progress_bar).getVisibility());
    assertEquals(false, account.phone.verified);
    // After the refusal the OTP screen stays open, so the user can enter the code again.
    assertEquals(false, otp.isFinishing());
  }

  /** The unit screen: nothing in the app opens it (no profile row or menu names it); started as the manifest offers it. */
  @Test
  public void changeDistanceUnit() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    // The profile is opened for its side effects only; the unit screen is then built with no
    // intent.
    open(account, false);
    Activity screen = Robolectric.buildActivity(SelectUnitActivity.class).setup().get();
    settle();

    RecyclerView units = screen.findViewById(R.id.rv_units);
    assertEquals(backend.data.user.units.size(), units.getAdapter().getItemCount());
    // the account's unit, the kilometre, is ticked and saving waits for another pick
    assertEquals(0, ((app.ui.adapters.SingleChoiceAdapter) units.getAdapter()).getSelectedIndex());
    // Saving stays disabled while the ticked unit is still the account's own.
    assertEquals(false, screen.findViewById(R.id.single_button).isEnabled());
    // the second unit is the mile
    units.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_item).performClick();
    screen.findViewById(R.id.single_button).performClick();
    settle();

    // The account keeps the unit as a number, while the preference keeps its short text form.
    assertEquals(2, account.distanceUnit);
    assertEquals("mi", PrefsManager.getDefault().getString("distance_unit", null));
    assertEquals("Unit changed", ShadowToast.getTextOfLatestToast());
  }
}
