/*
 * Checks two components taken from the app's dependency component: the miscellaneous cache DAO and
 * the FCM token manager. The cache holds permission config, disabled features and a vehicle list
 * side by side, and writing one kind leaves the others readable. The vehicle checks show
 * updateVehicle changing vehicle 8's number in place and replaceVehicles dropping vehicles missing
 * from the new list. The token test registers a token and then deletes it, checking the backend's
 * token map each time.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixlevio.accesscontrol.model.DisableFeatures;
import com.ixlevio.accesscontrol.model.PermissionsConfig;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import app.apiresponse.repository.MiscDao;
import app.di3.ComponentFactory;
import app.injection.http.FcmTokenManager;
import support.AppTest;

/** The miscellaneous-table cache and the FCM token upload. */
public class CachesAndTokenTest extends AppTest {

  /**
   * A plain Gson builds each model from JSON text, so fields not named in the text keep their
   * defaults.
   */
  private static <T> T json(String text, Class<T> type) {
    return new Gson().fromJson(text, type);
  }

  @Test
  public void miscellaneousCacheKeepsEachTypeApart() {
    MiscDao dao = ComponentFactory.getInstance().getComponent().miscDao();
    // Clearing first keeps the later counts independent of anything stored before this test.
    dao.clearMiscellaneous();
    dao.insertPermissionsConfig(json("{\"taltazo_write\":true}", PermissionsConfig.class));
    dao.insertDisableFeatures(json("{\"helpdesk\":true}", DisableFeatures.class));
    assertTrue(dao.getDisableFeatures().getHelpdesk());
    assertTrue(dao.getPermissionsConfig().getTaltazoWrite());

    List<Vehicle> vehicles = Arrays.asList(json("{\"id\":7,\"number\":\"KA01AB1234\"}", Vehicle.class),
        json("{\"id\":8,\"number\":\"KA01AB9999\"}", Vehicle.class));
    dao.replaceVehicles(vehicles);
    assertEquals(2, dao.getVehicles().size());
    Vehicle renamed = json("{\"id\":8,\"number\":\"KA02ZZ0001\"}", Vehicle.class);
    // Vehicle 8 keeps second place in the list with its new number, and the count stays at two.
    dao.updateVehicle(renamed);
    assertEquals(Arrays.asList("KA01AB1234", "KA02ZZ0001"),
        Arrays.asList(dao.getVehicles().get(0).getVehicleNumber(), dao.getVehicles().get(1).getVehicleNumber()));
    // Replacing the list with the first vehicle alone removes vehicle 8, and hasData still holds
    // with one row left.
    dao.replaceVehicles(vehicles.subList(0, 1));
    assertEquals(1, dao.getVehicles().size());
    assertTrue(dao.hasData());
  }

  @Test
  public void fcmTokenIsRegisteredAndDeleted() {
    FcmTokenManager manager = ComponentFactory.getInstance().getComponent().fcmTokenManager();
    // isFcmUpdateDue goes from false to true once a registration has reached the backend.
    assertFalse(manager.isFcmUpdateDue());
    manager.registerDeviceToken("token-abc");
    settle();
    assertTrue(backend.data.dashboard.pushTokens.containsValue("token-abc"));
    assertTrue(manager.isFcmUpdateDue());

    // After deletion and settle(), the backend's token map no longer holds the token.
    manager.deleteToken();
    settle();
    assertFalse(backend.data.dashboard.pushTokens.containsValue("token-abc"));
  }
}
