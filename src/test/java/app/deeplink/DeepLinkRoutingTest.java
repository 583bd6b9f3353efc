/*
 * Robolectric tests of deep-link handling. DeeplinkHandler turns wallet, home, service and KYC
 * links into DeeplinkException events on EventBus, and this test collects them through its
 * @Subscribe method while the Subscribed rule is in place. ActivityNavigator is checked for the
 * screen each kind of link starts and the extras it adds. DashboardActivity, started directly with
 * a payment link, is checked for sending it to the splash when the app has not started up, and for
 * opening the wallet tab through a second DashboardActivity when it has.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.provider.ActivityNavigator;
import com.ixlevio.R;
import com.ixlevio.dashboard.activity.DashboardActivity;
import com.ixlevio.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;
import support.Subscribed;

/** Deep links: each kind is told to the screen that handles it, and routed to its screen once. */
public class DeepLinkRoutingTest extends AppTest {

  /**
   * The events are stored in the order they arrive, because the first test compares the whole
   * sequence.
   */
  private final List<DeeplinkException> received = new ArrayList<>();

  /**
   * EventBus calls this for each DeeplinkException posted while the instance is subscribed.
   */
  @Subscribe
  public void on(DeeplinkException event) {
    received.add(event);
  }

  /**
   * The rule is given this instance, and the test depends on it to get the events into received.
   * Without it, the list stays empty.
   */
  @Rule
  public final Subscribed bus = new Subscribed(this);

  /**
   * The intent is an ACTION_VIEW whose data is the parsed URL, the shape of a link the system
   * delivers.
   */
  private static Intent link(String url) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  }

  @Test
  public void deepLinkRouting() {
    // The calls are made in the same order as the expected messages. A
    // screen=load_money_request_page query gives "load_money_request", while wallet_passbook on
    // its own gives "wallet_passbook". On the home path, screen=taltazo_list gives "taltazo_list",
    // and a bare home link gives "home_tab".
    DeeplinkHandler.INSTANCE.handleWallet(link("https://app.ixlevio.com/yes_wallet?screen=load_money_request_page&wallet_passbook=2"));
    DeeplinkHandler.INSTANCE.handleWallet(link("https://app.ixlevio.com/yes_wallet?wallet_passbook=1"));
    DeeplinkHandler.INSTANCE.handleMainTab(link("https://app.ixlevio.com/home?screen=taltazo_list"));
    DeeplinkHandler.INSTANCE.handleMainTab(link("https://app.ixlevio.com/home"));
    DeeplinkHandler.INSTANCE.handleMainTab(link("https://app.ixlevio.com/service"));
    DeeplinkHandler.INSTANCE.handleKyc(link("https://app.ixlevio.com/kyc"));
    // The events are read only after settling, so any delivery that was queued has already
    // happened.
    settle();
    List<String> messages = new ArrayList<>();
    for (DeeplinkException e : received) {
      messages.add(e.getMessage());
    }
    assertEquals(List.of("load_money_request", "wallet_passbook", "taltazo_list", "home_tab", "service_dailog", "kyc_form"), messages);
    // Each event carries the link's Uri as its object, so the first event still gives "2" for
    // wallet_passbook.
    assertEquals("2", ((Uri) received.get(0).getObject()).getQueryParameter("wallet_passbook"));
  }

  @Test
  public void deepLinkRoutingOpensEachScreenOnce() {
    // A plain activity is used as the starting context, and its shadow records every intent the
    // navigator starts.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ActivityNavigator navigator = new ActivityNavigator();

    // a payment link goes to the dashboard host, marked as routed, so the host shows its tab
    navigator.openDeeplink(activity, Uri.parse("https://app.ixlevio.com/yes_wallet?wallet_passbook=2&txn_id=TXN1"));
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.ixlevio.dashboard.activity.DashboardActivity", started.getComponent().getClassName());
    assertTrue(started.getBooleanExtra("afterPayment", false));

    // a notification's link is decoded by the router: the screen of its path, marked as decoded
    navigator.navigateToDeepLink(activity, "https://app.ixlevio.com/vehicle?vehicle_id=1");
    started = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.ixlevio.vehicle1.activity.VehicleDetailActivity", started.getComponent().getClassName());
    // The decoded link is passed on unchanged as the started intent's data.
    assertEquals("https://app.ixlevio.com/vehicle?vehicle_id=1", started.getDataString());
    assertTrue(started.getBooleanExtra(DeeplinkRouter.DECODED_LINK, false));

    // a page of another site opens in the app's web view
    navigator.open(activity, "https://example.com/offer", false);
    started = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.ixlevio.webview.generalWebView.GeneralWebViewActivity", started.getComponent().getClassName());
    assertEquals("https://example.com/offer", started.getStringExtra("url"));
  }

  @Test
  public void webLinkWithoutHandlerShowsItsPage() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The page address is read from a system property and URL-encoded into the url parameter, so
    // its own ? and & characters do not split the outer link.
    String page = System.getProperty("tellator_info_url");
    new ActivityNavigator().navigateToDeepLink(activity, "https://app.ixlevio.com/web?url=" + Uri.encode(page));
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
    WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
    settle();
    // The web screen stays open and loads exactly the page named in the link.
    assertFalse(screen.isFinishing());
    assertEquals(page, shadowOf((WebView) screen.findViewById(R.id.web_tnc)).getLastLoadedUrl());
  }

  @Test
  public void aPaymentLinkBeforeTheStartGoesToOneSplashOnly() {
    // Only a session is started here, whereas the other tests call signInAndStartUp, so the link
    // arrives before the app's start-up.
    startSession(backend);
    Intent link = link("https://app.ixlevio.com/yes_wallet?wallet_passbook=2")
        .setClassName(RuntimeEnvironment.getApplication(), "com.ixlevio.dashboard.activity.DashboardActivity");
    Activity host = Robolectric.buildActivity(DashboardActivity.class, link).setup().get();
    settle();

    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals("com.ixlevio.splash.SplashActivity", started.getComponent().getClassName());
    // A null next intent shows that the splash is the only screen started.
    assertEquals("the splash opens the link's screen once the app is started", null, shadowOf(host).getNextStartedActivity());
  }

  @Test
  public void aPaymentLinkWithoutAQueryOpensTheWallet() {
    signInAndStartUp();
    Intent link = link("https://app.ixlevio.com/yes_wallet")
        .setClassName(RuntimeEnvironment.getApplication(), "com.ixlevio.dashboard.activity.DashboardActivity");
    Activity router = Robolectric.buildActivity(DashboardActivity.class, link).setup().get();
    settle();
    Intent started = shadowOf(router).getNextStartedActivity();
    assertTrue(started.getBooleanExtra("afterPayment", false));
    // The intent the first DashboardActivity started is used to build a second one, whose
    // currentTag shows which tab it opened.
    DashboardActivity host = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
    settle();
    assertEquals("wallet_passbook", host.currentTag);
  }
}
