package app.eta;

import app.network.callback.ApiCallback;

import com.google.android.gms.maps.model.LatLng;
import com.ixlevio.network.http.service.HttpApiService;
import com.ixlevio.vehicle1.eta.model.ETAResponse;

import w.s_2;

public class EtaFetcher {

  public HttpApiService apiService;

  /**
   * apiService must be injected first. A null position throws before any request is made.
   */
  public void fetchEta(Long vehicleId, LatLng position) {

    w.d<ETAResponse> etaInfoCall =
        apiService.getETAInfo(vehicleId, position.latitude, position.longitude);
    etaInfoCall.a(
        new ApiCallback<ETAResponse>() {
          @Override
          public void handleSuccess(
              w.d<ETAResponse> call, s_2<ETAResponse> response) {
            v.a.a.c.d().b(new EtaEvent("on_nal_response_success", response.a()));
          }

          @Override
          public void handleFailure(w.d<ETAResponse> call, Throwable t) {
            // getMessage() may return null, so failure listeners can get a null payload. The
            // action string tells the two outcomes apart.
            v.a.a.c.d().b(new EtaEvent("on_nal_response_failure", t.getMessage()));
          }
        });
  }
}
