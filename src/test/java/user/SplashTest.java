/*
 * Drives the app's cold start under Robolectric and checks which screen it lands on. The launch
 * helper builds the manifest's launcher activity and waits for it to request the update screen. It
 * then runs that screen, hands its result back to the splash, and polls for the screen the splash
 * routes to. Each test sets up the session state first and compares the routed target and the
 * saved preferences against it.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixlevio.common.activity.AppUpdateActivity;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.splash.SplashActivity;
import com.ixlevio.user.login.SubLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.prefs.PrefsManager;
import support.AppTest;

/** App launch: the splash fetches the brand profile, asks the update screen, then routes by the session. */
public class SplashTest extends AppTest {

  /** Launches the manifest's launcher, lets the update screen answer, and returns the screen routed to. */
  private Intent launch() {
    Context app = RuntimeEnvironment.getApplication();
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Fails early if the manifest's launcher is not the splash, so nothing below runs against the
    // wrong screen.
    assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
    Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    settle();

    // getNextStartedActivity removes the recorded start as it reads it, so the update request is
    // gone from the queue before the routing request is polled below.
    Intent update = Shadows.shadowOf(splash).getNextStartedActivity();
    assertNotNull("the update screen is asked once the brand profile is in", update);
    assertEquals(AppUpdateActivity.class.getName(), update.getComponent().getClassName());
    Activity check = Robolectric.buildActivity(AppUpdateActivity.class, update).setup().get();
    settle();
    // Robolectric does not pass results between separately built activities, so the update
    // screen's result code and data are fed back to the splash by hand. Without this step the
    // splash never goes on to route.
    Shadows.shadowOf(splash).receiveResult(update, Shadows.shadowOf(check).getResultCode(),
        Shadows.shadowOf(check).getResultIntent());
    Intent next = null;
    // Polls up to 20 rounds of settle() and stops at the first started screen, because routing can
    // come only after further work. If nothing is started after 20 rounds, next stays null and the
    // assertion below fails.
    for (int i = 0; i < 20 && next == null; i++) {
      settle();
      next = Shadows.shadowOf(splash).getNextStartedActivity();
    }
    assertNotNull(next);
    return next;
  }

  @Test
  public void signedOutLaunchOpensSignIn() {
    Intent next = launch();
    assertEquals(SubLoginActivity.class.getName(), next.getComponent().getClassName());
    // the brand colour the server holds is the app's now
    assertEquals(backend.data.user.brandColor, PrefsManager.getNonDeleting().getString("WLP_BRAND_COLOR_CODE", null));
  }

  @Test
  public void signedInLaunchLoadsThenOpensHome() {
    UserScreens.signIn(backend);
    Intent next = launch();
    assertEquals("com.ixlevio.landing.landingdashboard.LandingActivity", next.getComponent().getClassName());
    // Passing true as the default means the check also fails when the flag was never written, not
    // only when it was written true.
    assertEquals(Boolean.FALSE, PrefsManager.getNonDeleting().getBooleanObject("is_new_user", true));
  }

  @Test
  public void homeOpenedBeforeTheStartGoesThroughOneSplash() {
    UserScreens.signIn(backend);
    // The home shell is built directly, with no splash before it, so it must send the user to the
    // splash and carry its own class name in the bundle extra.
    Activity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();

    Intent splash = Shadows.shadowOf(home).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    assertEquals(LandingActivity.class.getName(),
        splash.getBundleExtra("targeted_intent_bundle").getString("target_class"));
    // Once the one splash start is read, the queue must be empty; a second recorded start would
    // mean the home shell asked for the splash twice.
    assertNull("one splash for one screen", Shadows.shadowOf(home).getNextStartedActivity());
  }
}
