package app.taltazo.inject.form;

import app.provider.ActivityNavigator;
import dagger.MembersInjector;

public final class ActiveLimitFragmentInjector implements MembersInjector<ActiveLimitFragment> {

  /**
   * The navigator is stored in activityNavigator.
   */
  public static void injectPreferences(
          ActiveLimitFragment target, ActivityNavigator contextHelper) {
    target.activityNavigator = contextHelper;}

  /**
   * The service is stored in limitingTaltazoApiService.
   */
  public static void injectValidator(
          ActiveLimitFragment target, LimitingTaltazoApiService limitingTaltazoApiService) {
    target.limitingTaltazoApiService = limitingTaltazoApiService;}

  @Override
  public void injectMembers(ActiveLimitFragment instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
