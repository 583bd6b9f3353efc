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
    AddMoneySuccessResponse response =
        new AddMoneySuccessResponse(750.0, new ArrayList<>(), "GET", "https://pg.example/pay/42");
    assertTrue(PaymentResponseChecker.INSTANCE.isValidAddMoneySuccess(response));
    ConvenienceFeeDialog dialog = new ConvenienceFeeDialog(response);
    dialog.show(activity.getSupportFragmentManager(), "fee");
    settle();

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
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ixlevio.example/pg?amount=ten&status=1"));
    assertNull(PaymentResponseChecker.INSTANCE.parseCheckStatusIntent(intent));
    assertFalse(PaymentResponseChecker.INSTANCE.isValidAddMoneySuccess(new AddMoneySuccessResponse(750.0, null, "GET", null)));
  }
}
