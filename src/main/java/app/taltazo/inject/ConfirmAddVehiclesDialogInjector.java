/*
 * Fills a ConfirmAddVehiclesDialog's API service and navigator through static setters, while
 * injectMembers passes the dialog to the app component instead.
 */
package app.taltazo.inject;

import app.provider.ActivityNavigator;
import com.ixlevio.taltazo.ConfirmAddVehiclesDialog;
import com.ixlevio.taltazo.TaltazoHttpApiService;
import dagger.MembersInjector;

public final class ConfirmAddVehiclesDialogInjector
    implements MembersInjector<ConfirmAddVehiclesDialog> {

  /**
   * The TaltaZo service is stored in apiService.
   */
  public static void injectTaltazoApi(
          ConfirmAddVehiclesDialog target, TaltazoHttpApiService apiService) {
    target.apiService = apiService;}

  /**
   * The navigator is stored in the dialog's loadingHelper field, not a field named after it.
   */
  public static void injectActivityNavigator(
          ConfirmAddVehiclesDialog target, ActivityNavigator activityNavigator) {
    target.loadingHelper = activityNavigator;}

  @Override
  public void injectMembers(ConfirmAddVehiclesDialog instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
