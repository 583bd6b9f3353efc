package app.driver.inject.bind;

import app.driver.data.DriverDataManager;
import dagger.MembersInjector;

public final class DriverSearchPresenterInjector implements MembersInjector<DriverSearchPresenter> {

  /**
   * The data manager is stored in driversHttpApiService and replaces any earlier value.
   */
  public static void injectDataManager(
          DriverSearchPresenter target, DriverDataManager driverDataManager) {
    target.driversHttpApiService = driverDataManager;
  }

  @Override
  public void injectMembers(DriverSearchPresenter instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
