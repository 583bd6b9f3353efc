package app.taltazo.inject.form;

import n.b;

public final class TaltazoLayoutInjector implements b<LimitViewModel> {

  /**
   * The service is stored in limitingTaltazoApiService and replaces any earlier value.
   */
  public static void injectBinding(
          LimitViewModel target, LimitingTaltazoApiService limitingTaltazoApiService) {
    target.limitingTaltazoApiService = limitingTaltazoApiService;
  }
}
