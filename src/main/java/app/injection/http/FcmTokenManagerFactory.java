package app.injection.http;

import android.content.Context;

import com.ixlevio.network.http.service.HttpApiService;

/**
 * Builds a new FcmTokenManager on every get() call; nothing is cached here.
 */
public final class FcmTokenManagerFactory implements dagger.internal.Factory<FcmTokenManager> {
  public final javax.inject.Provider<HttpApiService> httpApiServiceProvider;

  public final javax.inject.Provider<Context> contextProvider;

  public FcmTokenManagerFactory(javax.inject.Provider<HttpApiService> httpApiServiceProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.httpApiServiceProvider = httpApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FcmTokenManager get() {
    // Context is set after construction, so the constructor cannot use it.
    FcmTokenManager instance = provideFcmTokenManager(httpApiServiceProvider.get());
    FcmTokenManagerInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Providers are only stored; neither is resolved until get().
   */
  public static FcmTokenManagerFactory create(javax.inject.Provider<HttpApiService> httpApiServiceProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new FcmTokenManagerFactory(httpApiServiceProvider, contextProvider);
  }

  public static FcmTokenManager provideFcmTokenManager(HttpApiService httpApiService) {
     return new FcmTokenManager(httpApiService);
  }
}
