package app.fuel.card;

import app.analytics.AnalyticsConstants;
import app.fleet.common.analytics.AnalyticsTracker;
import app.apiresponse.repository.ApiResponseRepository;
import app.callback.ResultCallback2;
import app.fuel.model.FuelPriceData;
import app.network.callback.ApiCallback;

import com.ixlevio.fuel.widget.model.Article;
import com.ixlevio.network.http.service.HttpApiService;

import java.util.List;

import m.h.e.w.g;

import v.a.a.c;

import w.d;
import w.s_2;

/**
 * Both fields come from FuelRepositoryInjector and must be set before either load method is
 * called.
 */
public class FuelRepository {
    public HttpApiService apiService;
    public ApiResponseRepository articleStore;

    /**
     * On success, the analytics event is tracked and the articles are cached before the callback
     * runs. A failure skips both and goes straight to onError.
     */
    public void loadArticles(ResultCallback2<List<Article>> callback){
        AnalyticsTracker.INSTANCE.registerSuperProperties(AnalyticsConstants.EntityTypes.getArticleEvent(), AnalyticsTracker.AnalyticsService.FIREBASE);
        d<List<Article>> artArticlesRequest = apiService.getArticles();
        artArticlesRequest.a(new ApiCallback<List<Article>>() {
            @Override
            public void handleFailure(d<List<Article>> call, Throwable t) {
                callback.onError(t);

            }
            @Override
            public void handleSuccess
                    (d<List<Article>> call, s_2<List<Article>> response) {
                AnalyticsTracker.INSTANCE.trackEvent(AnalyticsConstants.EntityTypes.getArticleEvent(), null, AnalyticsTracker.AnalyticsService.FIREBASE);
                articleStore.saveArticles(response.a());
                callback.onSuccess(response.a());
            }
        });
    }

    /**
     * Results are published only as FuelEvent objects: a failure carries the exception message, a
     * success the response body. Subscribers must match these type strings exactly, including the
     * double underscore in the failure type.
     */
    public void loadFuelPrices(){
        d<g<String, List<FuelPriceData>>> fuelResponse = apiService.getFuelBackend();
        fuelResponse.a(new ApiCallback<g<String, List<FuelPriceData>>>() {
            @Override
            public void handleFailure(d<g<String, List<FuelPriceData>>> call, Throwable t) {
                c.d().b(new FuelEvent("on_fuel_response__backend_failure", t.getMessage()));

                String s = t.getMessage();
            }

            @Override
            public void handleSuccess(d<g<String, List<FuelPriceData>>> call,
                                      s_2<g<String, List<FuelPriceData>>> response) {

                c.d().b(new FuelEvent("on_fuel_response_backend_success", response.a()));

                String s = ""+response.a().size();

            }
        });
    }

}
