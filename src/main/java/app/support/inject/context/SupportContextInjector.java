package app.support.inject.context;

import app.provider.ActivityNavigator;
import n.b;

public final class SupportContextInjector implements b<HelpdeskFragment> {

  /**
   * The navigator is stored in activityNavigator and replaces any earlier value.
   */
  public static void injectPreferences(
          HelpdeskFragment target, ActivityNavigator contextHelper) {
    target.activityNavigator = contextHelper;}

}
