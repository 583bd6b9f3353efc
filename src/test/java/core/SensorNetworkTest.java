/*
 * Signs in, takes the first vehicle the backend holds, and reads its sensors through
 * VehicleSensorsManager; the fuel sensor first reports a % unit. A capacity of 60 is then written
 * through the sensor repository and checked on the backend. A fresh read must switch the fuel unit
 * to L, and the last recorded request must carry the authorization and app-id headers.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.data.manager.VehicleSensorsManager;
import app.di3.ComponentFactory;
import backend.StubBackend;
import com.ixlevio.sensor.model.SensorData;
import com.ixlevio.sensor.model.VehicleSensorsModel;
import support.AppTest;

/**
 * The network layer reads a vehicle's sensors and writes its fuel capacity on the
 * stand-in, with the auth headers; the read after the write shows litres.
 */
public class SensorNetworkTest extends AppTest {

  @Test
  public void fuelCapacityWrittenThenReadAsLitres() {
    startSession(backend);
    long vehicleId = backend.data.vehicles.vehicles.keySet().iterator().next();
    VehicleSensorsManager sensors = VehicleSensorsManager.getInstance();

    sensors.getAndFetch(String.valueOf(vehicleId));
    assertTrue(CoreTestSupport.waitFor(() -> sensors.getItemFromId(String.valueOf(vehicleId)) != null));
    assertEquals("%", fuel(sensors.getItemFromId(String.valueOf(vehicleId))).getUnit());

    // A lambda can only capture effectively final locals, so the capacity from the callback goes
    // into an AtomicReference that the polling lambda reads.
    AtomicReference<Float> saved = new AtomicReference<>();
    ComponentFactory.getInstance().getComponent().sensorRepository()
        .addFuelCapacity(vehicleId, 60f, "source_manual", (success, message, capacity) -> {
          if (success) saved.set(capacity);
          return kotlin.Unit.INSTANCE;
        });
    assertTrue(CoreTestSupport.waitFor(() -> saved.get() != null));
    assertEquals(60f, backend.data.core.fuelCapacities.get(vehicleId), 0.01f);

    sensors.getAndFetch(String.valueOf(vehicleId));
    assertTrue(CoreTestSupport.waitFor(() -> "L".equals(fuel(sensors.getItemFromId(String.valueOf(vehicleId))).getUnit())));
    // The headers are checked on whichever request the backend recorded last.
    StubBackend.Request last = backend.received.get(backend.received.size() - 1);
    assertNotNull("auth header sent", last.headers.get("authorization"));
    assertNotNull("app id sent", last.headers.get("app-id"));
  }

  /**
   * Finds the sensor with id fuel_level_obd_value, and fails with a named AssertionError rather
   * than a null error when the model has none.
   */
  private static SensorData fuel(VehicleSensorsModel model) {
    for (SensorData sensor : model.getData()) {
      if (sensor.getSensorId().equals("fuel_level_obd_value")) return sensor;
    }
    throw new AssertionError("no fuel sensor");
  }
}
