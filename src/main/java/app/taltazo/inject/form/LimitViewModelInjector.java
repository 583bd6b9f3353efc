/*
 * Dagger injector for LimitViewModel. The static setter overwrites its service field.
 * injectMembers hands the view model to the ComponentFactory component.
 */
package app.taltazo.inject.form;

import dagger.MembersInjector;

public final class LimitViewModelInjector implements MembersInjector<LimitViewModel> {

  /**
   * The service is stored in limitingTaltazoApiService and replaces any earlier value.
   */
  public static void injectLimitingTaltazoApiService(
          LimitViewModel target, LimitingTaltazoApiService limitingTaltazoApiService) {
    target.limitingTaltazoApiService = limitingTaltazoApiService;
  }

  @Override
  public void injectMembers(LimitViewModel instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
