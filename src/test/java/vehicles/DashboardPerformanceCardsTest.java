package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.di3.ComponentFactory;
import app.wallet.model.TimeframeReport;
import com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel;
import support.AppTest;

/** The dashboard's mileage card: one row per tracked vehicle, best mileage first. */
public class DashboardPerformanceCardsTest extends AppTest {

  @Test
  public void mileageCardOfTheTrackedVehicles() {
    VehicleEvents events = new VehicleEvents();
    ComponentFactory.getInstance().getComponent().walletRepository().fetchDashboardCards();
    settle();

    DashboardDynamicCardsModel cards =
        (DashboardDynamicCardsModel) events.last("dashboard_performance_card_received").getObject();
    assertEquals(1, cards.getAssetModelList().size());
    TimeframeReport mileage = cards.getAssetModelList().get(0);
    assertEquals("Mileage", mileage.title);
    long tracked = backend.data.vehicles.vehicles.values().stream().filter(v -> v.has_gps && !v.expired).count();
    assertEquals(tracked, mileage.data.size());
    assertTrue(mileage.data.get(0).getMileageWithUnit().getValue() >= mileage.data.get(1).getMileageWithUnit().getValue());
    events.stop();
  }
}
