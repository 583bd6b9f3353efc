/*
 * Checks that the dashboard's verify-driver card, enabled through the feature gate, starts the
 * licence web activity. That activity's web view must load the status page under the base_url
 * system property. The phone-verified preference is set first, so the click goes straight to the
 * licence page. The loaded URL is then fetched over HTTP to confirm that it serves the status form
 * and answers a lookup with the holder's details.
 */
package outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.dashboard.features.FeatureGate;
import app.dashboard.fragment.DashboardFragment;
import com.ixlevio.R;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;
import com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** The dashboard's verify-driver card opens the licence-status page from the parivahan_url setting, served on 127.0.0.1. */
public class DrivingLicencePortalTest extends AppTest {

  /**
   * Opens a plain HTTP connection and fails the test unless the response is HTML. The body is then
   * read whole and decoded as UTF-8, and try-with-resources closes the stream.
   */
  private static String fetch(String url) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    assertTrue(connection.getContentType().startsWith("text/html"));
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void verifyDriverCardOpensTheLicencePageOfTheStandIn() throws Exception {
    // the number is verified, so the tab does not send the user to verify it first
    app.prefs.PrefsManager.getDefault().putBoolean("is_phone_no_verified", true);
    signInAndStartUp();
    FeatureGate.getInstance().saveFeatureList(new FeatureGatingResponse(List.of("general_verify_driver")));
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    // The theme is set on the activity before setup creates it, so the dashboard's themed views
    // can inflate.
    controller.get().setTheme(R.style.AppTheme);
    FragmentActivity host = controller.setup().get();
    DashboardFragment tab = DashboardFragment.Companion.create();
    // commitNow adds the fragment synchronously, so its view exists before settle and before the
    // click below.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    settle();

    tab.requireView().findViewById(R.id.driver_layout).performClick();
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals(DrivingLicenseWebActivity.class.getName(), started.getComponent().getClassName());
    DrivingLicenseWebActivity page = Robolectric.buildActivity(DrivingLicenseWebActivity.class, started).setup().get();
    settle();
    // The web view is read through its Robolectric shadow, which records the last URL passed to it
    // instead of rendering the page.
    String loaded = shadowOf((WebView) page.findViewById(R.id.web_tnc)).getLastLoadedUrl();
    assertEquals(System.getProperty("base_url") + "parivahan/rcdlstatus/", loaded);

    // the page it loads is the stand-in's status form; a licence held there answers with its holder
    assertTrue(fetch(loaded).contains("class=\"input\" name=\"dl_number\""));
    // The lookup sends a licence number and a birth date as query parameters on the same URL.
    String answer = fetch(loaded + "?dl_number=MH1220150001234&dob=21-07-1988");
    assertTrue(answer.contains("RAVI KUMAR") && answer.contains("To : 31-Dec-2030"));
  }
}
