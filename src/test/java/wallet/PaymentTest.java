/*
 * Checks the payment flow: PaymentResponseChecker validating and parsing gateway responses,
 * ConvenienceFeeDialog and ActivityNavigator opening the WebViewActivity gateway page, that page's
 * handling of its status redirect, and a failed-payment link routed through DashboardActivity to a
 * transaction-status tray. Screens are checked by reading the intents Robolectric records as
 * started, comparing component class and extras. Where a test needs the next screen, it builds
 * that activity from the recorded intent and continues from there.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.money.ConvenienceFeeDialog;
import app.money.PaymentResponseChecker;
import com.ixlevio.R;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.AddMoneySuccessResponse;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import support.AppTest;

/** Paying: the convenience-fee popup opens the gateway page; gateway responses are checked and parsed. */
public class PaymentTest extends AppTest {

  @Test
  public void feePopupOpensTheGateway() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // A valid add-money response here has an amount, an empty list, a method and a URL;
    // malformedRedirectGivesNothing shows the same response with a null list and null URL failing
    // validation.
    AddMoneySuccessResponse response =
        new AddMoneySuccessResponse(750.0, new ArrayList<>(), "GET", "https://pg.example/pay/42");
    assertTrue(PaymentResponseChecker.INSTANCE.isValidAddMoneySuccess(response));
    ConvenienceFeeDialog dialog = new ConvenienceFeeDialog(response);
    // Shown on a bare FragmentActivity; settle() lets the dialog's view be created before
    // findViewById is used on it.
    dialog.show(activity.getSupportFragmentManager(), "fee");
    settle();

