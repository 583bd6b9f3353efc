/*
 * Drives the language screens in Robolectric and switches the app to Hindi from two places: the
 * profile's language row, and the sign-in screen's language dialog. Each path is followed into the
 * configuration's language code and the language_sent flag in the preferences, then into the
 * activity started next. Each next screen is built from the intent the previous one recorded, and
 * settle() is called after each tap before anything is checked. A landscape case scrolls the
 * dialog's list to its end and collects every visible row whose radio button reads checked.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.TestViews.layout;
import static support.TestViews.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.language.activity.SelectLanguageActivity;
import com.ixlevio.user.data.UserPropertyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.di3.ComponentFactory;
import app.prefs.PrefsManager;
import app.util.ConfigurationHelper;
import backend.UserData;
import support.AppTest;

/** Changing the app's language from the profile: pick one, continue, and the app restarts in it. */
public class LanguageTest extends AppTest {

  /** Taps the sign-in screen's language row and gives the dialog it opens. */
  private app.language.LanguageSelectDialog openLanguageDialog(Activity host) {
    // The search looks only in the child fragment managers of the host's top-level fragments. A
    // dialog added straight to the activity's own manager would not be found, and the assertion
    // below would fail. If several children match, the last one found is returned.
    host.findViewById(R.id.ll_language).performClick();
    settle();
    app.language.LanguageSelectDialog dialog = null;
    for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().getFragments()) {
      for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
        if (child instanceof app.language.LanguageSelectDialog) dialog = (app.language.LanguageSelectDialog) child;
      }
    }
    // Fails both when no dialog was found and when the one found is no longer attached to its
    // host.
    assertTrue("the language row opens the language dialog", dialog != null && dialog.isAdded());
    return dialog;
  }

  @Test
  public void changeLanguageFromProfile() {
    // The returned backend record is the account whose language field the last checks read after
    // the landing screen runs.
    UserData.Account account = UserScreens.signInAndStart(backend);
    // as sign-in leaves it for an account in India, where the language row is offered
    PrefsManager.getDefault().putString("USER_REGION_NAME", "India");
    Activity caller = UserScreens.caller();
    ComponentFactory.getInstance().getComponent().activityNavigator().openProfile(caller);
    // The profile is built from the intent that openProfile recorded on the caller, so it gets the
    // extras a real launch would carry.
    Activity profile = Robolectric.buildActivity(UserPropertyActivity.class, UserScreens.started(caller)).setup().get();
    settle();

    profile.findViewById(R.id.select_language).performClick();
    // getNextStartedActivity removes the intent it returns from the recorded queue, so each
    // started intent can be read only once.
    Intent intent = Shadows.shadowOf(profile).getNextStartedActivity();
    assertEquals(SelectLanguageActivity.class.getName(), intent.getComponent().getClassName());
    // The source extra is what tells the language screen it was opened from the profile.
    assertEquals("profile", intent.getStringExtra("source"));
    Activity screen = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
    settle();

    RecyclerView languages = screen.findViewById(R.id.recycler_view);
    // the second language of the list is Hindi
    languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.language_card_view).performClick();
    settle();
    screen.findViewById(R.id.continue_button).performClick();
    settle();

    // The code is read from the language screen's own configuration, right after Continue.
    assertEquals("hi", ConfigurationHelper.getLanguage(screen));
    // With true as the default, a flag that was never written would fail this check, so passing
    // shows it was stored as false.
    assertFalse("the new language waits to be sent", PrefsManager.getDefault().getBoolean("language_sent", true));
    Intent restart = Shadows.shadowOf(screen).getNextStartedActivity();
    // After Continue the app restarts through the splash activity, not back to the profile; the
    // class is compared by its name string.
    assertEquals("com.ixlevio.splash.SplashActivity", restart.getComponent().getClassName());

    // the home screen the restart ends on sends the new language to the server
    Robolectric.buildActivity(com.ixlevio.landing.landingdashboard.LandingActivity.class).setup();
    settle();
    assertEquals("hi", account.language);
    // Read together with the false seen earlier, this shows the flag was rewritten to true once
    // the landing screen sent the code.
    assertTrue(PrefsManager.getDefault().getBoolean("language_sent", true));
  }
  @Test
  public void languageDialogFromSignIn() {
    Activity start = UserScreens.caller();
    // The static openLoginScreen records its intent on start; UserScreens.started reads that
    // intent back so the sign-in host can be built from it.
    app.provider.ActivityNavigator.openLoginScreen(start);
    Intent intent = UserScreens.started(start);
    com.ixlevio.user.login.SubLoginActivity host =
        Robolectric.buildActivity(com.ixlevio.user.login.SubLoginActivity.class, intent).setup().get();
    settle();

    app.language.LanguageSelectDialog dialog = openLanguageDialog(host);
    RecyclerView languages = dialog.requireView().findViewById(R.id.language_rview);
    // The list is given a tall layout of 4000 before the lookup. Otherwise position 1 might have
    // no bound view holder, and findViewHolderForAdapterPosition would return null.
    layout(languages, 4000);
    // the second language of the list is Hindi
    languages.findViewHolderForAdapterPosition(1).itemView.performClick();
    settle();

    assertEquals("hi", ConfigurationHelper.getLanguage(host));
    // This flag is read from the getNonDeleting store, while language_sent below comes from
    // getDefault.
    assertTrue("the language step of onboarding is done", PrefsManager.getNonDeleting().getBoolean("language_selected", false));
    assertFalse("the new language waits to be sent", PrefsManager.getDefault().getBoolean("language_sent", true));
    assertFalse("the dialog closes", dialog.isAdded());
    // the sign-in screen opens again, on the same tab, in the new language
    Intent again = Shadows.shadowOf(host).getNextStartedActivity();
    assertEquals(com.ixlevio.user.login.SubLoginActivity.class.getName(), again.getComponent().getClassName());
    // Equal extras on the old and new intents are what show the relaunch keeps the tab. If both
    // are null they still compare equal.
    assertEquals(intent.getStringExtra("sub_login_fragments"), again.getStringExtra("sub_login_fragments"));
    assertTrue(host.isFinishing());
    Activity relaunched = Robolectric.buildActivity(com.ixlevio.user.login.SubLoginActivity.class, again).setup().get();
    // The relaunched screen's first resource locale carries the new code, so its strings resolve
    // in Hindi.
    assertEquals("hi", relaunched.getResources().getConfiguration().getLocales().get(0).getLanguage());
  }

  /**
   * The +land qualifier runs this test in landscape. Scrolling by 1000 pixels moves the first rows
   * out of the list's attached children.
   */
  @Test
  @Config(qualifiers = "+land")
  public void languageDialogScrolledToItsEndChecksNoOtherLanguage() {
    Activity start = UserScreens.caller();
    app.provider.ActivityNavigator.openLoginScreen(start);
    ActivityController<com.ixlevio.user.login.SubLoginActivity> signIn =
        Robolectric.buildActivity(com.ixlevio.user.login.SubLoginActivity.class, UserScreens.started(start)).setup();
    settle();
    // in landscape the dialog shows part of the list; the user scrolls to its end
    RecyclerView languages = openLanguageDialog(signIn.get()).requireView().findViewById(R.id.language_rview);
    languages.scrollBy(0, 1000);

    List<String> checked = new ArrayList<>();
    // Only the attached child views are examined, so rows scrolled off screen are never counted.
    // Each entry added is the text of a visible row whose radio button reads checked.
    for (int i = 0; i < languages.getChildCount(); i++) {
      View row = languages.getChildAt(i);
      if (((CompoundButton) row.findViewById(R.id.language_rbutton)).isChecked()) checked.add(text(row, R.id.language_tview));
    }
    assertEquals("the app is in English, which is scrolled away", Collections.emptyList(), checked);
    // the screen closes, so that it and its dialog no longer take the app's events
    signIn.pause().stop().destroy();
  }
}
