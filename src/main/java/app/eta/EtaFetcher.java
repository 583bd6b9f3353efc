/*
 * Requests a vehicle's ETA for a map position through apiService and reports the result
 * asynchronously on the default EventBus instead of returning it. apiService must be assigned, for
 * example by EtaFetcherMembersInjector, before fetchEta runs, or the first line throws
 * NullPointerException. Success posts the response body under on_nal_response_success; failure
 * posts under on_nal_response_failure.
 */
package app.eta;

import app.network.callback.ApiCallback;

import com.google.android.gms.maps.model.LatLng;
import com.ixlevio.network.http.service.HttpApiService;
import com.ixlevio.vehicle1.eta.model.ETAResponse;

import retrofit2.Response;

public class EtaFetcher {

  public HttpApiService apiService;

  public void fetchEta(Long vehicleId, LatLng position) {

    // position must be non-null; its latitude and longitude reach the service as two separate
    // arguments.
    retrofit2.Call<ETAResponse> etaInfoCall =
        apiService.getETAInfo(vehicleId, position.latitude, position.longitude);
    etaInfoCall.enqueue(
        new ApiCallback<ETAResponse>() {
          @Override
          public void handleSuccess(
              retrofit2.Call<ETAResponse> call, Response<ETAResponse> response) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EtaEvent("on_nal_response_success", response.body()));
          }

          @Override
          public void handleFailure(retrofit2.Call<ETAResponse> call, Throwable t) {
            // The payload is only the throwable's message string, which can be null, not the
            // throwable itself.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EtaEvent("on_nal_response_failure", t.getMessage()));
          }
        });
  }
}
