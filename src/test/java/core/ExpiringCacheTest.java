/*
 * Starts a signed-in app, waits for the driver list, then backdates one driver's expiry and reads
 * that driver by id. The test passes only if a request to the drivers batch path is then recorded
 * with that driver's id. The path is first checked to be absent, so the start-up load cannot
 * satisfy the check.
 */
package core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.core.manager.AppInitialiser;
import app.data.manager.DriverManager;
import backend.StubBackend;
import com.ixlevio.drivers.model.base.DriverModel;
import support.AppTest;

/** Reading a driver whose cached copy has expired fetches it again in a batch. */
public class ExpiringCacheTest extends AppTest {

  @Test
  public void expiredDriverIsRefetched() {
    startSession(backend);
    AppInitialiser.getInstance().softInit();
    assertTrue(CoreTestSupport.waitFor(() -> AppInitialiser.getInstance().isInitialised()));
    DriverManager drivers = DriverManager.getInstance();
    assertTrue("drivers loaded", CoreTestSupport.waitFor(() -> !drivers.getDataList().isEmpty()));
    DriverModel driver = drivers.getDataList().get(0);
    assertFalse(batchRequested());

    // One millisecond in the past already counts as expired; the read by id that follows is what
    // has to notice it.
    driver.setDataExpiryTime(System.currentTimeMillis() - 1);
    drivers.getItemFromId(Long.valueOf(driver.getUniqueId()));

    assertTrue("batch refetch of that driver sent", CoreTestSupport.waitFor(
        () -> batchRequested() && batchQuery().contains(driver.getUniqueId())));
  }

  private boolean batchRequested() {
    return batchQuery() != null;
  }

  /**
   * Returns the query values of the first recorded request to the batch path as one string, or
   * null when there is none; contains then matches the id as a substring. The scan holds the
   * backend's lock, so it is serialised with other code locking that object.
   */
  private String batchQuery() {
    synchronized (backend) {
      for (StubBackend.Request request : backend.received) {
        if (request.path.equals("/v1/drivers/batch")) return String.valueOf(request.query.values());
      }
    }
    return null;
  }
}
