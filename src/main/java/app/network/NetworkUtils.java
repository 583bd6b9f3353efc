/*
 * Reads the device's connectivity and telephony state through Android system services and builds
 * plain-text request bodies for OkHttp. The first two methods use the application context; the
 * others use the context passed in.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.ixlevio.R;
import com.ixlevio.common.application.LocoApplication;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetworkUtils {

  public static boolean isInternetConnected() {
    ConnectivityManager manager = (ConnectivityManager) LocoApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    // With no active network, info is null and the result is false.
    return info != null && info.isConnected();
  }

  /** Tells the user when the active network is a slow (2G) mobile one. */
  public static void showSlowConnectionSnackbar(View view) {
    ConnectivityManager manager = (ConnectivityManager) LocoApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    // Shows nothing when view is null, there is no active network, the network is not mobile, or
    // its subtype is outside 1 to 2.
    if (view != null && info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtype() > 0 && info.getSubtype() <= 2) {
      Snackbar.make(view, R.string.slow_connection, Snackbar.LENGTH_LONG).show();
    }
  }

  /** The mobile network operator's name, or null without a SIM. */
  public static String getNetworkOperatorName2(Context context) {
    android.telephony.TelephonyManager manager = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String name = manager == null ? null : manager.getNetworkOperatorName();
    // An empty operator name is treated the same as no name.
    return name == null || name.isEmpty() ? null : name;
  }

  /** "WIFI", "MOBILE" and so on for the active network, or null when offline. */
  public static String getConnectionLabel(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    // getTypeName gives the label, such as WIFI; a network that exists but is not connected also
    // gives null.
    return info == null || !info.isConnected() ? null : info.getTypeName();
  }

  public static RequestBody createPartFromString(String value) {
    // Wraps the string as a request body with the text/plain media type.
    return RequestBody.create(MediaType.parse("text/plain"), value);
  }
}
