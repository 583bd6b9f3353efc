package app.util;

import android.content.Context;

import java.io.File;

/**
 * The app's disk cache (context.getCacheDir()), emptied when requests must not be served from it.
 */
public class CacheHelper {

  public static void clearCache(Context context) {
    if (context != null) {
      deleteContents(context.getCacheDir());
    }
  }

  private static void deleteContents(File dir) {
    File[] files = dir == null ? null : dir.listFiles();
    if (files == null) {
      return;
    }
    for (File file : files) {
      if (file.isDirectory()) {
        deleteContents(file);
      }
      file.delete();
    }
  }
}