    // The add-money button starts WebViewActivity with the response's URL and amount as "url" and
    // "amount"; the -1 default makes the amount assertion fail if the extra is absent.
    dialog.getDialog().findViewById(R.id.txn_add_money).performClick();
    settle();
    Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals("com.ixlevio.webview.WebViewActivity", started.getComponent().getClassName());
    assertEquals("https://pg.example/pay/42", started.getStringExtra("url"));
    assertEquals(750.0, started.getDoubleExtra("amount", -1), 0.001);
  }

  @Test
  public void gatewayRedirectIsParsed() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
        "https://ixlevio.example/pg?amount=250.5&status=1&txn_epoch=1700000000&txn_id=TX9"
            + "&pg_support_phone=18001234&from_notification=true&request_id=77"));
    // The query parameters are typed on parsing: amount as a double, status as an Integer,
    // from_notification as a Boolean, and request_id kept as a String.
    PgCheckStatusResponse parsed = PaymentResponseChecker.INSTANCE.parseCheckStatusIntent(intent);
    assertEquals(250.5, parsed.getAmount(), 0.001);
    assertEquals(Integer.valueOf(1), parsed.getStatus());
    assertEquals("TX9", parsed.getTxnId());
    assertEquals(Boolean.TRUE, parsed.isFromNotification());
    assertEquals("77", parsed.getRequestId());
    // A parsed redirect has no deep link, so it does not pass as a full check-status response.
    assertFalse(PaymentResponseChecker.INSTANCE.isValidCheckStatus(parsed));
  }

  @Test
  public void malformedRedirectGivesNothing() {
    // A non-numeric amount makes parseCheckStatusIntent return null rather than a partly filled
    // response.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ixlevio.example/pg?amount=ten&status=1"));
    assertNull(PaymentResponseChecker.INSTANCE.parseCheckStatusIntent(intent));
    assertFalse(PaymentResponseChecker.INSTANCE.isValidAddMoneySuccess(new AddMoneySuccessResponse(750.0, null, "GET", null)));
  }

  @Test
  public void gatewayPageOpensThePaymentStatusOnItsRedirect() {
    // The stored authentication token is what the gateway page later sends as its Authorization
    // header.
    app.prefs.PrefsManager.getDefault().putString("authentication_token", "pg-session");
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // launchPaymentGateway only starts an activity, so the test builds WebViewActivity itself from
    // the recorded intent.
    new app.provider.ActivityNavigator().launchPaymentGateway(activity, "https://pg.example/pay/42", "Add money", 750.0);
    Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
    com.ixlevio.webview.WebViewActivity page =
        Robolectric.buildActivity(com.ixlevio.webview.WebViewActivity.class, started).setup().get();
    settle();
    android.webkit.WebView web = page.findViewById(R.id.web_tnc);
    org.robolectric.shadows.ShadowWebView shadow = Shadows.shadowOf(web);
    // The page loads the given URL with amount and showMobile=true appended as query parameters;
    // 750.0 is written as amount=750.0.
    assertEquals("https://pg.example/pay/42?amount=750.0&showMobile=true", shadow.getLastLoadedUrl());
    assertEquals("pg-session", shadow.getLastAdditionalHttpHeaders().get("Authorization"));

    // the gateway, done, redirects to its status page: the app's payment-status check opens, the page closes
    assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web,
        System.getProperty("pg_status_url") + "?order_id=ORD42"));
    settle();
    Intent status = Shadows.shadowOf(page).getNextStartedActivity();
    assertEquals("com.ixlevio.dashboard.activity.DashboardActivity", status.getComponent().getClassName());
    // The order_id value is passed on as the transactionId extra to DashboardActivity.
    assertEquals("ORD42", status.getStringExtra("transactionId"));
    assertTrue(page.isFinishing());
  }

  @Test
  public void failedPaymentRedirectShowsTheStatusTrayOnTheYesWallet() {
    // Sign-in and start-up run first so the dashboard can route the link.
    signInAndStartUp();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.ixlevio.com/yes_wallet?wallet_passbook=2"
        + "&txn_id=TX9&amount=250.5&status=6&txn_epoch=1700000000&pg_support_phone=18001234"))
        .setClass(org.robolectric.RuntimeEnvironment.getApplication(), com.ixlevio.dashboard.activity.DashboardActivity.class);
    // This first DashboardActivity only routes: it handles the link by starting another
    // DashboardActivity, which is built below from the intent it started.
    com.ixlevio.dashboard.activity.DashboardActivity router =
        Robolectric.buildActivity(com.ixlevio.dashboard.activity.DashboardActivity.class, link).setup().get();
    settle();
    // the link is routed (the host opens again, marked as after a payment) and shows the wallet's passbook
    com.ixlevio.dashboard.activity.DashboardActivity host = Robolectric.buildActivity(
        com.ixlevio.dashboard.activity.DashboardActivity.class, Shadows.shadowOf(router).getNextStartedActivity()).setup().get();
    settle();
    // The wallet_passbook query parameter selects the passbook fragment, which the host records in
    // currentTag.
    assertEquals("wallet_passbook", host.currentTag);
    androidx.fragment.app.Fragment passbook = host.getSupportFragmentManager().findFragmentByTag(host.currentTag);
    // The status tray is a child fragment of the passbook fragment, added under the tag
    // "transaction_dialog".
    app.money.TransactionStatusFragment tray = (app.money.TransactionStatusFragment)
        passbook.getChildFragmentManager().findFragmentByTag("transaction_dialog");
    assertEquals(host.getString(R.string.transaction_failed),
        tray.transactionStatusBinding.tvTransactionStatus.getText().toString());
    // The link's amount 250.5 is formatted into txn_failed_amt_text as "250.5", and the shown
    // transaction id ends with the txn_id value.
    assertEquals(host.getString(R.string.txn_failed_amt_text, "250.5"),
        tray.transactionStatusBinding.tvPaymentAmount.getText().toString());
    assertTrue(tray.transactionStatusBinding.tvTrasactionId.getText().toString().endsWith("TX9"));

    // Call support starts ACTION_DIAL with data "tel:" followed by the pg_support_phone parameter.
    tray.transactionStatusBinding.btnCallSupport.performClick();
    Intent dial = Shadows.shadowOf(host).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:18001234", dial.getDataString());
  }
}
