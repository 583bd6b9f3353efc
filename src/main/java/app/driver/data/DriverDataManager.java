package app.driver.data;

import app.drivers.events.DriverEvent;
import app.network.callback.ApiCallback;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.drivers.model.creation.ChangeDriverRequest;
import com.ixlevio.drivers.model.creation.DriverCreateRequest;
import com.ixlevio.drivers.model.creation.DriverCreateResponse;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.network.http.service.HttpApiService;

import java.util.List;

import w.d;
import w.s_2;

/**
 * Every method is asynchronous and returns nothing. Outcomes arrive only as posted events keyed by
 * the strings below, so renaming a key breaks the code that listens for it without any error. Read
 * calls post DataManagerEvent, and create, update, remove and change calls post DriverEvent.
 */
public class DriverDataManager {

  /**
   * This must be set through DriverDataManagerInjector before any method runs, because every call
   * dereferences it and the factory leaves it null.
   */
  public HttpApiService apiService;

  public void fetchAllDrivers() {
    apiService.getAllDrivers().a(new ApiCallback<List<DriverModel>>() {
      @Override
      public void handleSuccess(d<List<DriverModel>> call, s_2<List<DriverModel>> response) {
        v.a.a.c.d().b(new DataManagerEvent("data_driver_manager_refreshed_success", response.a()));
      }

      @Override
      public void handleFailure(d<List<DriverModel>> call, Throwable throwable) {
        // On failure every method sends the exception message, which may be null, rather than the
        // Throwable itself.
        v.a.a.c.d().b(new DataManagerEvent("data_driver_manager_refreshed_failure", throwable.getMessage()));
      }
    });
  }

  /**
   * Removal takes a ChangeDriverRequest and reports under the remove_driver keys.
   */
  public void removeDriver(Long driverId, ChangeDriverRequest changeDriverRequest) {
    apiService.removeDriverRequest(driverId, changeDriverRequest)
            .a(new ApiCallback<DriverCreateResponse>() {
              @Override
              public void handleSuccess(d<DriverCreateResponse> call, s_2<DriverCreateResponse> response) {
                v.a.a.c.d().b(new DriverEvent("remove_driver_success", response.a()));
              }

              @Override
              public void handleFailure(d<DriverCreateResponse> call, Throwable throwable) {
                v.a.a.c.d().b(new DriverEvent("remove_driver_failure", throwable.getMessage()));
              }
            });
  }

  /**
   * The vehicle ids are passed through unchanged, including an empty or null list.
   */
  public void fetchDriversBatch(List<Long> vehicleIds) {
    apiService.getDrivers(vehicleIds).a(new ApiCallback<List<DriverModel>>() {
      @Override
      public void handleSuccess(d<List<DriverModel>> call, s_2<List<DriverModel>> response) {
        v.a.a.c.d().b(new DataManagerEvent("data_driver_batch_updated_success", response.a()));
      }

      @Override
      public void handleFailure(d<List<DriverModel>> call, Throwable throwable) {
        v.a.a.c.d().b(new DataManagerEvent("data_driver_batch_updated_failure", throwable.getMessage()));
      }
    });
  }

  public void createDriver(DriverCreateRequest driverCreateRequest) {
    apiService.createDriverRequest(driverCreateRequest).a(new ApiCallback<DriverCreateResponse>() {

      @Override
      public void handleSuccess(d<DriverCreateResponse> call, s_2<DriverCreateResponse> response) {
        v.a.a.c.d().b(new DriverEvent("create_driver_success", response.a()));
      }


      @Override
      public void handleFailure(d<DriverCreateResponse> call, Throwable throwable) {
        v.a.a.c.d().b(new DriverEvent("create_driver_failure", throwable.getMessage()));
      }

    });
  }

  public void updateDriver(Long driverId, DriverCreateRequest request) {
    apiService.updateDriver(driverId, request).a(new ApiCallback<DriverCreateResponse>() {
      @Override
      public void handleSuccess(d<DriverCreateResponse> call, s_2<DriverCreateResponse> response) {
        v.a.a.c.d().b(new DriverEvent("update_driver_success", response.a()));
      }


      @Override
      public void handleFailure(d<DriverCreateResponse> call, Throwable throwable) {
        v.a.a.c.d().b(new DriverEvent("update_driver_failure", throwable.getMessage()));
      }
    });
  }

  public void fetchDriver(Long driverId) {
    apiService.getDriver(driverId).a(new ApiCallback<DriverModel>() {

      @Override
      public void handleSuccess(d<DriverModel> call, s_2<DriverModel> response) {
        String name = "handleSuccess: " + response.a().getName();
        v.a.a.c.d().b(new DataManagerEvent("data_single_driver_updated_success", response.a()));
      }

      @Override
      public void handleFailure(d<DriverModel> call, Throwable throwable) {
        v.a.a.c.d().b(new DataManagerEvent("data_single_driver_updated_failure", throwable.getMessage()));
      }
    });
  }

  public void changeDriver(Long driverId, ChangeDriverRequest changeDriverRequest) {
    apiService.changeDriver(driverId, changeDriverRequest).a(new ApiCallback<DriverCreateResponse>() {
      @Override
      public void handleSuccess(d<DriverCreateResponse> call, s_2<DriverCreateResponse> response) {
        // Success sends the driver id from the request rather than the response, under
        // change_vehicle keys despite the method name.
        v.a.a.c.d().b(new DriverEvent("change_vehicle_success", changeDriverRequest.getDriverId()));
      }


      @Override
      public void handleFailure(d<DriverCreateResponse> call, Throwable throwable) {
        v.a.a.c.d().b(new DriverEvent("change_vehicle_failure", throwable.getMessage()));
      }
    });
  }
}
