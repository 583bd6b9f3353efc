/*
 * Exercises the add-money flow across screens against the fake backend. LoadMoneyRequestFragment
 * is added to a plain caller to show a wallet balance and take an amount, and the navigator's
 * startAddMoney opens SelectPaymentModeFragment in a DashboardActivity. Picking a method leads
 * either to a UPI app result or to a WebView gateway page. Both branches end in
 * CheckPaymentLoadingFragment, which checksUntilPaid drives by advancing the main looper in 3 s
 * steps while the test flips the backend's payment to paid. The last tests check that the amount
 * field comes back after a payment notification and that a paid load is added to the balance.
 */
package com.ixlevio.dashboard.moneyrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.ActivityNavigator;
import backend.DashboardData;

import com.ixlevio.R;
import com.ixlevio.dashboard.activity.DashboardActivity;
import com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment;
import com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestFragment;
import com.ixlevio.dashboard.moneyrequest.fragment.SelectPaymentModeFragment;
import com.ixlevio.notification.NotificationEvent;
import com.ixlevio.webview.WebViewActivity;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import support.AppTest;

/** The add-money screen: the wallet's balance and bank details, and an amount sent on to the choice of payment method. */
public class AddMoneyScreenTest extends AppTest {

  @Before
  public void signInAndStart() {
    signInAndStartUp();
  }

  /** The Yes wallet's add-money screen, opened from the dashboard. */
  private LoadMoneyRequestFragment addMoneyScreen(AppCompatActivity host) {
    // Wallet index 2 is the one whose balance the tests set. commitNow attaches the fragment to
    // the activity's content view before settle runs.
    LoadMoneyRequestFragment page = LoadMoneyRequestFragment.Companion.newInstance("Dashboard", 2, null);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    settle();
    return page;
  }

  private static String balance(LoadMoneyRequestFragment page) {
    // Commas are removed so that digit grouping such as 1,750 cannot break the contains checks on
    // the plain number.
    return ((TextView) page.requireView().findViewById(R.id.accountBalanceValueTv)).getText().toString().replace(",", "");
  }

  @Test
  public void addMoneyScreenSendsTheAmountOn() {
    backend.data.wallet.wallets.get(2).balance = 1750;
    AppCompatActivity host = caller();
    LoadMoneyRequestFragment page = addMoneyScreen(host);
    assertTrue("balance shown: " + balance(page), balance(page).contains("1750"));

    ((TextView) page.requireView().findViewById(R.id.amoutEt)).setText(host.getString(R.string.rupee) + "2500");
    page.requireView().findViewById(R.id.proceedMoneyButton).performClick();
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals("com.ixlevio.dashboard.activity.DashboardActivity", started.getComponent().getClassName());
    // The fragment the host should show is named by an extra whose key and value are both
    // SELECT_PAYMENT_MODE_FRAGMENT.
    assertEquals("SELECT_PAYMENT_MODE_FRAGMENT", started.getStringExtra("SELECT_PAYMENT_MODE_FRAGMENT"));
    assertEquals(2500L, started.getLongExtra("data_amount", 0));
    assertEquals(backend.data.dashboard.upiAddress, started.getStringExtra("KEY_UPI_ADDRESS"));
  }

  private AppCompatActivity caller() {
    // Each call builds a fresh themed activity, so intents started in one flow never show up in
    // another flow's getNextStartedActivity.
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    return controller.setup().get();
  }

  private DashboardActivity host(Intent started) {
    assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
    DashboardActivity host = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
    settle();
    return host;
  }

  private static Fragment shown(DashboardActivity host) {
    return host.getSupportFragmentManager().findFragmentByTag(host.currentTag);
  }

  /** The payment-method choice for the amount, with the method of this row picked and "add money" tapped. */
  private DashboardActivity payWith(long amount, int row) {
    AppCompatActivity caller = caller();
    new ActivityNavigator().startAddMoney(caller, amount, backend.data.dashboard.upiAddress);
    DashboardActivity choice = host(shadowOf(caller).getNextStartedActivity());
    assertTrue(shown(choice) instanceof SelectPaymentModeFragment);
    View page = shown(choice).requireView();
    // For an amount of 2000 the label reads Amount: ₹2000 + transaction fee; the fee itself is not
    // part of this text.
    assertEquals("Amount: ₹" + amount + " + transaction fee", ((TextView) page.findViewById(R.id.txnFeeValueTv)).getText().toString());
    RecyclerView methods = page.findViewById(R.id.paymentModeRv);
    // The list is laid out at 1080 by 1920 so its method rows exist as children and can be clicked
    // by position. In the tests below, row 0 leads to the UPI app and row 1 to the gateway page.
    methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    methods.layout(0, 0, 1080, 1920);
    assertEquals("the backend's methods for the amount", 3, methods.getChildCount());
    methods.getChildAt(row).performClick();
    page.findViewById(R.id.addMoneyButton).performClick();
    return choice;
  }

