package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
  /**
   * Decodes the image behind uri; null when it cannot be read.
   */
  public static Bitmap getBitmapFromUri(Context context, Uri uri) {
    try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
      return BitmapFactory.decodeStream(stream);
    } catch (IOException | SecurityException e) {
      return null;
    }
  }
}
