/*
 * Dagger members injector for HelpdeskFragment. The static setter writes the navigator field
 * directly. injectMembers does not call that setter; it passes the whole fragment to the user
 * component from the ComponentFactory singleton.
 */
package app.support.inject.context;

import app.provider.ActivityNavigator;
import dagger.MembersInjector;

public final class HelpdeskFragmentInjector implements MembersInjector<HelpdeskFragment> {

  /**
   * The navigator is stored in activityNavigator and replaces any earlier value.
   */
  public static void injectActivityNavigator(
          HelpdeskFragment target, ActivityNavigator activityNavigator) {
    target.activityNavigator = activityNavigator;}

  @Override
  public void injectMembers(HelpdeskFragment instance) {
    app.di3.ComponentFactory.getInstance().userComponent().inject(instance);
  }
}
