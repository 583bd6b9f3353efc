/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.utils;

public class MPPointF {
  public float x;
  public float y;

  public MPPointF() {
  }

  public MPPointF(float x, float y) {
    this.x = x;
    this.y = y;
  }
}
