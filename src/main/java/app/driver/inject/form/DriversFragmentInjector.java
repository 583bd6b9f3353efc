package app.driver.inject.form;

import app.provider.ActivityNavigator;
import dagger.MembersInjector;

public final class DriversFragmentInjector implements MembersInjector<DriversFragment> {

  /**
   * The navigator is stored in activityNavigator and replaces any earlier value.
   */
  public static void injectActivityNavigator(DriversFragment target, ActivityNavigator activityNavigator) {
    target.activityNavigator = activityNavigator;}

  @Override
  public void injectMembers(DriversFragment instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
