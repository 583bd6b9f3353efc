package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import app.di3.ComponentFactory;
import app.prisavel.presenter.NalRequester;
import com.ixlevio.prisavel.model.VehicleLocation;
import support.AppTest;

/** The asset locator: vehicles with a device near a point, nearest first. */
public class NearestVehiclesTest extends AppTest {

  @Test
  @SuppressWarnings("unchecked")
  public void vehiclesWithinTheRadiusNearestFirst() {
    VehicleEvents events = new VehicleEvents();
    NalRequester requester = new NalRequester(ComponentFactory.getInstance().getComponent().httpApiService());

    // Near Pune: the truck (1 km) and the car in Hinjewadi (about 9 km); Bengaluru is far.
    requester.requestVehicles(18.5300, 73.8567, 20);
    settle();

    List<VehicleLocation> found = (List<VehicleLocation>) events.last("on_nal_response_success").getObject();
    assertEquals(2, found.size());
    assertEquals("MH12AB1234", found.get(0).getVehicleNumber());
    assertEquals("MH14CD5678", found.get(1).getVehicleNumber());
    assertTrue(found.get(0).getDistance().getValue() < found.get(1).getDistance().getValue());

    requester.requestVehicles(18.5300, 73.8567, 5);
    settle();
    found = (List<VehicleLocation>) events.last("on_nal_response_success").getObject();
    assertEquals("only the truck is within 5 km", 1, found.size());
    events.stop();
  }
}
