/*
 * Exercises spending limits on tags held by the test backend through two routes:
 * LimitViewModel.submitLimit for creation, and LimitingTaltazoApiService for details, deactivation
 * and reapplication. Results come back as LimitEvent objects on the event bus, gathered by
 * onLimit. Each step then asserts on the newest event through last(), and on the limit stored for
 * the tag in the backend.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.di3.ComponentFactory;
import app.taltazo.inject.form.CreateLimitModel;
import app.taltazo.inject.form.LimitDetailsResponse;
import app.taltazo.inject.form.LimitEvent;
import app.taltazo.inject.form.LimitViewModel;
import app.taltazo.inject.form.LimitingTaltazoApiService;

import backend.WalletData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import support.AppTest;
import support.Subscribed;

/** Spending limits of a TaltaZo: create one, view it with its transactions, deactivate, reapply. */
public class SpendingLimitTest extends AppTest {

  private final List<LimitEvent> received = new ArrayList<>();
  private LimitingTaltazoApiService service;

  @Subscribe
  public void onLimit(LimitEvent event) {
    received.add(event);
  }

  @Rule
  public final Subscribed bus = new Subscribed(this);

  @Before
  public void setUp() {
    service = ComponentFactory.getInstance().getComponent().limitingTaltazoApiService();
  }

  private LimitEvent last() {
    // Fails the test if no LimitEvent has arrived, then returns the newest one.
    assertEquals(false, received.isEmpty());
    return received.get(received.size() - 1);
  }

  @Test
  public void createNewLimit() {
    // Tag 502's limit is cleared first so the limit read afterwards can only be the one this form
    // created.
    backend.data.wallet.tags.get("502").limit = null;
    LimitViewModel form = new LimitViewModel(2500f, "Highway trips");
    // setAmountInput is given the tag id "502", and the new limit is then found on that tag in the
    // backend.
    form.setAmountInput("502");
    form.submitLimit();
    settle();
    assertEquals(LimitEvent.Companion.getCreateLimitSuccess(), last().getMessage());
    WalletData.Limit limit = backend.data.wallet.tags.get("502").limit;
    assertEquals("Highway trips", limit.name);
    assertEquals(2500f, limit.amount, 0.01f);
  }

  @Test
  public void createWithoutTaltazoSendsNothing() {
    LimitViewModel form = new LimitViewModel(2500f, "Highway trips");
    // With an empty value no request is sent, so not even a failure event arrives.
    form.setAmountInput("");
    form.submitLimit();
    settle();
    assertEquals(true, received.isEmpty());
  }

  @Test
  public void viewDeactivateAndReapplyLimit() {
    // For these arguments the details response carries five transactions and the name stored on
    // tag 501's limit.
    service.getLimitDetails("501", 1, 5);
    settle();
    assertEquals(LimitEvent.Companion.getLimitDetailSuccess(), last().getMessage());
    LimitDetailsResponse details = (LimitDetailsResponse) last().getObject();
    String name = backend.data.wallet.tags.get("501").limit.name;
    assertEquals(name, details.getName());
    assertEquals(5, details.getTransactions().size());

    service.deactivateLimit("501");
    settle();
    assertEquals(LimitEvent.Companion.getDeactivateLimitSuccess(), last().getMessage());
    // Deactivation stamps deactivated_at on the backend's stored limit.
    assertNotNull(backend.data.wallet.tags.get("501").limit.deactivated_at);

    // An inactive limit cannot be deactivated twice: the server refuses, with its reason.
    Long deactivatedAt = backend.data.wallet.tags.get("501").limit.deactivated_at;
    service.deactivateLimit("501");
    settle();
    assertEquals(LimitEvent.Companion.getDeactivateLimitFailure(), last().getMessage());
    assertEquals("Active limit not found", last().getObject());
    // The refused second call leaves the earlier timestamp untouched.
    assertEquals(deactivatedAt, backend.data.wallet.tags.get("501").limit.deactivated_at);

    // Reapplied with amount 3000 and a null name: the stored limit keeps its earlier name and gets
    // limit_type 0.
    service.reapplyLimit("501", new CreateLimitModel(3000f, null));
    settle();
    assertEquals(LimitEvent.Companion.getReapplyLimitSuccess(), last().getMessage());
    WalletData.Limit limit = backend.data.wallet.tags.get("501").limit;
    assertEquals(0, limit.limit_type);
    assertEquals(3000f, limit.amount, 0.01f);
    assertEquals(name, limit.name);
  }

  @Test
  public void limitDetailsWithoutNetworkFail() {
    // With the backend stopped, the details request posts the failure key instead of the success
    // key.
    backend.stop();
    service.getLimitDetails("501", 1, 5);
    settle();
    assertEquals(LimitEvent.Companion.getLimitDetailFailure(), last().getMessage());
  }
}
