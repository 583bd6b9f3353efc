/*
 * Sets a DriverDetailsCard's navigator field as given. injectMembers instead forwards to the app
 * graph through ComponentFactory, so ComponentFactory.init must have run first.
 */
package app.driver.inject;

import app.provider.ActivityNavigator;
import dagger.MembersInjector;

public final class DriverDetailsCardInjector implements MembersInjector<DriverDetailsCard> {

  public static void injectActivityNavigator(
          DriverDetailsCard target, ActivityNavigator activityNavigator) {
    target.activityNavigator = activityNavigator;}

  @Override
  public void injectMembers(DriverDetailsCard instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
