/*
 * Groups device, screen and unit helpers that read platform build fields, display metrics and the
 * application instance. Most methods stand alone. getRealScreenHeight builds on hasNavigationBar
 * and getNavigationBarHeight, and getMarkerIcon builds on getBitmapFromResource. getDeviceId saves
 * its result in the non-deleting preference store, so later calls return the same id.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.ixlevio.common.application.LocoApplication;

import java.util.UUID;

import app.core.ErrorReporter;
import app.prefs.PrefsManager;

public class DeviceUtils {

  public static float dpToPx(float dp, Context activity) {
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
  }

  public static float getScreenWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    return display.getWidth();
  }

  /**
   * Tries the store app link first and falls back to the web page when no activity handles it; a
   * failure of the fallback is only logged.
   */
  public static void openPlayStore(Context context) {
    if (context == null) return;
    final String appPackageName = LocoApplication.getInstance().getPackageName();
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException anfe) {
      try {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
      } catch (Exception e) {
        ErrorReporter.logExceptionWithTimestamp(new RuntimeException(e));
      }
    }

  }

  public static int getReferenceDensity() {
    return 320;
  }

  public static String getDeviceModel() {
    return Build.MODEL;
  }

  public static String getBrand() {
    return Build.BRAND;
  }

  public static String getManufacturer() {
    return Build.MANUFACTURER;
  }

  public static String getProductName() {
    return Build.PRODUCT;
  }

  public static int getScreenWidthPixels() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  /**
   * Adds the navigation bar height when the system config says a bar is shown, e.g. 2214 usable
   * pixels plus 126 gives 2340.
   */
  public static int getRealScreenHeight(Context context) {
    if (hasNavigationBar(context.getResources())) {
      return Resources.getSystem().getDisplayMetrics().heightPixels +
          getNavigationBarHeight((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
    }
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }

  public static boolean hasNavigationBar(Resources resources) {
    // Reads the platform's own boolean resource; an id of 0 means the resource was not found and
    // counts as no bar.
    int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
    return id > 0 && resources.getBoolean(id);
  }

  public static int getNavigationBarHeight(WindowManager windowManager) {
    int navBarHeight = 0;
    // getRealMetrics exists only from API 17, so on older versions the height stays 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      DisplayMetrics usableMetrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(usableMetrics);
      int usableHeight = usableMetrics.heightPixels;
      windowManager.getDefaultDisplay().getRealMetrics(usableMetrics);
      int realHeight = usableMetrics.heightPixels;
      // Real minus usable height, e.g. 2340 - 2214 = 126; when the two match, the result stays 0.
      if (realHeight > usableHeight)
        navBarHeight = realHeight - usableHeight;
    }

    return navBarHeight;
  }

  public static float spToPx(float sp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
        LocoApplication.getInstance().getResources().getDisplayMetrics());
  }

  public static String getDeviceId() {
    PrefsManager prefs = PrefsManager.getNonDeleting();
    String id = prefs.getStringOrEmpty("device_id", "");
    // Lookup order is the stored id, then ANDROID_ID, then the Wi-Fi MAC address, then a random
    // UUID; only a newly found id is written back.
    if (id.isEmpty()) {
      id = Settings.Secure.getString(LocoApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
      if (id == null) {
        WifiManager manager = (WifiManager) LocoApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        id = manager.getConnectionInfo().getMacAddress();
      }
      if (id == null) {
        id = UUID.randomUUID().toString();
      }
      // Saved through the backup editor of the non-deleting store, so the next call finds it there
      // and skips the lookups.
      prefs.putStringBackup("device_id", id);
    }
    return id;
  }

  public static Bitmap getBitmapFromResource(int icon) {
    Drawable vectorDrawable = androidx.core.content.ContextCompat.getDrawable(LocoApplication.getInstance(), icon);
    // Bounds must be set before drawing or the drawable paints into an empty rectangle; the bitmap
    // takes the drawable's intrinsic size.
    vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable
        .getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    vectorDrawable.draw(canvas);
    return bitmap;
  }

  public static BitmapDescriptor getMarkerIcon(int resID) {
    return BitmapDescriptorFactory.fromBitmap(getBitmapFromResource(resID));
  }

  public static boolean isPreLollipop() {
    return Build.VERSION.SDK_INT < 21;
  }

  public static String countryCodeToFlagEmoji(String countryCode) {
    String flagOffset = "0x1F1E6";
    int asciiOffset = 0x41;

    // Shifts each ASCII capital into the regional indicator range: 'U' (0x55) minus 0x41 is 20,
    // plus 0x1F1E6 gives 0x1F1FA, and a pair such as "US" renders as one flag. Needs at least two
    // characters, and only A to Z map into that range.
    int firstChar = Character.codePointAt(countryCode, 0) - asciiOffset + Integer.decode(flagOffset);
    int secondChar = Character.codePointAt(countryCode, 1) - asciiOffset + Integer.decode(flagOffset);

    String emoji = new String(Character.toChars(firstChar))
        + new String(Character.toChars(secondChar));
    return emoji;
  }

  public static boolean isFeatureEnabled() {
    return true;
  }
}