  /** The status check keeps asking every 3 s while the payment is unpaid, and follows the backend's link once it is paid. */
  private void checksUntilPaid(DashboardActivity status, DashboardData.Payment payment) {
    assertTrue(shown(status) instanceof CheckPaymentLoadingFragment);
    // The poll counter is read before the looper advances, so exactly one more request is expected
    // for the single 3 s step.
    int polls = payment.polls;
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    settle();
    assertEquals("unpaid: asked again", polls + 1, payment.polls);
    assertTrue(!status.isFinishing());

    backend.data.dashboard.markPaid(payment.txnId);
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    settle();
    assertTrue(status.isFinishing());
    Intent next = shadowOf(status).getNextStartedActivity();
    assertTrue(next.getDataString(), next.getDataString().contains("/yes_wallet?wallet_passbook=2&txn_id=" + payment.txnId));
    // status=3 is the status the backend reports for a paid payment, the same value AddMoneyTest
    // asserts on the check response.
    assertTrue(next.getDataString().contains("status=3"));
  }

  @Test
  public void upiPaymentIsCheckedUntilItIsPaid() {
    DashboardActivity choice = payWith(2000, 0);
    ShadowActivity.IntentForResult upi = shadowOf(choice).getNextStartedActivityForResult();
    assertEquals(SelectPaymentModeFragment.UPI_REQUESTCODE, upi.requestCode);
    // The payment intent travels inside the started intent as EXTRA_INTENT; its URI carries the
    // payee in pa and the amount in am.
    Intent pay = upi.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(backend.data.dashboard.upiAddress, pay.getData().getQueryParameter("pa"));
    assertEquals("2000", pay.getData().getQueryParameter("am"));

    // the UPI app answers (this one ends with "&"); the app checks the payment under its approval reference
    shadowOf(choice).receiveResult(upi.intent, Activity.RESULT_OK,
        new Intent().putExtra("response", "txnId=U1&responseCode=00&Status=SUBMITTED&txnRef=R1&ApprovalRefNo=APR9&"));
    DashboardActivity status = host(shadowOf(choice).getNextStartedActivity());
    // The backend's payment is found by matching uniqueId with the ApprovalRefNo sent in the
    // response, because the test does not know its key in the map. The loop keeps the last match,
    // and if none matches, payment stays null and the next assertion fails.
    DashboardData.Payment payment = null;
    for (DashboardData.Payment each : backend.data.dashboard.payments.values()) {
      if ("APR9".equals(each.uniqueId)) {
        payment = each;
      }
    }
    assertEquals("the backend holds the UPI payment, unpaid", 0, payment.status);
    assertEquals(2000.0, payment.amount, 0.001);
    checksUntilPaid(status, payment);
  }

  @Test
  public void gatewayPaymentIsCheckedUntilItIsPaid() throws Exception {
    DashboardActivity choice = payWith(1200, 1);
    Intent gateway = shadowOf(choice).getNextStartedActivity();
    String url = gateway.getStringExtra("url");
    WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, gateway).setup().get();
    settle();
    android.webkit.WebView web = page.findViewById(R.id.web_tnc);
    // The gateway URL ends in the payment's txnId, and the same id keys the backend's payments
    // map.
    String txnId = android.net.Uri.parse(url).getLastPathSegment();
    DashboardData.Payment payment = backend.data.dashboard.payments.get(txnId);
    assertEquals("the gateway page of the backend's payment " + url, 1200.0, payment.amount, 0.001);
    assertEquals(System.getProperty("base_url") + "pay-gateway/pay/" + txnId, url);
    String gatewayPage = fetchPage(url);
    assertTrue(gatewayPage, gatewayPage.contains("Status: unpaid"));

    // the gateway redirects to its status page: the app's status check opens on the payment
    String done = gatewayPage.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1");
    assertEquals(System.getProperty("pg_status_url") + "?order_id=" + txnId, done);
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, done));
    settle();
    DashboardActivity status = host(shadowOf(page).getNextStartedActivity());
    // Opening the status screen has already made one status request, so polls is 1 before
    // checksUntilPaid starts counting.
    assertEquals(1, payment.polls);
    checksUntilPaid(status, payment);
  }

  @Test
  public void paymentNotificationBringsBackTheAmountField() {
    DashboardActivity choice = payWith(1200, 1);
    // Only the gateway URL is used and the WebView is never opened, so the payment stays pending
    // until the backend is changed directly.
    String txnId = android.net.Uri.parse(shadowOf(choice).getNextStartedActivity().getStringExtra("url")).getLastPathSegment();
    View page = addMoneyScreen(caller()).requireView();
    // While the 1200 payment is pending, the add-money screen hides its proceed button.
    assertEquals("a payment is pending", View.GONE, page.findViewById(R.id.proceedMoneyButton).getVisibility());

    backend.data.dashboard.markPaid(txnId);
    // The notification is posted only after the backend change, so the screen sees the payment
    // settled and shows the amount entry again.
    EventBus.getDefault().post(new NotificationEvent(NotificationEvent.NOTIFICATION_PG_RECEIVED));
    settle();
    assertEquals(View.VISIBLE, page.findViewById(R.id.enterAmountLayout).getVisibility());
    assertEquals(View.VISIBLE, page.findViewById(R.id.proceedMoneyButton).getVisibility());
  }

  @Test
  public void paidLoadIsInTheWalletsBalance() {
    backend.data.wallet.wallets.get(2).balance = 1750;
    DashboardActivity choice = payWith(1200, 1);
    String txnId = android.net.Uri.parse(shadowOf(choice).getNextStartedActivity().getStringExtra("url")).getLastPathSegment();
    backend.data.dashboard.markPaid(txnId);

    LoadMoneyRequestFragment page = addMoneyScreen(caller());
    // The shown balance is 1750 plus the paid 1200, which gives 2950.
    assertTrue("balance shown: " + balance(page), balance(page).contains("2950"));
  }
}
