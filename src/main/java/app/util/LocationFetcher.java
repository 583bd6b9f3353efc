/*
 * Gets one location result for a caller. requestLocation registers a GPS listener, plus a network
 * listener when that provider is on, and starts a 10-second timer. Whichever of the two listeners
 * or the timer task first wins claimReport delivers the single result. The listeners report a live
 * reading and stop both providers, while the timer reports the newer last known location, or null.
 * When GPS is off, no listener is registered: requestLocationSettings asks Play services to check
 * the settings and shows the enable dialog unless settingsDialogShown is already set.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Timer;
import java.util.TimerTask;

import app.core.ErrorReporter;

public class LocationFetcher implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  public GoogleApiClient apiClient;
  public Context context;
  public LocationCallback callback;

  public Timer timeoutTimer;
  /**
   * Provider state captured by requestLocation; the timer task reads it to decide which last known
   * locations to query.
   */
  public boolean gpsEnabled = false;
  public boolean networkEnabled = false;
  public LocationManager locationManager;

  public LocationFetcher(Context context) {
    this.context = context;
    timeoutTimer = new Timer();
    if (locationManager == null) {
      locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
  }

  public void requestLocation(LocationCallback mCallback) {
    this.callback = mCallback;
    try {
      // A failed provider check leaves the flag at its previous value instead of aborting the
      // request.
      gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    } catch (Exception ex) {
    }

    try {
      networkEnabled = locationManager
          .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    } catch (Exception ex) {
    }

    if (gpsEnabled) {
      synchronized (this) {
        // Reset under the lock so the new request can report again; only this GPS branch resets
        // it.
        locationReported = false;
      }
      // Zero interval and zero distance ask for readings as fast as the provider gives them; the
      // first one ends the request.
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
      if (networkEnabled) {
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
      }
      // A cancelled java.util.Timer cannot schedule again, so the old one is cancelled and
      // replaced before the 10000 ms fallback is scheduled.
      timeoutTimer.cancel();
      timeoutTimer = new Timer();
      timeoutTimer.schedule(new LastKnownLocationTask(), 10000);
    } else {
      requestLocationSettings(context);
    }
  }

  public boolean settingsDialogShown = false;

  private boolean locationReported = false;

  /**
   * Lets exactly one of the two listeners and the timer task report per request. It is
   * synchronized because the timer task runs on the Timer's own thread.
   */
  private synchronized boolean claimReport() {
    if (locationReported) {
      return false;
    }
    locationReported = true;
    return true;
  }

  public final void requestLocationSettings(final Context context) {
    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
    builder.addApi(LocationServices.API);
    builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
    builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
    // Disconnects the previous client so repeated calls do not leave earlier connections open.
    if (apiClient != null) {
      apiClient.disconnect();
    }
    apiClient = builder.build();
    apiClient.connect();
    LocationRequest mLocationRequest = LocationRequest.create();
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    LocationSettingsRequest.Builder mBuilder = new LocationSettingsRequest.Builder();
    mBuilder.addLocationRequest(mLocationRequest);
    mBuilder.setAlwaysShow(true);
    PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi.checkLocationSettings(apiClient, mBuilder.build());
    pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
      @Override
      public void onResult(LocationSettingsResult result) {
        final Status status = result.getStatus();
        result.getLocationSettingsStates();
        switch (status.getStatusCode()) {
          // Only RESOLUTION_REQUIRED is handled, and other status codes do nothing. The cast needs
          // context to be an Activity, whose result arrives under request code 1004. Any other
          // context throws, is logged, and leaves settingsDialogShown false.
          case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
            try {

              if (!settingsDialogShown) {
                status.startResolutionForResult((Activity) context, 1004);
                settingsDialogShown = true;
              }
            } catch (IntentSender.SendIntentException e) {
            } catch (Exception ex) {
              ErrorReporter.logExceptionWithTimestamp(ex);
            }
            break;
        }
      }
    });
  }


  @Override
  public void onConnected(Bundle bundle) {
  }

  @Override
  public void onConnectionSuspended(int i) {
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
  }

  public LocationListener gpsListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      // A late reading after the timer or the other listener has already reported is ignored.
      if (!claimReport()) {
        return;
      }
      // The timer is cancelled before reporting so the fallback cannot also fire for this request.
      timeoutTimer.cancel();
      callback.onLocationFound(location);
      locationManager.removeUpdates(this);
      locationManager.removeUpdates(networkListener);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
  };

  public LocationListener networkListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      if (!claimReport()) {
        return;
      }
      timeoutTimer.cancel();
      callback.onLocationFound(location);
      locationManager.removeUpdates(this);
      locationManager.removeUpdates(gpsListener);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
  };


  /**
   * Cancels the timeout and both listeners without calling the callback or resetting the report
   * flag.
   */
  public void stopUpdates() {
    timeoutTimer.cancel();
    locationManager.removeUpdates(networkListener);
    locationManager.removeUpdates(gpsListener);

  }

  public class LastKnownLocationTask extends TimerTask {
    @Override
    public void run() {
      // Listeners are removed before claiming, so the providers stop even when a listener already
      // reported.
      locationManager.removeUpdates(gpsListener);
      locationManager.removeUpdates(networkListener);
      if (!claimReport()) {
        return;
      }
      Location gprsLocation = null;
      if (gpsEnabled) {
        gprsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
      }
      Location networkLocation = null;
      if (networkEnabled) {
        networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      }
      // Prefers the more recent location by timestamp: GPS at 1000 ms and network at 2000 ms
      // reports the network one, and equal times also pick network. With neither available, the
      // callback gets null.
      if (gprsLocation != null && networkLocation != null) {
        if (gprsLocation.getTime() > networkLocation.getTime())
          callback.onLocationFound(gprsLocation);
        else
          callback.onLocationFound(networkLocation);
      } else if (gprsLocation != null) {
        callback.onLocationFound(gprsLocation);
      } else if (networkLocation != null) {
        callback.onLocationFound(networkLocation);
      } else
        callback.onLocationFound(null);

    }
  }

  /**
   * Receives the result, which may be null from the timeout path. It is called on the thread that
   * registered the listeners or on the Timer's background thread.
   */
  public static abstract class LocationCallback {
    public abstract void onLocationFound(Location location);
  }
}
