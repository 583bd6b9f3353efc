/*
 * Implements Dagger's Factory for WalletRepository by calling its constructor with the
 * HttpApiService taken from the provider. create() is the static entry point that wraps a
 * provider, and get() produces the repository.
 */
package app.wallet.repository;

import com.ixlevio.network.http.service.HttpApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new WalletRepository on every get() call, without caching.
 */
public final class ApiRepositoryFactory implements Factory<WalletRepository> {

  /**
   * Queried once on every get() call, so any scoping of the HttpApiService is decided by this
   * provider.
   */
  public final Provider<HttpApiService> apiServiceProvider;

  public ApiRepositoryFactory(
      Provider<HttpApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ApiRepositoryFactory create(
      Provider<HttpApiService> apiServiceProvider) {
    return new ApiRepositoryFactory(apiServiceProvider);
  }

  @Override
  public WalletRepository get() {
    // The service is passed through the constructor and not as a field, unlike
    // ContactReferrerService.
    return new WalletRepository(apiServiceProvider.get());
  }
}
