package app.driver.inject.view;

import app.provider.ActivityNavigator;
import n.b;

public final class DriverViewModelInjector implements b<EditDriverFragment> {

  /**
   * The navigator is stored in activityNavigator and replaces any earlier value.
   */
  public static void injectPreferences(
          EditDriverFragment target, ActivityNavigator contextHelper) {
    target.activityNavigator = contextHelper;}

}
