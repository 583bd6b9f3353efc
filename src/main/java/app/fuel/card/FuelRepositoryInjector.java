/*
 * Dagger member-injection helpers that set FuelRepository's two public dependency fields. Both are
 * needed before loadArticles, while loadFuelPrices uses only apiService.
 */
package app.fuel.card;

import com.ixlevio.network.http.service.HttpApiService;

import app.apiresponse.repository.ApiResponseRepository;

import dagger.MembersInjector;

public abstract class FuelRepositoryInjector implements MembersInjector<FuelRepository> {
    public static void injectApiService(FuelRepository instance, HttpApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectArticleStore(
            FuelRepository instance, ApiResponseRepository articleStore) {
        instance.articleStore = articleStore;
    }
}
