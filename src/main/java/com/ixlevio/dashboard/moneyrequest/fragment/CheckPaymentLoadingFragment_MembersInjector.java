/*
 * Dagger members injector that fills CheckPaymentLoadingFragment's httpService field with a
 * PaymentHttpService. injectMembers takes an instance from the provider on each call and assigns
 * it through the static injectHttpService, which can also be called directly with a ready
 * instance.
 */
package com.ixlevio.dashboard.moneyrequest.fragment;

import app.core.money.topup.api.PaymentHttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckPaymentLoadingFragment_MembersInjector implements MembersInjector<CheckPaymentLoadingFragment> {
  public final Provider<PaymentHttpService> httpServiceProvider;

  public CheckPaymentLoadingFragment_MembersInjector(Provider<PaymentHttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<CheckPaymentLoadingFragment> create(
      Provider<PaymentHttpService> httpServiceProvider) {
    return new CheckPaymentLoadingFragment_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(CheckPaymentLoadingFragment instance) {
    // The provider is asked again on every injection, so its scoping decides whether instances are
    // shared.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(CheckPaymentLoadingFragment instance,
      PaymentHttpService httpService) {
    instance.httpService = httpService;
  }
}
