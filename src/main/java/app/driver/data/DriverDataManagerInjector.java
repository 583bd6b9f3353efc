package app.driver.data;

import com.ixlevio.network.http.service.HttpApiService;
import n.b;

public final class DriverDataManagerInjector implements b<DriverDataManager> {

  /**
   * This supplies the apiService that every DriverDataManager call dereferences.
   */
  public static void injectApiService(
          DriverDataManager target, HttpApiService apiService) {
    target.apiService = apiService;}

}
