package app.driver.inject;

import app.provider.ActivityNavigator;
import dagger.MembersInjector;

public final class DriverDetailsCardInjector implements MembersInjector<DriverDetailsCard> {

  public static void injectContext(
          DriverDetailsCard target, ActivityNavigator activityNavigator) {
    target.cachedHelper = activityNavigator;}

  @Override
  public void injectMembers(DriverDetailsCard instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
