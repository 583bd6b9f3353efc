/*
 * Fetches the vehicle states through the injected repository and checks the list's size, the first
 * state's name and its vehicle count against the fake backend.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.di3.ComponentFactory;
import com.ixlevio.vehicle1.model.VehicleState;
import support.AppTest;

/** Vehicle states (the user's vehicle groups) with how many vehicles each holds. */
public class VehicleStatesFetchTest extends AppTest {

  @Test
  public void statesComeWithTheirVehicleCounts() {
    // The callback may run later, so the list is carried out through a reference and read only
    // after settle.
    AtomicReference<ArrayList<VehicleState>> states = new AtomicReference<>();
    ComponentFactory.getInstance().getComponent().vehicleStateRepository()
        .fetchVehicleStates(list -> {
          states.set(list);
          // The callback is a Kotlin function type, so it must return Unit.
          return kotlin.Unit.INSTANCE;
        });
    settle();

    assertNotNull(states.get());
    assertEquals(backend.data.vehicles.states.size(), states.get().size());
    VehicleState depot = states.get().get(0);
    assertEquals("Pune depot", depot.getName());
    long inDepot = backend.data.vehicles.vehicles.values().stream()
        .filter(v -> Integer.valueOf(1).equals(v.state)).count();
    assertEquals(Integer.valueOf((int) inDepot), depot.getVehicle_count());
  }
}
