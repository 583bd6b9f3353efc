package app.taltazo.vehicle;

import com.ixlevio.taltazo.TaltazoHttpApiService;

import app.provider.ActivityNavigator;

/**
 * Sets the bulk-add controller's API service and navigator fields directly; nothing checks for
 * null or earlier values.
 */
public final class VehicleBulkAddControllerInjector implements dagger.MembersInjector<VehicleBulkAddController> {
  public static void injectTaltazoHttpApiService(VehicleBulkAddController instance,
      TaltazoHttpApiService taltazoHttpApiService) {
    instance.httpApiService = taltazoHttpApiService;
  }

  public static void injectActivityNavigator(VehicleBulkAddController instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }

  @Override
  public void injectMembers(VehicleBulkAddController instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
