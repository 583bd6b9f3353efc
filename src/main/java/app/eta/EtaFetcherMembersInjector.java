/*
 * Dagger members injector that writes the HttpApiService used by EtaFetcher.fetchEta straight into
 * its public field.
 */
package app.eta;

import com.ixlevio.network.http.service.HttpApiService;

import dagger.MembersInjector;

public abstract class EtaFetcherMembersInjector implements MembersInjector<EtaFetcher> {
  public static void injectApiService(EtaFetcher instance, HttpApiService apiService) {
    instance.apiService = apiService;
  }
}
