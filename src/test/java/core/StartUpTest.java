/*
 * Runs the app's start-up load from end to end against the test backend. It opens a session, calls
 * softInit, which loads asynchronously, and polls until the initialiser reports that it is done.
 * It then finds the initial-data request among those the backend received and checks its
 * authorization header. Last, it compares the backend's vehicles, wallets and cards with what the
 * managers hold, and checks the driver-read permission and the database's stored-data flag.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.core.manager.AppInitialiser;
import app.core.manager.DataFetcher;
import app.core.manager.DatabaseManager;
import app.data.manager.PermissionManager;
import app.data.manager.PrepaidCardManager;
import app.data.manager.WalletDataManager;
import backend.StubBackend;
import support.AppTest;

/** The start-up load, as SplashActivity starts it, from the backend into the managers and loco.db. */
public class StartUpTest extends AppTest {

  @Test
  public void initialDataReachesTheManagersAndTheDatabase() {
    String token = startSession(backend);
    // Checking the flag before softInit shows that it starts false, so a later true can only come
    // from this load.
    assertFalse(AppInitialiser.getInstance().isInitialised());

    AppInitialiser.getInstance().softInit();

    assertTrue("start-up finished", CoreTestSupport.waitFor(() -> AppInitialiser.getInstance().isInitialised()));
    StubBackend.Request load = null;
    for (StubBackend.Request request : backend.received) {
      // If the path was asked for more than once, the last matching request is the one kept.
      if (request.path.equals("/v1/initial_data")) load = request;
    }
    assertNotNull("initial data was asked for", load);
    assertEquals("sent with the session token", token, load.headers.get("authorization"));
    // every vehicle, the expired one flagged and counted
    assertEquals(backend.data.vehicles.vehicles.size(), DataFetcher.getInstance().getVehicleSuperModel().vehicleList.size());
    long expired = backend.data.vehicles.vehicles.values().stream().filter(v -> v.expired).count();
    // The fixture holds exactly one expired vehicle, so the count compared next cannot pass
    // trivially at zero.
    assertEquals(1, expired);
    assertEquals(expired, DataFetcher.getInstance().getVehicleSuperModel().getExpiredVehiclesCount());
    assertEquals(backend.data.wallet.wallets.size(), WalletDataManager.getInstance().getDataList().size());
    assertEquals(backend.data.core.cards.size(), PrepaidCardManager.getInstance().getDataList().size());
    assertTrue(PermissionManager.getInstance().getPermissionsConfig().getDriverRead());
    assertTrue("kept for the next start", DatabaseManager.getInstance().isDataAvailable());
  }
}
