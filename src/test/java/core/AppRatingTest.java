/*
 * Runs the rating prompt end to end. A signed-in, initialised app with the general_rate_us feature
 * on records the VEHICLE_DETAIL screen, and showIfEligible launches AppRatingActivity. The test
 * rebuilds that activity from the launched intent. Four stars set on the RATE_SHEET fragment's bar
 * and typed feedback are then submitted, and the backend must hold exactly one rating carrying
 * both.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.manager.AppInitialiser;
import app.core.manager.RatingManager;
import app.dashboard.features.FeatureGate;
import app.ui.sheet.RateSheetFragment;
import com.ixlevio.R;
import com.ixlevio.common.activity.AppRatingActivity;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;
import support.AppTest;

/** App rating: a recorded screen opens the rating screen; the stars and feedback reach the backend. */
public class AppRatingTest extends AppTest {

  @Test
  public void ratingPromptSendsStarsAndFeedback() {
    // The prompt comes up in a started app: signed in and past the start-up load.
    startSession(backend);
    AppInitialiser.getInstance().softInit();
    assertTrue(CoreTestSupport.waitFor(() -> AppInitialiser.getInstance().isInitialised()));
    FeatureGate.getInstance().saveFeatureList(new FeatureGatingResponse(Arrays.asList("general_rate_us")));
    // The screen recorded here is the same one later passed to showIfEligible.
    RatingManager.RatingHelper.setScreen("VEHICLE_DETAIL");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RatingManager.RatingHelper.showIfEligible(host, "VEHICLE_DETAIL");

    Intent started = shadowOf(host).getNextStartedActivity();
    assertNotNull(started);
    assertEquals(AppRatingActivity.class.getName(), started.getComponent().getClassName());

    // Built from the captured intent so that whatever extras showIfEligible put on it reach the
    // rating screen.
    AppRatingActivity rating = Robolectric.buildActivity(AppRatingActivity.class, started).setup().get();
    settle();
    RateSheetFragment sheet = (RateSheetFragment) rating.getSupportFragmentManager().findFragmentByTag("RATE_SHEET");
    assertNotNull(sheet);
    ((RatingBar) sheet.requireView().findViewById(R.id.ratingBar)).setRating(4f);
    settle();

    ((EditText) rating.findViewById(R.id.et_feedback)).setText("Clear maps");
    rating.findViewById(R.id.tv_submit).performClick();
    settle();

    assertEquals(1, backend.data.core.ratings.size());
    Map<String, Object> sent = backend.data.core.ratings.get(0);
    // assertEquals compares objects here, so the stored stars must be the Integer 4; a Long or
    // Double 4 would not match.
    assertEquals(4, sent.get("stars"));
    assertEquals("Clear maps", sent.get("comment"));
    // Submitting also clears the recorded screen.
    assertTrue(RatingManager.RatingHelper.getScreen() == null);
  }
}
