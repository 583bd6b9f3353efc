package app.support.inject.context;

import app.provider.ActivityNavigator;
import dagger.MembersInjector;

public final class HelpdeskFragmentInjector implements MembersInjector<HelpdeskFragment> {

  /**
   * The navigator is stored in activityNavigator and replaces any earlier value.
   */
  public static void injectPreferences(
          HelpdeskFragment target, ActivityNavigator contextHelper) {
    target.activityNavigator = contextHelper;}

  @Override
  public void injectMembers(HelpdeskFragment instance) {
    app.di3.ComponentFactory.getInstance().userComponent().inject(instance);
  }
}
