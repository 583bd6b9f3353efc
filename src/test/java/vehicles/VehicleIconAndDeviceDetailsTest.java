package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.core.Outcome;
import app.di3.ComponentFactory;
import app.vehicle.repository.VehicleRepository;
import backend.VehicleData;
import com.ixlevio.vehicle1.model.ChangeVehicleIconRequestModel;
import com.ixlevio.vehicle1.model.DeviceDetails;
import com.ixlevio.vehicle1.model.DisplayNumberEditRequestModel;
import support.AppTest;

/** Device details of a vehicle, its display name and its icon (one vehicle or all). */
public class VehicleIconAndDeviceDetailsTest extends AppTest {

  private static <T> T valueOf(LiveData<Outcome<T>> data, Runnable settle) {
    AtomicReference<Outcome<T>> seen = new AtomicReference<>();
    data.observeForever(seen::set);
    for (int i = 0; i < 10 && seen.get() == null; i++) settle.run();
    assertNotNull("an answer arrived", seen.get());
    return seen.get().getValue();
  }

  @Test
  public void deviceDetailsRenameAndIcons() {
    VehicleRepository repository = ComponentFactory.getInstance().getComponent().vehicleRepository();
    VehicleData.Vehicle truck = backend.data.vehicles.vehicles.get(1L);

    DeviceDetails details = valueOf(repository.fetchDeviceDetails(1L), this::settle);
    assertEquals(truck.serial_number, details.getSerialNumber());
    assertEquals("GT06", details.getDeviceType());
    assertEquals(truck.current_odometer_reading, details.getOdometerReading());

    String renamed = valueOf(repository.updateDisplayNumber(1L, new DisplayNumberEditRequestModel("Blue truck")), this::settle);
    assertEquals("Blue truck", renamed);
    assertEquals("Blue truck", truck.display_number);

    valueOf(repository.updateVehicleIcon(1L, new ChangeVehicleIconRequestModel("bus")), this::settle);
    assertEquals("bus", truck.icon_kind);
    assertEquals("car", backend.data.vehicles.vehicles.get(2L).icon_kind);

    valueOf(repository.updateAllVehicleIcons(new ChangeVehicleIconRequestModel("bike")), this::settle);
    for (VehicleData.Vehicle vehicle : backend.data.vehicles.vehicles.values()) {
      assertEquals("bike", vehicle.icon_kind);
    }
  }
}
