/*
 * Checks the onboarding carousel against the feature list saved in FeatureGate. With two
 * onboarding features saved, the pager holds two pages, and the button reads Next, then Done on
 * the last page. The second tap starts the landing activity and records in the non-deleting
 * preferences that onboarding was shown.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixlevio.R;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;
import com.ixlevio.onboarding.activities.OnBoardingActivityLight;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;

import app.dashboard.features.FeatureGate;
import app.di3.ComponentFactory;
import app.prefs.PrefsManager;
import support.AppTest;

/** The onboarding carousel: one page per enabled onboarding feature, Next through them, Done to home. */
public class OnboardingCarouselTest extends AppTest {

  @Test
  public void onboardingCarousel() {
    UserScreens.signInAndStart(backend);
    // the features this account has: GPS tracking and savings pages
    FeatureGate.getInstance().saveFeatureList(new FeatureGatingResponse(Arrays.asList("onboarding_gps", "onboarding_savings")));
    Activity caller = UserScreens.caller();
    ComponentFactory.getInstance().getComponent().activityNavigator().openOnboarding(caller);
    Intent intent = UserScreens.started(caller);
    assertEquals(OnBoardingActivityLight.class.getName(), intent.getComponent().getClassName());
    Activity screen = Robolectric.buildActivity(OnBoardingActivityLight.class, intent).setup().get();
    settle();

    ViewPager pager = screen.findViewById(R.id.photos_viewpager);
    Button next = screen.findViewById(R.id.continue_button);
    // Two saved features give two pages, and the first page's title is the GPS one.
    assertEquals(2, pager.getAdapter().getCount());
    assertEquals("GPS tracking", ((TextView) pager.getChildAt(0).findViewById(R.id.et_title)).getText().toString());
    assertEquals("Next", next.getText().toString());

    next.performClick();
    settle();
    // One Next from page 0 moves the pager to item 1, the last page, where the button label turns
    // to Done.
    assertEquals(1, pager.getCurrentItem());
    assertEquals("Done", next.getText().toString());
    // On the last page the skip control is gone, so Done is the only way out of the carousel.
    assertEquals(View.GONE, screen.findViewById(R.id.et_skip).getVisibility());

    next.performClick();
    // No settle() is needed here; the click alone records the start of the landing activity.
    Intent home = Shadows.shadowOf(screen).getNextStartedActivity();
    assertEquals("com.ixlevio.landing.landingdashboard.LandingActivity", home.getComponent().getClassName());
    // Read with getBooleanObject on the non-deleting store, with false as the default, so a
    // missing key fails.
    assertTrue(PrefsManager.getNonDeleting().getBooleanObject("is_on_boarding_show", false));
  }
}
