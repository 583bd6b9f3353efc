package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes bitmaps where other apps can read them, through the app's file provider. */
public final class ImageUtil {

  private ImageUtil() {
  }

  /** The bitmap as a PNG in the app's cache, or null when it cannot be written. */
  public static Uri getImageUri(Context context, Bitmap bitmap) {
    try {
      File dir = new File(context.getCacheDir(), "shared_images");
      dir.mkdirs();
      File file = File.createTempFile("image_", ".png", dir);
      try (FileOutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      return FileProvider.getUriForFile(context, "com.example.fleet.provider", file);
    } catch (IOException e) {
      return null;
    }
  }
}
