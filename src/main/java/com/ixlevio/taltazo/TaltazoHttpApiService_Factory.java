/*
 * Lets Dagger create TaltazoHttpApiService instances from an injected HttpApiService provider.
 */
package com.ixlevio.taltazo;

import com.ixlevio.network.http.service.HttpApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new TaltazoHttpApiService from the provider's current
 * HttpApiService.
 */
public final class TaltazoHttpApiService_Factory implements Factory<TaltazoHttpApiService> {
  /**
   * Kept unresolved: the HttpApiService is fetched only when get() runs, not at construction.
   */
  public final Provider<HttpApiService> httpApiServiceProvider;

  public TaltazoHttpApiService_Factory(Provider<HttpApiService> httpApiServiceProvider) {
    this.httpApiServiceProvider = httpApiServiceProvider;
  }

  @Override
  public TaltazoHttpApiService get() {
    return new TaltazoHttpApiService(httpApiServiceProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same provider.
   */
  public static TaltazoHttpApiService_Factory create(Provider<HttpApiService> httpApiServiceProvider) {
    return new TaltazoHttpApiService_Factory(httpApiServiceProvider);
  }
}
