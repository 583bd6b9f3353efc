/*
 * Checks the vehicles tab's data after start-up against the fake backend. It covers the full list,
 * which vehicles count as tracked, the movement and device filters, availability by id, and text
 * search on a single vehicle.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import app.vehicle.filter.RunningVehicleFilter;
import app.vehicle.filter.StoppedVehicleFilter;
import app.vehicle.manager.VehicleManager;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import support.AppTest;

/** The vehicles tab's data: the start-up list, its status filters and counts, and search. */
public class VehicleListTest extends AppTest {

  @Test
  public void vehiclesTabListsFiltersAndCounts() {
    signInAndStartUp();
    VehicleManager manager = VehicleManager.getInstance();

    List<Vehicle> all = manager.getDataList();
    assertEquals(backend.data.vehicles.vehicles.size(), all.size());
    // Expired vehicles stay in the full list but are left out of getVehicles, so the tracked count
    // is the fleet minus the expired ones.
    long active = backend.data.vehicles.vehicles.values().stream().filter(v -> !v.expired).count();
    assertEquals("the expired vehicle is not among those tracked", active, manager.getVehicles().size());
    assertEquals(1, manager.countExpiredGpsVehicles());
    assertTrue("an expired vehicle can't be tracked", manager.isVehicleUnavailable(3L));
    // A "DL" number sorts before the "MH" numbers, so the first row is the bike.
    assertEquals("ordered by number", "DL05GH3456", all.get(0).getVehicleNumber());

    assertEquals(1, manager.getVehiclesByMovementStatus(Vehicle.RUNNING).size());
    assertTrue(new RunningVehicleFilter().matches(manager.getItemFromId(1L)));
    assertTrue(new StoppedVehicleFilter().matches(manager.getItemFromId(2L)));
    assertEquals("the bike has no device", 1, manager.getVehiclesWithoutGps().size());
    assertTrue(manager.hasGpsInstalledVehicle());
    assertFalse(manager.areAllVehiclesExpired());
    assertTrue("an unknown vehicle can't be tracked", manager.isVehicleUnavailable(99L));
    // Id 4 is the bike without a device, so it is unavailable even though it has not expired.
    assertTrue("nor one without a device", manager.isVehicleUnavailable(4L));
    assertFalse(manager.isVehicleUnavailable(1L));
    assertNull(manager.getItemFromId(99L));

    // Lower-case "mh12" matching the truck shows that search ignores case; "mov" matching only
    // vehicle 1 shows that it also searches the status label.
    assertTrue(manager.getItemFromId(1L).doesSearchPresent("mh12"));
    assertTrue("by status label", manager.getItemFromId(1L).doesSearchPresent("mov"));
    assertFalse(manager.getItemFromId(2L).doesSearchPresent("mov"));
  }
}
