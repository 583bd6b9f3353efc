/*
 * Covers the offline load-money request through the screen and through WalletRepository, with the
 * fake backend's dashboard data recording each request. The screen test opens the request page
 * from the navigator in a DashboardActivity and fills the form. It posts a date through the
 * EventBus as the picker would, then follows view_more_link to the listing in the same host. The
 * other tests call the repository directly and read the outcome from the newest FormattedException
 * collected from the bus.
 */
package com.ixlevio.dashboard.moneyrequest;

import static org.junit.Assert.assertEquals;
import static support.TestViews.layout;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.TimeRange2;
import app.di3.ComponentFactory;
import app.provider.ActivityNavigator;
import app.report.daterange.DateRangeItem;
import app.report.daterange.KeyValueEvent;
import backend.DashboardData;
import com.ixlevio.R;
import com.ixlevio.dashboard.activity.DashboardActivity;
import org.robolectric.Robolectric;
import app.wallet.error.FormattedException;
import app.wallet.repository.WalletRepository;

import com.ixlevio.dashboard.model.FuelTransactionDetails;
import com.ixlevio.dashboard.model.IxlevioDetails;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;

import support.AppTest;
import support.Subscribed;

/** The offline load-money request (bank transfer proof), its listing, and the account to pay to. */
public class LoadMoneyRequestFormTest extends AppTest {

  private final List<FormattedException> received = new ArrayList<>();

  @Subscribe
  public void on(FormattedException event) {
    received.add(event);
  }

  @Rule
  public final Subscribed bus = new Subscribed(this);

  private String lastMessage() {
    // Reads the newest event only; if nothing was received, get throws IndexOutOfBoundsException
    // and the test fails there.
    return received.get(received.size() - 1).getMessage();
  }

  @Test
  public void loadMoneyRequestSentFromTheFuelWalletScreenIsListed() {
    signInAndStartUp();
    AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    new ActivityNavigator().openRequestPage(caller, 0);
    DashboardActivity host = Robolectric.buildActivity(DashboardActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup().get();
    settle();
    assertEquals("load_money_request_page", host.currentTag);
    View page = host.getSupportFragmentManager().findFragmentByTag(host.currentTag).requireView();
    assertEquals("the fuel wallet takes bank transfers", View.VISIBLE, page.findViewById(R.id.top_form_layout).getVisibility());

    ((TextView) page.findViewById(R.id.refrence_number)).setText("UTR778899");
    // A fixed millisecond instant is used as both ends of the picked range, and the request that
    // is sent must carry it unchanged as transactedAt.
    long day = 1_700_000_000_000L;
    // the date picker posts the day picked
    EventBus.getDefault().post(new KeyValueEvent("item_selected_listener", new DateRangeItem(0, null, new TimeRange2<>(day, day), null)));
    ((Spinner) page.findViewById(R.id.mode)).setSelection(2);
    // a 10-digit amount (past int range) is not sent, and the form stays
    ((TextView) page.findViewById(R.id.amount)).setText("3000000000");
    page.findViewById(R.id.single_button).performClick();
    settle();
    // The too-large amount never reaches the backend, so the store stays empty.
    assertEquals(0, backend.data.dashboard.loadRequests.size());
    ((TextView) page.findViewById(R.id.amount)).setText("25000");
    page.findViewById(R.id.single_button).performClick();
    settle();
    assertEquals(1, backend.data.dashboard.loadRequests.size());
    DashboardData.LoadRequest sent = backend.data.dashboard.loadRequests.get(0);
    assertEquals("UTR778899", sent.reference);
    assertEquals(25000.0, sent.amount, 0.001);
    assertEquals(day, sent.transactedAt);
    // Spinner position 2 becomes mode 2 on the request, and the page opened with index 0 sends
    // wallet type 0.
    assertEquals(2, sent.mode);
    assertEquals(0, sent.walletType);
    assertEquals("the form is cleared", "", ((TextView) page.findViewById(R.id.refrence_number)).getText().toString());

    // "view requests" shows the wallet's requests in the same screen
    page.findViewById(R.id.view_more_link).performClick();
    settle();
    assertEquals("load_money_request_listing_page", host.currentTag);
    RecyclerView rows = host.getSupportFragmentManager().findFragmentByTag(host.currentTag).requireView().findViewById(R.id.recycler_view);
    // layout from TestViews makes the RecyclerView create its row views, which getChildAt(0)
    // needs.
    layout(rows, 1920);
    assertEquals(1, rows.getAdapter().getItemCount());
    assertEquals("UTR778899", ((TextView) rows.getChildAt(0).findViewById(R.id.refrence_number)).getText().toString());
  }

  @Test
  public void loadMoneyRequestFormRules() {
    WalletRepository repository = ComponentFactory.getInstance().getComponent().walletRepository();
    // An empty reference is declined by the backend.
    repository.sendFuelTransactionForm(0, new FuelTransactionDetails("", 500, null, 0));
    settle();
    assertEquals("send_fuel_transaction_form_declined", lastMessage());
    repository.sendFuelTransactionForm(0, new FuelTransactionDetails("UTR1", 500, null, 0));
    settle();
    assertEquals("send_fuel_transaction_form_accepted", lastMessage());
    // the same transfer reported twice is refused
    repository.sendFuelTransactionForm(0, new FuelTransactionDetails("UTR1", 700, null, 1));
    settle();
    assertEquals("send_fuel_transaction_form_declined", lastMessage());
    // Only the accepted request is stored; neither declined one was added.
    assertEquals(1, backend.data.dashboard.loadRequests.size());
  }

  @Test
  public void bankAccountDetailsCard() {
    // The details for wallet 0 come back as the object of the newest event.
    ComponentFactory.getInstance().getComponent().walletRepository().getIxlevioAccountDetail(0);
    settle();
    assertEquals("get_ixlevio_account_detail_received", lastMessage());
    IxlevioDetails details = (IxlevioDetails) received.get(received.size() - 1).getObject();
    assertEquals("001122334455", details.getAccountNumber());
    assertEquals("Yes Bank", details.getBankName());
  }
}
