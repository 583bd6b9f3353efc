package app.util;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.ixlevio.common.application.LocoApplication;

/** Device facts the backend is told about. */
public final class AppUtils {

  private AppUtils() {
  }

  /** The device's Android id; "unknown" where the platform gives none. */
  @SuppressLint("HardwareIds")
  public static String getDeviceId() {
    String id = Settings.Secure.getString(LocoApplication.getAppContext().getContentResolver(),
        Settings.Secure.ANDROID_ID);
    return id == null ? "unknown" : id;
  }
}
