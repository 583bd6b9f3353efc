package app.driver.inject.form;

import app.provider.ActivityNavigator;
import n.b;

public final class DriverFormInjector implements b<DriversFragment> {

  /**
   * The navigator is stored in activityNavigator and replaces any earlier value.
   */
  public static void injectPreferences(DriversFragment target, ActivityNavigator contextHelper) {
    target.activityNavigator = contextHelper;}

}
