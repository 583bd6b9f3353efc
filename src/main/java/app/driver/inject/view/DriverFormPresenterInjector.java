package app.driver.inject.view;

import app.driver.data.DriverDataManager;
import dagger.MembersInjector;

public final class DriverFormPresenterInjector implements MembersInjector<DriverFormPresenter> {

  /**
   * The data manager is stored in httpApiService and replaces any earlier value.
   */
  public static void injectDataManager(
          DriverFormPresenter target, DriverDataManager driverDataManager) {
    target.httpApiService = driverDataManager;
  }

  @Override
  public void injectMembers(DriverFormPresenter instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
