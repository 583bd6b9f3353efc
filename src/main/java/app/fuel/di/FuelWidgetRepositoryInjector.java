package app.fuel.di;

import app.apiresponse.repository.ApiResponseRepository;
import app.fuel.card.FuelRepository;

import dagger.MembersInjector;

/**
 * Each method assigns one repository field directly, so calling it again replaces the earlier
 * value.
 */
public abstract class FuelWidgetRepositoryInjector implements MembersInjector<FuelWidgetRepository> {
    public static void injectApiResponseDao(
            FuelWidgetRepository instance, ApiResponseRepository apiResponseDao) {
        instance.apiResponseDao = apiResponseDao;
    }

    public static void injectFuelRepository(
            FuelWidgetRepository instance, FuelRepository fuelRepository) {
        instance.fuelRepository = fuelRepository;
    }
}
