/*
 * Supplies a TaltazoVehicleClassFragmentViewModel with its HTTP service from a Dagger Provider,
 * through either injectMembers or the static helper.
 */
package com.ixlevio.taltazo_new.viewmodels;

import com.ixlevio.taltazo.TaltazoHttpApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns taltazoHttpApiService on a TaltazoVehicleClassFragmentViewModel created elsewhere. The
 * direct field write needs that field to be visible from this package.
 */
public final class TaltazoVehicleClassFragmentViewModel_MembersInjector implements MembersInjector<TaltazoVehicleClassFragmentViewModel> {
  /**
   * Queried once per injectMembers call, so each injection gets whatever the provider returns at
   * that moment.
   */
  public final Provider<TaltazoHttpApiService> taltazoHttpApiServiceProvider;

  public TaltazoVehicleClassFragmentViewModel_MembersInjector(
      Provider<TaltazoHttpApiService> taltazoHttpApiServiceProvider) {
    this.taltazoHttpApiServiceProvider = taltazoHttpApiServiceProvider;
  }

  /**
   * Static factory that wraps the provider, the same as calling the constructor.
   */
  public static MembersInjector<TaltazoVehicleClassFragmentViewModel> create(
      Provider<TaltazoHttpApiService> taltazoHttpApiServiceProvider) {
    return new TaltazoVehicleClassFragmentViewModel_MembersInjector(taltazoHttpApiServiceProvider);
  }

  @Override
  public void injectMembers(TaltazoVehicleClassFragmentViewModel instance) {
    injectTaltazoHttpApiService(instance, taltazoHttpApiServiceProvider.get());
  }

  /**
   * Callers that already hold a service can set it here without a provider. The argument is stored
   * as given, null included.
   */
  public static void injectTaltazoHttpApiService(TaltazoVehicleClassFragmentViewModel instance,
      TaltazoHttpApiService taltazoHttpApiService) {
    instance.taltazoHttpApiService = taltazoHttpApiService;
  }
}
