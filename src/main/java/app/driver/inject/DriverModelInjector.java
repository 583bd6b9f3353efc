package app.driver.inject;

import app.provider.ActivityNavigator;
import n.b;

public final class DriverModelInjector implements b<DriverDetailsCard> {

  public static void injectContext(
          DriverDetailsCard target, ActivityNavigator contextHelper) {
    target.cachedHelper = contextHelper;}
}
