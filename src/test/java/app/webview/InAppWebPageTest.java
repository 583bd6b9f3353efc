/*
 * Opens a link in the in-app web view through ActivityNavigator, builds GeneralWebViewActivity
 * from the started intent, and checks the URL it loaded. It then calls the web view client's
 * shouldOverrideUrlLoading directly with hand-built requests. A link marked to leave the app must
 * be handled (true) and start an ACTION_VIEW intent for its decoded url parameter. A link on the
 * app's deep-link host must not be overridden.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.provider.ActivityNavigator;
import com.ixlevio.R;
import com.ixlevio.webview.generalWebView.GeneralWebViewActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** An in-app web page: another site's link opens in the app's web view, whose own links go out or stay. */
public class InAppWebPageTest extends AppTest {

  @Before
  public void signInAndStart() {
    signInAndStartUp();
  }

  /**
   * A minimal request: main frame, not a redirect, with a user gesture, GET, and no headers. Only
   * getUrl carries test data. Map.of needs Java 9 or later.
   */
  private static WebResourceRequest request(String url) {
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return true; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
    };
  }

  @Test
  public void inAppWebPageLoadsTheLinkAndSendsExternalLinksOut() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().open(caller, "https://example.com/offer", false);
    Intent started = shadowOf(caller).getNextStartedActivity();
    GeneralWebViewActivity page = Robolectric.buildActivity(GeneralWebViewActivity.class, started).setup().get();
    settle();
    WebView web = page.findViewById(R.id.general_web_view);
    // The loaded URL is read from the web view's shadow, so it proves the activity passed the link
    // through unchanged.
    assertEquals("https://example.com/offer", shadowOf(web).getLastLoadedUrl());

    WebViewClient client = shadowOf(web).getWebViewClient();
    // a link the page marks as external goes to the app named (here WhatsApp) through the system
    assertTrue(client.shouldOverrideUrlLoading(web, request(
        "https://example.com/go?redirect_to_external_link=1&app_name=whatsapp&url=https%3A%2F%2Fwa.me%2F919800000000")));
    // The url query parameter arrives percent-encoded, and the view intent must carry it decoded;
    // for example, %3A%2F%2F becomes ://.
    Intent out = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, out.getAction());
    assertEquals("https://wa.me/919800000000", out.getDataString());
    // a link of the app's own host stays in the page
    assertFalse(client.shouldOverrideUrlLoading(web, request(
        "https://" + page.getString(R.string.ixlevio_deeplink_host) + "/yes_wallet?wallet_passbook=0")));
  }
}
