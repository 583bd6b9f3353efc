package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import app.di3.ComponentFactory;
import app.eta.EtaFetcher;
import app.eta.EtaFetcherFactory;
import app.eta.EtaFetcherMembersInjector;
import com.ixlevio.vehicle1.eta.model.ETAResponse;
import support.AppTest;

/** The ETA of a vehicle to a place: distance from where it is and time at its speed. */
public class EtaToPlaceTest extends AppTest {

  @Test
  public void etaFromTheVehiclesPositionToThePlace() {
    VehicleEvents events = new VehicleEvents();
    EtaFetcher fetcher = EtaFetcherFactory.newInstance();
    EtaFetcherMembersInjector.injectApiService(fetcher, ComponentFactory.getInstance().getComponent().httpApiService());

    // About 11 km north of the truck, which runs at 42 km/h.
    fetcher.fetchEta(1L, new LatLng(18.6204, 73.8567));
    settle();

    ETAResponse eta = (ETAResponse) events.last("on_nal_response_success").getObject();
    assertNotNull(eta.getPolylinePoints());
    assertEquals(11.1, eta.getDistance().getValue(), 0.2);
    assertEquals("km", eta.getDistance().getUnit());
    assertTrue("about 16 minutes, got " + eta.getEta(), Math.abs(eta.getEta() - 11.1 / 42 * 3600) < 60);
    events.stop();
  }
}
