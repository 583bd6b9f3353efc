/*
 * Starts asynchronous driver API calls through Retrofit's enqueue and reports each outcome on the
 * default EventBus instead of returning it. Reads (all drivers, a batch, one driver) post
 * DataManagerEvent, while create, update, remove and change post DriverEvent, each tagged with a
 * success or failure key string. Success carries the response body, except change, which carries
 * the driver id from the request; failure carries the throwable's message. Every method returns at
 * once and needs apiService set first, which DriverDataManagerInjector does.
 */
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class DriverDataManager {

  /**
   * Null until injected; every method below calls it directly, so using the manager before
   * injection throws a NullPointerException.
   */
  public HttpApiService apiService;

  /**
   * Results reach subscribers of DataManagerEvent under the refreshed success or failure keys,
   * after this method has already returned.
   */
  public void fetchAllDrivers() {
    apiService.getAllDrivers().enqueue(new ApiCallback<List<DriverModel>>() {
      @Override
      public void handleSuccess(Call<List<DriverModel>> call, Response<List<DriverModel>> response) {
        EventBus.getDefault().post(new DataManagerEvent("data_driver_manager_refreshed_success", response.body()));
      }

      @Override
      public void handleFailure(Call<List<DriverModel>> call, Throwable throwable) {
        EventBus.getDefault().post(new DataManagerEvent("data_driver_manager_refreshed_failure", throwable.getMessage()));
      }
    });
  }

  /**
   * Removal is sent with a ChangeDriverRequest body and answered with a DriverCreateResponse,
   * posted as a DriverEvent under the remove_driver keys.
   */
  public void removeDriver(Long driverId, ChangeDriverRequest changeDriverRequest) {
    apiService.removeDriverRequest(driverId, changeDriverRequest)
            .enqueue(new ApiCallback<DriverCreateResponse>() {
              @Override
              public void handleSuccess(Call<DriverCreateResponse> call, Response<DriverCreateResponse> response) {
                EventBus.getDefault().post(new DriverEvent("remove_driver_success", response.body()));
              }

              @Override
              public void handleFailure(Call<DriverCreateResponse> call, Throwable throwable) {
                EventBus.getDefault().post(new DriverEvent("remove_driver_failure", throwable.getMessage()));
              }
            });
  }

  /**
   * Passes the vehicle id list straight to the service and posts the matching drivers under the
   * batch keys; the list is not checked for null or empty here.
   */
  public void fetchDriversBatch(List<Long> vehicleIds) {
    apiService.getDrivers(vehicleIds).enqueue(new ApiCallback<List<DriverModel>>() {
      @Override
      public void handleSuccess(Call<List<DriverModel>> call, Response<List<DriverModel>> response) {
        EventBus.getDefault().post(new DataManagerEvent("data_driver_batch_updated_success", response.body()));
      }

      @Override
      public void handleFailure(Call<List<DriverModel>> call, Throwable throwable) {
        EventBus.getDefault().post(new DataManagerEvent("data_driver_batch_updated_failure", throwable.getMessage()));
      }
    });
  }

  /**
   * Creation and updateDriver below share the same request and response types and differ only in
   * the endpoint and in the key prefix of the posted DriverEvent.
   */
  public void createDriver(DriverCreateRequest driverCreateRequest) {
    apiService.createDriverRequest(driverCreateRequest).enqueue(new ApiCallback<DriverCreateResponse>() {

      @Override
      public void handleSuccess(Call<DriverCreateResponse> call, Response<DriverCreateResponse> response) {
        EventBus.getDefault().post(new DriverEvent("create_driver_success", response.body()));
      }


      @Override
      public void handleFailure(Call<DriverCreateResponse> call, Throwable throwable) {
        EventBus.getDefault().post(new DriverEvent("create_driver_failure", throwable.getMessage()));
      }

    });
  }

  public void updateDriver(Long driverId, DriverCreateRequest request) {
    apiService.updateDriver(driverId, request).enqueue(new ApiCallback<DriverCreateResponse>() {
      @Override
      public void handleSuccess(Call<DriverCreateResponse> call, Response<DriverCreateResponse> response) {
        EventBus.getDefault().post(new DriverEvent("update_driver_success", response.body()));
      }


      @Override
      public void handleFailure(Call<DriverCreateResponse> call, Throwable throwable) {
        EventBus.getDefault().post(new DriverEvent("update_driver_failure", throwable.getMessage()));
      }
    });
  }

  /**
   * Posts the single DriverModel as a DataManagerEvent under the data_single_driver keys.
   */
  public void fetchDriver(Long driverId) {
    apiService.getDriver(driverId).enqueue(new ApiCallback<DriverModel>() {

      @Override
      public void handleSuccess(Call<DriverModel> call, Response<DriverModel> response) {
        String name = "handleSuccess: " + response.body().getName();
        EventBus.getDefault().post(new DataManagerEvent("data_single_driver_updated_success", response.body()));
      }

      @Override
      public void handleFailure(Call<DriverModel> call, Throwable throwable) {
        EventBus.getDefault().post(new DataManagerEvent("data_single_driver_updated_failure", throwable.getMessage()));
      }
    });
  }

  public void changeDriver(Long driverId, ChangeDriverRequest changeDriverRequest) {
    apiService.changeDriver(driverId, changeDriverRequest).enqueue(new ApiCallback<DriverCreateResponse>() {
      @Override
      public void handleSuccess(Call<DriverCreateResponse> call, Response<DriverCreateResponse> response) {
        // Sends the driver id from the request rather than the response body, so subscribers of
        // change_vehicle_success get the id they asked to change even when the body is empty.
        EventBus.getDefault().post(new DriverEvent("change_vehicle_success", changeDriverRequest.getDriverId()));
      }


      @Override
      public void handleFailure(Call<DriverCreateResponse> call, Throwable throwable) {
        EventBus.getDefault().post(new DriverEvent("change_vehicle_failure", throwable.getMessage()));
      }
    });
  }
}
