/*
 * Sets the encoder's public handler field, which encodeImages needs first because it posts its
 * work there.
 */
package app.databinding;

import android.os.Handler;

public abstract class ImageEncoderInjector implements dagger.MembersInjector<ImageBase64Encoder> {
  public static void injectHandler(
      ImageBase64Encoder imageBase64Encoder, Handler handler) {
    imageBase64Encoder.handler = handler;
  }
}
