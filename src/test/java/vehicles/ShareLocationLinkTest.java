/*
 * Calls the fleet repository's link generator directly, reads the outcome from the event bus
 * through VehicleEvents, and checks the test backend's shareLinks map. A future expiry yields a
 * link, keyed by its URL, that holds the vehicle id and the expiry in seconds. A past expiry posts
 * a failure and adds no link.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.di3.ComponentFactory;
import app.fleet.repository.FleetRepository;
import com.ixlevio.vehicle1.sharelocation.model.ShareLocationResponse;
import support.AppTest;

/** A link that shows a vehicle's live position until it expires; only future expiries. */
public class ShareLocationLinkTest extends AppTest {

  @Test
  public void linkUntilTheChosenExpiryAndNoneForAPastOne() {
    VehicleEvents events = new VehicleEvents();
    FleetRepository repository = ComponentFactory.getInstance().getComponent().fleetRepository();
    // Tomorrow is the current time plus 24 hours in milliseconds; the long literal keeps the
    // product out of int overflow.
    long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000L;

    repository.generateShareLocationLink(1L, tomorrow);
    settle();
    ShareLocationResponse link = (ShareLocationResponse) events.last("link_generation_success").getObject();
    assertTrue(link.getUrl().startsWith("https://track.fleet.test/s/1-"));
    long[] held = backend.data.vehicles.shareLinks.get(link.getUrl());
    assertEquals(1L, held[0]);
    // The repository sends milliseconds and the server stores seconds, so integer division by 1000
    // gives the expected value.
    assertEquals(tomorrow / 1000, held[1]);

    repository.generateShareLocationLink(1L, System.currentTimeMillis() - 3600 * 1000L);
    settle();
    assertNotNull(events.last("link_generation_failure"));
    // There is still one entry, because the failed request for an hour ago stored no link.
    assertEquals(1, backend.data.vehicles.shareLinks.size());
    events.stop();
  }
}
