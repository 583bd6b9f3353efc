/*
 * Fills DriverDataManager's apiService, either with a given service or, in injectMembers, with the
 * HttpApiService from the app-wide component held by ComponentFactory.
 */
package app.driver.data;

import com.ixlevio.network.http.service.HttpApiService;
import dagger.MembersInjector;

public final class DriverDataManagerInjector implements MembersInjector<DriverDataManager> {

  public static void injectApiService(
          DriverDataManager target, HttpApiService apiService) {
    target.apiService = apiService;}

  @Override
  public void injectMembers(DriverDataManager instance) {
    injectApiService(instance, app.di3.ComponentFactory.getInstance().getComponent().httpApiService());
  }
}
