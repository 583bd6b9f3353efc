package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.di3.ComponentFactory;
import app.fleet.repository.FleetRepository;
import app.history.error.PassbookEvent;
import com.ixlevio.vehicle1.history.PolylineList;
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse;
import com.ixlevio.vehicle1.passbook.PassbookController;
import support.AppTest;

/** History of a day: the route to play back and the moving/stopped timeline with its totals. */
public class VehicleHistoryTest extends AppTest {

  @Test
  public void routeAndTimelineOfThePeriod() {
    VehicleEvents events = new VehicleEvents();
    FleetRepository repository = ComponentFactory.getInstance().getComponent().fleetRepository();
    long now = System.currentTimeMillis();

    repository.fetchVehiclePolyline(1L, now - 3 * 3600 * 1000L, now);
    settle();
    PolylineList route = (PolylineList) events.last("history_data_received").getObject();
    assertEquals(5, route.getMovements().size());
    assertEquals("18.56", route.getMovements().get(0).getLatitude());

    repository.fetchVehicleTimeline(1L, now - 3 * 3600 * 1000L, now, PassbookController.PassbookType.HISTORY);
    settle();
    PassbookEvent received = (PassbookEvent) events.last("timeline_data_received");
    assertEquals(PassbookController.PassbookType.HISTORY, received.getPassbookEntry());
    TimeLineResponse timeline = (TimeLineResponse) received.getObject();
    assertEquals("four drives then the stop", 5, timeline.getTimeline().size());
    assertEquals("Stopped", timeline.getTimeline().get(4).getMovementStatus());
    assertEquals("an hour, in minutes", 60.0, timeline.getMotion().getTotalRunningTime().getValue(), 0.1);
    assertTrue(timeline.getMotion().getTotalDistance().getValue() > 8);

    repository.fetchVehiclePolyline(1L, now - 10 * 60 * 1000L, now);
    settle();
    route = (PolylineList) events.last("history_data_received").getObject();
    assertNotNull(route.getMovements());
    assertEquals("nothing recorded in the last ten minutes", 0, route.getMovements().size());
    events.stop();
  }
}
