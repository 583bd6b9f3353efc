package app.driver.inject.form;

import app.provider.ActivityNavigator;
import dagger.MembersInjector;

public final class DriverFormInjector implements MembersInjector<DriversFragment> {

  /**
   * The navigator is stored in activityNavigator and replaces any earlier value.
   */
  public static void injectPreferences(DriversFragment target, ActivityNavigator contextHelper) {
    target.activityNavigator = contextHelper;}

  @Override
  public void injectMembers(DriversFragment instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
