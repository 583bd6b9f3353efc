package app.driver.inject;

import app.driver.data.DriverDataManager;
import dagger.MembersInjector;

public final class DriversListHolderInjector implements MembersInjector<DriversListHolder> {

  /**
   * The data manager is stored in driversHttpApiService and replaces any earlier value.
   */
  public static void injectDataManager(
          DriversListHolder target, DriverDataManager driverDataManager) {
    target.driversHttpApiService = driverDataManager;}

  @Override
  public void injectMembers(DriversListHolder instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
