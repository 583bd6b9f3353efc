/*
 * Dagger injector for DeactivateLimitDialog. The static setter overwrites the service field.
 * injectMembers instead hands the dialog to the component from ComponentFactory.
 */
package app.taltazo.inject.form;

import dagger.MembersInjector;

public final class DeactivateLimitDialogInjector implements MembersInjector<DeactivateLimitDialog> {

  /**
   * The service is stored in limitingTaltazoApiService and replaces any earlier value.
   */
  public static void injectLimitingTaltazoApiService(
          DeactivateLimitDialog target, LimitingTaltazoApiService limitingTaltazoApiService) {
    target.limitingTaltazoApiService = limitingTaltazoApiService;}

  @Override
  public void injectMembers(DeactivateLimitDialog instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
