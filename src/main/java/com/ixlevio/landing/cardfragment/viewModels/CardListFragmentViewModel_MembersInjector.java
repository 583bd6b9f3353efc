/*
 * Dagger members injector that fills a CardListFragmentViewModel's API service field after the
 * object already exists. create wraps a provider in a new injector. injectMembers asks that
 * provider for a value on every call and hands it to the static setter. The setter writes the
 * field directly, so the field must stay non-private for this to compile.
 */
package com.ixlevio.landing.cardfragment.viewModels;

import com.ixlevio.taltazo.TaltazoHttpApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardListFragmentViewModel_MembersInjector implements MembersInjector<CardListFragmentViewModel> {
  public final Provider<TaltazoHttpApiService> taltazoHttpApiServiceProvider;

  public CardListFragmentViewModel_MembersInjector(
      Provider<TaltazoHttpApiService> taltazoHttpApiServiceProvider) {
    this.taltazoHttpApiServiceProvider = taltazoHttpApiServiceProvider;
  }

  public static MembersInjector<CardListFragmentViewModel> create(
      Provider<TaltazoHttpApiService> taltazoHttpApiServiceProvider) {
    return new CardListFragmentViewModel_MembersInjector(taltazoHttpApiServiceProvider);
  }

  @Override
  public void injectMembers(CardListFragmentViewModel instance) {
    injectTaltazoHttpApiService(instance, taltazoHttpApiServiceProvider.get());
  }

  public static void injectTaltazoHttpApiService(CardListFragmentViewModel instance,
      TaltazoHttpApiService taltazoHttpApiService) {
    instance.taltazoHttpApiService = taltazoHttpApiService;
  }
}
