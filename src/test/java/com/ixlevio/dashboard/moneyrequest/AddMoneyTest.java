/*
 * Calls the add-money view models and PaymentHttpService directly, without any screen. Their
 * results arrive as FormattedException events on the EventBus, which this test collects in
 * received through its Subscribed rule; only the fee data is read from the view model's LiveData
 * instead. Between calls the fake backend's dashboard data is changed with markPaid or markFailed,
 * which moves a payment from pending to paid or failed. Each response is then looked up by its
 * event message.
 */
package com.ixlevio.dashboard.moneyrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.core.money.topup.api.PaymentHttpService;
import app.di3.ComponentFactory;
import app.wallet.error.FormattedException;

import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.LoadMoneyRequestViewModel;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusBody;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.SelectPaymentModeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;

import support.AppTest;
import support.Subscribed;

/**
 * Adding money to the wallet through the payment gateway: its preferences and limits, the
 * methods with their fees, and the status polling — unpaid until the gateway (here the test)
 * settles the payment.
 */
public class AddMoneyTest extends AppTest {

  /**
   * Holds events in arrival order and is never cleared within a test, so earlier responses with
   * the same message are still present.
   */
  private final List<FormattedException> received = new ArrayList<>();

  @Subscribe
  public void on(FormattedException event) {
    received.add(event);
  }

  @Rule
  public final Subscribed bus = new Subscribed(this);

  /**
   * Scans from the end and returns the newest event with this message; if none arrived, it throws
   * an AssertionError naming the message and the event count.
   */
  private FormattedException last(String message) {
    for (int i = received.size() - 1; i >= 0; i--) {
      if (received.get(i).getMessage().equals(message)) {
        return received.get(i);
      }
    }
    throw new AssertionError("no " + message + " in " + received.size() + " events");
  }

  @Test
  public void addMoneyPgPreferences() {
    backend.data.wallet.wallets.get(2).balance = 1500;
    new LoadMoneyRequestViewModel().getPgPreferences();
    settle();
    PgResponseNew prefs = (PgResponseNew) last("YES_WALLET_PG_PREF_SUCCESS").getObject();
    assertEquals(1, (int) prefs.getPgStatus());
    // The preferences report the 1500 balance set on wallet 2 above.
    assertEquals(1500.0, prefs.getYapAccountBalance(), 0.001);
    assertEquals("fleet.asha@yesbank", prefs.getAccountDetails().get(0).getContent().getUpiAddress());
    assertEquals("YESB0000001", prefs.getAccountDetails().get(1).getContent().getIfscCode());
    assertEquals(100000.0, prefs.getPgTransferrableAmount(), 0.001);
    assertFalse(prefs.getLastTxnDetails().getProcessing());
  }

  @Test
  public void addMoneyPaymentMethodsAndStatus() {
    SelectPaymentModeViewModel model = new SelectPaymentModeViewModel();
    model.getConvenienceFeeData(2000L);
    settle();
    ConvenienceFeeResponse fees = model.getConvenienceFeeLiveData().getValue();
    assertNotNull(fees);
    assertEquals(3, fees.getPaymentMethods().getEnabled().getMethods().size());
    assertEquals(40.0, fees.getPaymentMethods().getEnabled().getMethods().get(2).getFeeAmount(), 0.001);
    // The transaction id is the text after the last slash of the request URL; without a slash,
    // lastIndexOf gives -1 and the whole URL is taken.
    String txnId = fees.getRequestUrl().substring(fees.getRequestUrl().lastIndexOf('/') + 1);

    // the gateway has not been paid: the status screen keeps asking
    PaymentHttpService payments = new PaymentHttpService(ComponentFactory.getInstance().getComponent().httpApiService());
    payments.checkTransactionStatus(txnId);
    settle();
    PgCheckStatusResponse pending = (PgCheckStatusResponse) last("CHECK_PG_STATUS_SUCCESS").getObject();
    assertEquals(0, (int) pending.getStatus());
    assertFalse(pending.getStopHittingApi());

    // while it is pending, the wallet shows a transaction in progress
    new LoadMoneyRequestViewModel().getPgPreferences();
    settle();
    assertTrue(((PgResponseNew) last("YES_WALLET_PG_PREF_SUCCESS").getObject()).getLastTxnDetails().getProcessing());

    backend.data.dashboard.markPaid(txnId);
    payments.checkTransactionStatus(txnId);
    settle();
    PgCheckStatusResponse paid = (PgCheckStatusResponse) last("CHECK_PG_STATUS_SUCCESS").getObject();
    assertEquals(3, (int) paid.getStatus());
    assertTrue(paid.getStopHittingApi());
    assertTrue(paid.getDeepLink().contains("/yes_wallet?wallet_passbook=2&txn_id=" + txnId));

    // what was paid counts against today's limit
    new LoadMoneyRequestViewModel().getPgPreferences();
    settle();
    // The transferable amount falls from 100000 by the 2000 just paid, leaving 98000.
    assertEquals(98000.0, ((PgResponseNew) last("YES_WALLET_PG_PREF_SUCCESS").getObject()).getPgTransferrableAmount(), 0.001);
  }

  @Test
  public void addMoneyLimitsAndErrors() {
    SelectPaymentModeViewModel model = new SelectPaymentModeViewModel();
    // 60000 is above the 50000 maximum the backend reports, so no method is enabled and the
    // disabled group carries error code 1 with that amount.
    model.getConvenienceFeeData(60000L);
    settle();
    ConvenienceFeeResponse fees = model.getConvenienceFeeLiveData().getValue();
    assertEquals(0, fees.getPaymentMethods().getEnabled().getMethods().size());
    assertEquals(1, (int) fees.getPaymentMethods().getDisabled().getErrorCode());
    assertEquals(50000, (int) fees.getPaymentMethods().getDisabled().getAmount());

    PaymentHttpService payments = new PaymentHttpService(ComponentFactory.getInstance().getComponent().httpApiService());
    // An id the backend does not know yields the failed event instead of a success.
    payments.checkTransactionStatus("TXN404");
    settle();
    assertNotNull(last("CHECK_PG_STATUS_FAILED").getObject());

    // a UPI payment is checked by the id the app gave it, and fails when the gateway says so
    payments.checkUpiStatus("UPI-1", new PgCheckStatusBody(700, "Status=SUCCESS&txnRef=77"));
    settle();
    PgCheckStatusResponse upi = (PgCheckStatusResponse) last("CHECK_PG_UPI_STATUS_SUCCESS").getObject();
    assertEquals(0, (int) upi.getStatus());
    // The backend's own txnId is read from the first response because the test only knows the
    // app's id UPI-1; after markFailed, the same request reports status 6.
    backend.data.dashboard.markFailed(upi.getTxnId());
    payments.checkUpiStatus("UPI-1", new PgCheckStatusBody(700, "Status=SUCCESS&txnRef=77"));
    settle();
    assertEquals(6, (int) ((PgCheckStatusResponse) last("CHECK_PG_UPI_STATUS_SUCCESS").getObject()).getStatus());
  }
}
