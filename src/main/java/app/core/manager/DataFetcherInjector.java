/*
 * Static setters the data component uses to fill DataFetcher's HTTP service and sync preferences;
 * fetchFromServer uses both.
 */
package app.core.manager;

import app.vehicle.sync.store.SyncPreferences;

import com.ixlevio.network.http.service.HttpApiService;

import dagger.MembersInjector;

public abstract class DataFetcherInjector implements MembersInjector<DataFetcher> {
  public static void injectApiService(DataFetcher instance, HttpApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPreferences(DataFetcher instance,
      SyncPreferences preferences) {
    instance.preferences = preferences;
  }
}
