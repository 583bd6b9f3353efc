package com.ixlevio.dashboard.moneyrequest;

import static org.junit.Assert.assertEquals;

import app.di3.ComponentFactory;
import app.wallet.error.FormattedException;
import app.wallet.repository.AnalyticsTracker;

import com.ixlevio.dashboard.model.FuelTransactionDetails;
import com.ixlevio.dashboard.model.IxlevioDetails;
import com.ixlevio.dashboard.moneyrequestlist.model.RequesList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.AppTest;

/** The offline load-money request (bank transfer proof), its listing, and the account to pay to. */
public class LoadMoneyRequestFormTest extends AppTest {

  private final List<FormattedException> received = new ArrayList<>();

  @Subscribe
  public void on(FormattedException event) {
    received.add(event);
  }

  @Before
  public void setUp() {
    EventBus.getDefault().register(this);
  }

  @After
  public void tearDown() {
    EventBus.getDefault().unregister(this);
  }

  private String lastMessage() {
    return received.get(received.size() - 1).getMessage();
  }

  @Test
  @SuppressWarnings("unchecked")
  public void loadMoneyRequestForm() {
    AnalyticsTracker repository = ComponentFactory.getInstance().getComponent().walletRepository();
    repository.sendFuelTransactionForm(0, new FuelTransactionDetails("UTR778899", 25000, 1_700_000_000_000L, 2));
    settle();
    assertEquals("send_fuel_transaction_form_accepted", lastMessage());

    repository.fetchLoadMoneyRequests(0);
    settle();
    assertEquals("get_load_money_requests_received", lastMessage());
    List<RequesList> rows = (List<RequesList>) received.get(received.size() - 1).getObject();
    assertEquals(1, rows.size());
    assertEquals("UTR778899", rows.get(0).getRefrenceNUmber());
    assertEquals(RequesList.PENDING, (int) rows.get(0).getStatus());
  }

  @Test
  public void loadMoneyRequestFormRules() {
    AnalyticsTracker repository = ComponentFactory.getInstance().getComponent().walletRepository();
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
    assertEquals(1, backend.data.dashboard.loadRequests.size());
  }

  @Test
  public void bankAccountDetailsCard() {
    ComponentFactory.getInstance().getComponent().walletRepository().getIxlevioAccountDetail(0);
    settle();
    assertEquals("get_ixlevio_account_detail_received", lastMessage());
    IxlevioDetails details = (IxlevioDetails) received.get(received.size() - 1).getObject();
    assertEquals("001122334455", details.getAccountNumber());
    assertEquals("Yes Bank", details.getBankName());
  }
}
