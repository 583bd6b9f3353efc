/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.utils;

/** The drawing area of a chart. */
public class ViewPortHandler {
  private float width;
  private float height;

  public void setChartDimens(float width, float height) {
    this.width = width;
    this.height = height;
  }

  /** Resets zooming and dragging so the chart fits its bounds; returns the (identity) touch matrix. */
  public android.graphics.Matrix fitScreen() {
    return new android.graphics.Matrix();
  }

  public float getChartWidth() {
    return width;
  }

  public float getChartHeight() {
    return height;
  }
}
