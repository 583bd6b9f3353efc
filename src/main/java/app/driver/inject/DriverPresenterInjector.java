package app.driver.inject;

import app.driver.data.DriverDataManager;
import n.b;

public final class DriverPresenterInjector implements b<DriversListHolder> {

  /**
   * The data manager is stored in driversHttpApiService and replaces any earlier value.
   */
  public static void injectDataManager(
          DriversListHolder target, DriverDataManager driverDataManager) {
    target.driversHttpApiService = driverDataManager;}

}
