/*
 * With the onboarding_change_language feature on and the region set to India, the router must send
 * the first activity to SelectLanguageActivity and finish it. Once a language is set, a new
 * activity is no longer redirected and reads back hi.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.dashboard.features.FeatureGate;
import app.prefs.PrefsManager;
import app.util.ConfigurationHelper;
import app.util.OnboardingRouter;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;
import support.AppTest;

/** An Indian user is sent to pick a language once, and not again after picking one. */
public class OnboardingRedirectTest extends AppTest {

  @Test
  public void languageStepShownUntilALanguageIsPicked() {
    FeatureGate.getInstance().saveFeatureList(
        new FeatureGatingResponse(Collections.singletonList("onboarding_change_language")));
    PrefsManager.getDefault().putString("USER_REGION_NAME", "India");

    Activity first = Robolectric.buildActivity(Activity.class).setup().get();
    assertTrue(OnboardingRouter.INSTANCE.handleOnboardingRedirect(first));
    Intent next = Shadows.shadowOf(first).getNextStartedActivity();
    assertNotNull(next);
    assertEquals("com.ixlevio.language.activity.SelectLanguageActivity", next.getComponent().getClassName());
    assertTrue(first.isFinishing());

    // The language is set through the first activity and read through a second one, so the choice
    // must be stored beyond a single activity.
    ConfigurationHelper.setLanguage(first, "hi");

    Activity second = Robolectric.buildActivity(Activity.class).setup().get();
    assertFalse(OnboardingRouter.INSTANCE.handleOnboardingRedirect(second));
    assertEquals("hi", ConfigurationHelper.getLanguage(second));
  }
}
