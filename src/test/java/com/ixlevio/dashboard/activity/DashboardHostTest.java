/*
 * Drives DashboardActivity the way other screens reach it. Each test calls an ActivityNavigator
 * method from a plain themed AppCompatActivity, takes the intent that caller started, and builds a
 * DashboardActivity from it. The helpers opened, shown and texts find the fragment stored under
 * the host's currentTag and gather its visible text after a forced layout, so that assertions can
 * be checked against the fake backend's data. Several tests go on by clicking views, answering a
 * dialog, posting an EventBus event or advancing the main looper. They then check the backend's
 * state, whether the host is finishing, and the next intent it started.
 */
package com.ixlevio.dashboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.DeeplinkRouter;
import app.driver.inject.form.DriversFragment;
import app.error2.AppError;
import app.taltazo.inject.form.ActiveLimitFragment;
import app.taltazo.inject.form.LimitingTaltazoDescription;
import backend.BuyTaltazoData;
import backend.WalletData;
import com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment;
import com.ixlevio.notification.model.NotificationItemConfig;
import com.ixlevio.webview.WebViewActivity;
import app.provider.ActivityNavigator;
import app.wallet.model.TimeframeReport;
import app.wallet.passbook.WalletPassbookFragment;
import com.google.gson.Gson;
import com.ixlevio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import support.AppTest;

/** The dashboard host opened through the navigator shows the tab the navigator asked for. */
public class DashboardHostTest extends AppTest {

  private AppCompatActivity caller;

  @Before
  public void signInAndStart() {
    // The session is set up before the caller exists, so everything the caller starts runs signed
    // in.
    signInAndStartUp();
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    // The theme is set on the unstarted activity because setup creates its views, and those views
    // need the theme in place first.
    controller.get().setTheme(R.style.AppTheme);
    caller = controller.setup().get();
  }

  /** The screen the caller started, created from the intent the navigator sent. */
  private DashboardActivity opened() {
    // getNextStartedActivity consumes the intent, so each call reads the next screen the caller
    // started; if nothing new was started it returns null and the next line fails.
    Intent started = shadowOf(caller).getNextStartedActivity();
    assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
    DashboardActivity host = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
    settle();
    return host;
  }

  /**
   * Returns the fragment registered under the tag the host keeps in currentTag, or null if no
   * fragment carries that tag.
   */
  private static Fragment shown(DashboardActivity host) {
    return host.getSupportFragmentManager().findFragmentByTag(host.currentTag);
  }

