/*
 * Turns a list of bitmaps into Base64 data-URI strings on the Handler's thread, then passes the
 * whole list to the consumer in one call.
 */
package app.databinding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.callback.ResponseConsumer;

public class ImageBase64Encoder {

  public Handler handler;

  public void encodeImages(List<Bitmap> imageBitmaps, ResponseConsumer<List<String>> consumer) {
    handler.post(() -> {
      List<String> images = new ArrayList<>();
      for (Bitmap imageBitmap : imageBitmaps) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Uses JPEG at quality 16 on the 0 to 100 scale.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 16, byteArrayOutputStream);
        String encodedImage =
            Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        String base64Image = "data:image/png;base64," + encodedImage;
        images.add(base64Image);
      }
      // Runs once, after every bitmap is encoded; an empty input gives an empty list.
      consumer.onResponse(images);
    });
  }
}
