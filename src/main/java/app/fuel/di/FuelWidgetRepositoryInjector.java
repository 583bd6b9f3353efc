package app.fuel.di;

import app.apiresponse.repository.ApiResponseRepository;
import app.fuel.card.FuelRepository;

import dagger.MembersInjector;

/**
 * Each method assigns one repository field directly, so calling it again replaces the earlier
 * value.
 */
public abstract class FuelWidgetRepositoryInjector implements MembersInjector<FuelWidgetRepository> {
    public static void injectApiResponseCache(
            FuelWidgetRepository instance, ApiResponseRepository apiResponseCache) {
        instance.apiResponseDao = apiResponseCache;
    }

    public static void injectFuelWidgetApiService(
            FuelWidgetRepository instance, FuelRepository fuelWidgetApiService) {
        instance.fuelWidgetApiService = fuelWidgetApiService;
    }
}
