/*
 * Calls TaltazoHttpApiService methods against the test backend and finds their results among the
 * events posted on the bus. Both DataManagerEvent and TaltazoManagerNotifier are collected into
 * one list, and event(key) returns the first event whose message equals the key. Tests therefore
 * look results up by key, not by arrival order, and a missing key fails with an AssertionError.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.di3.ComponentFactory;
import app.error2.AppError;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier;
import com.ixlevio.taltazo.TaltazoHttpApiService;
import com.ixlevio.taltazo.model.TaltaZo;
import com.ixlevio.taltazo.model.TaltazoBulkResponse;
import com.ixlevio.wallet.model.NewPassbookData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import support.AppTest;
import support.Subscribed;

/** The TaltaZo service layer: batch fetch, block/unblock, transactions and bulk requests. */
public class TaltazoServiceTest extends AppTest {

  /**
   * Holds both subscribed event types in arrival order, typed as their common AppError.
   */
  private final List<AppError> received = new ArrayList<>();
  private TaltazoHttpApiService service;

  @Subscribe
  public void onData(DataManagerEvent event) {
    received.add(event);
  }

  @Subscribe
  public void onTaltazo(TaltazoManagerNotifier event) {
    received.add(event);
  }

  @Rule
  public final Subscribed bus = new Subscribed(this);

  @Before
  public void setUp() {
    service = ComponentFactory.getInstance().getComponent().taltazoHttpApiService();
  }

  private AppError event(String key) {
    for (AppError event : received) {
      if (key.equals(event.getMessage())) {
        return event;
      }
    }
    // With no match, the error names the wanted key and how many events did arrive.
    throw new AssertionError("no " + key + " among " + received.size() + " events");
  }

  @Test
  @SuppressWarnings("unchecked")
  public void batchFetchReturnsTheAskedTaltazos() {
    // Tags are asked for as "502" then "501"; the first returned carries vehicle number
    // MH14CD5678.
    service.getTaltazoAllItemList(Arrays.asList("502", "501"));
    settle();
    List<TaltaZo> tags = (List<TaltaZo>) event("data_taltazo_batch_updated_success").getObject();
    assertEquals(2, tags.size());
    assertEquals("MH14CD5678", tags.get(0).getVehicleNumber());
  }

  @Test
  public void blockThenUnblock() {
    service.blockTaltazo("501");
    settle();
    // event() throws when the key is missing, so this call is itself the check that success was
    // posted.
    event("taltazo_block_success");
    assertTrue(backend.data.wallet.tags.get("501").user_blocked);

    service.unblockTaltazo("501");
    settle();
    event("taltazo_unblock_success");
    assertFalse(backend.data.wallet.tags.get("501").user_blocked);

    backend.stop();
    // After the backend is stopped, the same block request posts the failure key.
    service.blockTaltazo("501");
    settle();
    event("taltazo_block_failure");
  }

  @Test
  @SuppressWarnings("unchecked")
  public void transactionsArePaged() {
    // as the transaction list asks for the rows after the ten it holds
    service.getTaltazoTransactions("501", 10, 20);
    settle();
    List<NewPassbookData> page = (List<NewPassbookData>) event("taltazo_transaction_fetch_success").getObject();
    assertEquals(3, page.size());
  }

  @Test
  public void bulkRequestCreatesPendingTaltazos() {
    service.sendBulkRequest(Arrays.asList("KA01ZZ0001", "KA01ZZ0002"));
    settle();
    TaltazoBulkResponse response = (TaltazoBulkResponse) event("taltazo_bulk_request_success").getObject();
    assertTrue(response.getSuccess());
    // The response reports success and lists one success entry per vehicle number sent.
    assertEquals(2, response.getMessage().getSuccess().size());
    assertEquals(Arrays.asList("KA01ZZ0001", "KA01ZZ0002"), backend.data.wallet.bulkRequests);

    backend.stop();
    service.sendBulkRequest(Arrays.asList("KA01ZZ0003"));
    settle();
    event("taltazo_bulk_request_failure");
  }
}
