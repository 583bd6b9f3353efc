/*
 * Dagger injector for ActiveLimitFragment. Its two static setters each overwrite one field: the
 * navigator and the limiting API service. injectMembers does not call them; it hands the fragment
 * to the component from ComponentFactory instead.
 */
package app.taltazo.inject.form;

import app.provider.ActivityNavigator;
import dagger.MembersInjector;

public final class ActiveLimitFragmentInjector implements MembersInjector<ActiveLimitFragment> {

  /**
   * The navigator is stored in activityNavigator.
   */
  public static void injectActivityNavigator(
          ActiveLimitFragment target, ActivityNavigator activityNavigator) {
    target.activityNavigator = activityNavigator;}

  /**
   * The service is stored in limitingTaltazoApiService.
   */
  public static void injectLimitingTaltazoApiService(
          ActiveLimitFragment target, LimitingTaltazoApiService limitingTaltazoApiService) {
    target.limitingTaltazoApiService = limitingTaltazoApiService;}

  @Override
  public void injectMembers(ActiveLimitFragment instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
