package app.taltazo.inject.form;

import n.b;

public final class TaltazoFieldInjector implements b<DeactivateLimitDialog> {

  /**
   * The service is stored in limitingTaltazoApiService and replaces any earlier value.
   */
  public static void injectValidator(
          DeactivateLimitDialog target, LimitingTaltazoApiService limitingTaltazoApiService) {
    target.limitingTaltazoApiService = limitingTaltazoApiService;}

}
