/*
 * Fetches articles and fuel prices asynchronously through the injected HttpApiService using
 * Retrofit's enqueue. Article results go to the caller's ResultCallback after being stored in
 * articleStore and tracked in analytics. Fuel price results are not returned to a caller but
 * broadcast as FuelEvent on the default EventBus. Both fields must be injected before use.
 */
package app.fuel.card;

import app.analytics.AnalyticsConstants;
import app.fleet.common.analytics.AnalyticsTracker;
import app.apiresponse.repository.ApiResponseRepository;
import app.callback.ResultCallback;
import app.fuel.model.Data;
import app.network.callback.ApiCallback;

import com.ixlevio.fuel.widget.model.Article;
import com.ixlevio.network.http.service.HttpApiService;

import java.util.List;

import com.google.gson.internal.LinkedTreeMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class FuelRepository {
    /**
     * Public so FuelRepositoryInjector can assign them; they stay null until it does.
     */
    public HttpApiService apiService;
    public ApiResponseRepository articleStore;

    public void loadArticles(ResultCallback<List<Article>> callback){
        AnalyticsTracker.INSTANCE.registerSuperProperties(AnalyticsConstants.EntityTypes.getArticleEvent(), AnalyticsTracker.AnalyticsService.FIREBASE);
        Call<List<Article>> articlesRequest = apiService.getArticles();
        articlesRequest.enqueue(new ApiCallback<List<Article>>() {
            @Override
            public void handleFailure(Call<List<Article>> call, Throwable t) {
                callback.onError(t);

            }
            @Override
            public void handleSuccess
                    (Call<List<Article>> call, Response<List<Article>> response) {
                AnalyticsTracker.INSTANCE.trackEvent(AnalyticsConstants.EntityTypes.getArticleEvent(), null, AnalyticsTracker.AnalyticsService.FIREBASE);
                // Saved before the callback fires, so the store already holds the articles when
                // the caller receives them.
                articleStore.saveArticles(response.body());
                callback.onSuccess(response.body());
            }
        });
    }

    public void loadFuelPrices(){
        Call<LinkedTreeMap<String, List<Data>>> fuelResponse = apiService.getFuelBackend();
        fuelResponse.enqueue(new ApiCallback<LinkedTreeMap<String, List<Data>>>() {
            @Override
            public void handleFailure(Call<LinkedTreeMap<String, List<Data>>> call, Throwable t) {
                // Subscribers tell failure from success only by the message tag; the payload here
                // is just the throwable's message, which may be null.
                EventBus.getDefault().post(new FuelEvent("on_fuel_response__backend_failure", t.getMessage()));
            }

            @Override
            public void handleSuccess(Call<LinkedTreeMap<String, List<Data>>> call,
                                      Response<LinkedTreeMap<String, List<Data>>> response) {

                // On success the payload is the whole response map of string keys to Data lists.
                EventBus.getDefault().post(new FuelEvent("on_fuel_response_backend_success", response.body()));

                String s = ""+response.body().size();

            }
        });
    }

}
