package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests.
 */
public final class PermissionUtils {

  /** The permissions the map and live location need. */
  public static final String[] locationPermissions = {
      Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
  };

  private PermissionUtils() {
  }

  public static boolean isGranted(Context context, String permission) {
    return context != null
        && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  /** True only when every one of the permissions is granted. */
  public static boolean hasPermissions(Context context, String... permissions) {
    for (String permission : permissions) {
      if (!isGranted(context, permission)) {
        return false;
      }
    }
    return true;
  }

  /** Asks for one permission; the answer comes to the activity's onRequestPermissionsResult. */
  public static void requestPermission(Activity activity, String permission, int requestCode) {
    ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
  }

  /**
   * After a permission request: a permission refused for good (the system will not ask again)
   * can only be given in the app's settings, which the user is told.
   */
  public static void handlePermissionResult(Activity activity, String[] permissions) {
    for (String permission : permissions) {
      if (!isGranted(activity, permission)
          && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        ToastUtils.showShortToast(activity.getString(com.ixlevio.R.string.permission_denied_for_good));
        return;
      }
    }
  }
}
