/*
 * Builds a ContactReferrerService on each get() call. It creates the instance with the no-argument
 * constructor, then pulls an HttpApiService from the provider and assigns it through
 * ContactReferrerServiceMembersInjector. No instance is cached here, so each get() returns a
 * distinct object and asks the provider once.
 */
package app.landing.contact;

import com.ixlevio.network.http.service.HttpApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactReferrerServiceFactory implements Factory<ContactReferrerService> {

  public final Provider<HttpApiService> apiServiceProvider;

  public ContactReferrerServiceFactory(
      Provider<HttpApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ContactReferrerServiceFactory create(
      Provider<HttpApiService> apiServiceProvider) {
    return new ContactReferrerServiceFactory(apiServiceProvider);
  }

  /**
   * Returns an instance whose apiService is still null; only get() fills it.
   */
  public static ContactReferrerService newInstance() {
    return new ContactReferrerService();
  }

  @Override
  public ContactReferrerService get() {
    // The service is constructed first and injected second, because its only dependency is a
    // public field and not a constructor parameter.
    ContactReferrerService instance = newInstance();
    ContactReferrerServiceMembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }
}
