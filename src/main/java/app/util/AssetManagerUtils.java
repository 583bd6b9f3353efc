package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.ixlevio.common.application.LocoApplication;

public class AssetManagerUtils {

  public static AssetManager getAssets(Context context) {
    // Activities resolve through the application's asset manager. A ContextThemeWrapper is unwrapped to its
    // base context and checked again, and any other context yields null.
    if (context instanceof Activity) {
      return ((LocoApplication) ((Activity) context).getApplication()).getAssetManager();
    }
    if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
      return getAssets(((ContextWrapper) context).getBaseContext());
    }
    return null;
  }
}
