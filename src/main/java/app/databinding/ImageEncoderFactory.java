/*
 * Builds a bare ImageBase64Encoder whose handler stays null until injected.
 */
package app.databinding;

public abstract class ImageEncoderFactory implements dagger.internal.Factory<ImageBase64Encoder> {
  public static ImageBase64Encoder create() {
    return new ImageBase64Encoder();
  }
}
