/*
 * Stand-in for Fotoapparat 2.x's BitmapPhoto (io.fotoapparat:fotoapparat, not served): a taken
 * photo as a bitmap and the clockwise rotation it needs to be shown upright.
 */
package io.fotoapparat.result;

import android.graphics.Bitmap;

public class BitmapPhoto {

  public final Bitmap bitmap;
  public final int rotationDegrees;

  public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
    this.bitmap = bitmap;
    this.rotationDegrees = rotationDegrees;
  }
}