  static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    // Measuring and laying out at a fixed 1080 by 4000 pixels first makes lists such as
    // RecyclerView create their row views, which exist as children only after layout; texts come
    // back in depth-first order.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 4000);
    collect(view, out);
    return out;
  }

  /**
   * Walks the whole tree depth-first, even below hidden groups, but adds a TextView's text only
   * when isShown holds, which also requires every ancestor to be visible.
   */
  private static void collect(View view, List<String> out) {
    if (view instanceof TextView && view.isShown()) {
      out.add(String.valueOf(((TextView) view).getText()));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  @Test
  public void manageDriversOpensTheDriversList() {
    new ActivityNavigator().openDriverPage(caller);
    DashboardActivity host = opened();
    assertEquals("driver_fragment", host.currentTag);
    Fragment tab = shown(host);
    assertTrue(tab instanceof DriversFragment);
    List<String> texts = texts(tab.requireView());
    assertTrue("the backend's driver is listed in " + texts, texts.contains("Ravi Kumar"));
  }

  @Test
  public void editDriverFromTheDriversCardSavesTheChange() {
    new ActivityNavigator().openDriverPage(caller);
    DashboardActivity list = opened();
    View page = shown(list).requireView();
    // texts is called here only for its layout, so the drivers card gets bound before its edit
    // view is clicked.
    texts(page);
    settle();
    // the first driver is shown on the card; its edit action opens the form on that driver
    page.findViewById(R.id.edit_detail_layout).performClick();
    // The edit action starts a new DashboardActivity instead of switching tabs, so the form host
    // is built from the intent the list host started.
    Intent started = shadowOf(list).getNextStartedActivity();
    DashboardActivity form = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
    settle();
    assertEquals("driver_edit_fragment", form.currentTag);
    assertEquals(form.getString(R.string.edit_driver), String.valueOf(form.getSupportActionBar().getTitle()));
    View fields = shown(form).requireView();
    TextView name = fields.findViewById(R.id.name_text);
    assertEquals("Ravi Kumar", name.getText().toString());
    name.setText("Ravi K Sharma");
    fields.findViewById(R.id.submit_button).performClick();
    settle();
    // The edit must change the backend's first driver in place: its name changes while the count
    // stays at one.
    assertEquals("the backend's driver is updated", "Ravi K Sharma", backend.data.documents.drivers.get(0).name);
    assertEquals("and no driver added", 1, backend.data.documents.drivers.size());
    assertTrue(form.isFinishing());
  }

  @Test
  public void walletPassbookTabShowsTheWalletsTransactions() {
    // The 0 passed here is the same index the notification link below carries as
    // wallet_passbook=0, and both tests expect the fuel wallet's rows.
    new ActivityNavigator().openPassbook(caller, 0);
    DashboardActivity host = opened();
    assertEquals("wallet_passbook", host.currentTag);
    Fragment tab = shown(host);
    assertTrue(tab instanceof WalletPassbookFragment);
    List<String> texts = texts(tab.requireView());
    assertTrue("a passbook row of the fuel wallet in " + texts, texts.stream().anyMatch(t -> t.contains("FW2000")));
    assertTrue("its amount in " + texts, texts.contains("₹500"));
  }

  @Test
  public void activeLimitScreenShowsTheLimitAndDeactivatesIt() {
    WalletData.Limit limit = backend.data.wallet.tags.get("501").limit;
    // The screen's description is built from the backend's own limit for tag 501, so the name
    // shown can be compared with that same data.
    new ActivityNavigator().openActiveLimit(caller, new LimitingTaltazoDescription(limit.name, limit.amount,
        limit.amount_spent, limit.active_since, null, null, limit.limit_type), "501", 0);
    DashboardActivity host = opened();
    Fragment tab = shown(host);
    assertTrue(tab instanceof ActiveLimitFragment);
    assertEquals(host.getString(R.string.active_limit), String.valueOf(host.getSupportActionBar().getTitle()));
    View page = tab.requireView();
    assertEquals("Monthly tolls", ((TextView) page.findViewById(R.id.limitNameTv)).getText().toString());
    assertTrue(((TextView) page.findViewById(R.id.activeSinceTv)).getText().toString().startsWith("November 3, 2023"));
    assertEquals("the first page of the tag's transactions", 10,
        ((RecyclerView) page.findViewById(R.id.limitTransactionsRv)).getAdapter().getItemCount());

    // Deactivating takes two clicks: tv_confirm shows a dialog in the fragment's child manager,
    // and okTv inside that dialog sends the change. The dialog is looked up only after settle.
    page.findViewById(R.id.tv_confirm).performClick();
    settle();
    DialogFragment confirm = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("CONFIRM_DEACTIVATE_LIMIT_DIALOG");
    confirm.getDialog().findViewById(R.id.okTv).performClick();
    settle();
    assertEquals("the backend's limit is deactivated", 1, backend.data.wallet.tags.get("501").limit.limit_type);
    assertTrue(host.isFinishing());
  }

  @Test
  public void taltazoPaymentStatusCheckWaitsForTheApplicationFee() {
    BuyTaltazoData buy = backend.data.wallet.buy;
    // A pending application is put into the backend's buy data under its vehicle number. Its id 41
    // comes back below as the invoice id and its taltazo_id 777 comes back in the detail link.
    BuyTaltazoData.Application application = new BuyTaltazoData.Application();
    application.id = 41;
    application.vehicle_number = "MH01XY0001";
    application.taltazo_id = "777";
    application.npci_class = buy.npciClass(4);
    buy.applications.put(application.vehicle_number, application);

    // the fee's gateway page, as the TaltaZo form opens the backend's payment link; paid, the
    // gateway redirects to its TaltaZo page with the invoice and the app's fee check opens
    new ActivityNavigator().navigate(caller, System.getProperty("base_url") + "pay-gateway/razorpay/apply_taltazo?application_id=41&amount="
        + application.npci_class.cost_breakup.total,
        caller.getString(R.string.taltazo_payment), null, false);
    Intent gateway = shadowOf(caller).getNextStartedActivity();
    WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, gateway).setup().get();
    settle();
    android.webkit.WebView web = page.findViewById(R.id.web_tnc);
    // The WebView client is called directly to stand for the gateway's redirect. A true result
    // means the app handled the URL itself: it closes the page and starts the fee check with
    // invoice id 41 taken from the query.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
        System.getProperty("pg_apply_taltazo_url") + "?invoice_id=41"));
    settle();
    assertTrue(page.isFinishing());
    Intent started = shadowOf(page).getNextStartedActivity();
    assertEquals("41", started.getStringExtra("taltazoInvoiceId"));
    DashboardActivity host = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
    settle();
    assertTrue(shown(host) instanceof CheckPaymentLoadingFragment);
    // Advancing the main looper by 3 s runs one scheduled status check; with the application still
    // unpaid, the host stays open.
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    settle();
    assertTrue("unpaid: the screen keeps checking", !host.isFinishing());

    // Once the backend marks the application paid, the next 3 s step makes the check finish the
    // host and open the detail page for taltazo 777.
    buy.markPaid("MH01XY0001");
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    settle();
    assertTrue(host.isFinishing());
    Intent next = shadowOf(host).getNextStartedActivity();
    assertEquals("com.ixlevio.detailpages.DetailPageActivity", next.getComponent().getClassName());
    assertTrue(next.getDataString().contains("/taltazo?taltazo_id=777"));
  }

  @Test
  public void notificationLinkIsRoutedToTheWalletPassbook() {
    // a notification's link, as DeepLinkReceiver hands it to the navigator
    new ActivityNavigator().navigateToDeepLink(caller, "https://app.ixlevio.com/yes_wallet?wallet_passbook=0");
    Intent decoded = shadowOf(caller).getNextStartedActivity();
    // The navigator first sends the link back into DashboardActivity with DECODED_LINK set, so two
    // hosts are built: the one that forwards the link and the one that shows the tab.
    assertTrue(decoded.getBooleanExtra(DeeplinkRouter.DECODED_LINK, false));
    DashboardActivity router = Robolectric.buildActivity(DashboardActivity.class, decoded).setup().get();
    // the host hands a wallet link on to the navigator and closes; the navigator opens it on the tab
    assertTrue(router.isFinishing());
    Intent routed = shadowOf(router).getNextStartedActivity();
    DashboardActivity host = Robolectric.buildActivity(DashboardActivity.class, routed).setup().get();
    settle();
    assertEquals("wallet_passbook", host.currentTag);
    assertEquals(host.getString(R.string.fuel_wallet_passbook), String.valueOf(host.getSupportActionBar().getTitle()));
    List<String> texts = texts(shown(host).requireView());
    assertTrue("the fuel wallet's passbook in " + texts, texts.stream().anyMatch(t -> t.contains("FW2000")));
  }

  @Test
  public void notificationButtonOpensTheReportItsSubtypeNames() {
    new ActivityNavigator().openDriverPage(caller);
    DashboardActivity host = opened();
    NotificationItemConfig config = new NotificationItemConfig();
    config.setSubtype("speed");
    config.setButtontype("view_report");
    config.setEntityId(7L);
    // The host handles this AppError synchronously, since the started activity is read without
    // settle. Subtype speed with button view_report selects SubReportActivity, and entity id 7
    // travels as the speed_report extra.
    EventBus.getDefault().post(new AppError("open_notification_navigations", config) {});
    Intent report = shadowOf(host).getNextStartedActivity();
    assertEquals("com.ixlevio.reports.activity.SubReportActivity", report.getComponent().getClassName());
    assertEquals(7L, report.getLongExtra("speed_report", 0));
  }

  @Test
  public void assetLocatorTabShowsItsTitle() {
    new ActivityNavigator().openPrisaVel(caller);
    DashboardActivity host = opened();
    assertEquals(host.getString(R.string.nearest_asset_locator), String.valueOf(host.getSupportActionBar().getTitle()));
  }

  @Test
  public void performanceTabShowsTheReportsTitle() {
    // Only the parsed title is checked, and it must show up as the host's action bar title.
    TimeframeReport report = new Gson().fromJson("{\"type\":0,\"title\":\"Mileage\",\"unit\":\"km/l\",\"timeframe\":\"last_7_days\"}", TimeframeReport.class);
    new ActivityNavigator().openDashboardPrefDetail(caller, report);
    DashboardActivity host = opened();
    assertEquals("Mileage", String.valueOf(host.getSupportActionBar().getTitle()));
  }
}
