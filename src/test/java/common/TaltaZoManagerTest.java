/*
 * Feeds TaltaZoDataManager through the default EventBus, then reads its per-status counts. A batch
 * of four tags parsed with Gson fills the list. One confirm event then replaces tag t1 with a new
 * status. The test's own subscriber collects the notifier messages the manager posts back. The
 * manager is a shared singleton, so the test unregisters itself and tears the manager down at the
 * end.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlevio.common.manager.data.TaltaZoDataManager;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier;
import com.ixlevio.taltazo.model.TaltaZo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.taltazo.certificate.TaltazoConfirmResponse;
import support.AppTest;

/** The TaltaZo manager keeps the tags it is sent and counts them by status. */
public class TaltaZoManagerTest extends AppTest {

  /**
   * Messages of every TaltazoManagerNotifier posted while this test is registered, in arrival
   * order.
   */
  private final List<String> notices = new ArrayList<>();

  @Subscribe
  public void onNotice(TaltazoManagerNotifier notifier) {
    notices.add(notifier.getMessage());
  }

  @Test
  public void batchAndConfirmUpdatesAreCountedByStatus() {
    TaltaZoDataManager manager = TaltaZoDataManager.getInstance();
    EventBus.getDefault().register(this);
    // Four tags with statuses 1, 3, 11 and 12 each fall into a different bucket, so open, applied,
    // active and rejected each count exactly one.
    List<TaltaZo> tags = new Gson().fromJson(
        "[{\"id\":\"t1\",\"request_status\":1,\"vehicle_id\":1},{\"id\":\"t2\",\"request_status\":3,\"vehicle_id\":2},"
            + "{\"id\":\"t3\",\"request_status\":11,\"vehicle_id\":3},{\"id\":\"t4\",\"request_status\":12,\"vehicle_id\":4}]",
        new TypeToken<List<TaltaZo>>() {}.getType());
    EventBus.getDefault().post(new DataManagerEvent("data_taltazo_batch_updated_success", tags));
    // Runs anything the post left queued on the main looper before the counts are read.
    ShadowLooper.idleMainLooper();

    assertEquals(4, manager.getDataList().size());
    assertEquals(1, manager.getOpenTaltazoCount());
    assertEquals(1, manager.getAppliedTaltazoCount());
    assertEquals(1, manager.getActiveTaltazoCount());
    assertEquals(1, manager.getRejectedTaltazoCount());
    assertTrue(notices.contains("notify_taltazo_batch_updated_success"));

    // Confirming t1 moves it from status 1 to 7: the open count drops to 0, the dispatched count
    // rises to 1, and the dispatched-or-later check turns true.
    TaltaZo confirmed = new Gson().fromJson("{\"id\":\"t1\",\"request_status\":7,\"vehicle_id\":1}", TaltaZo.class);
    EventBus.getDefault().post(new DataManagerEvent("data_single_taltazo_confirm_success",
        new TaltazoConfirmResponse(confirmed)));
    ShadowLooper.idleMainLooper();
    assertEquals(0, manager.getOpenTaltazoCount());
    assertEquals(1, manager.getDispatchedTaltazoCount());
    assertTrue(manager.isAnyTaltazoDispatchedOrLater());
    // The default bus is process-wide, so this instance would keep receiving events from later
    // tests if it stayed registered; the shared manager is also torn down through destroyManager.
    EventBus.getDefault().unregister(this);
    manager.destroyManager();
  }
}
