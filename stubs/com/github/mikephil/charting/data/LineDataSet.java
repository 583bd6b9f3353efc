/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
  private float lineWidth = 1f;
  private float circleHoleRadius = 2f;
  private int circleColor;
  private int circleHoleColor;
  private boolean drawCircles = true;
  private boolean drawFilled;
  private int fillColor;
  private float formLineWidth;
  private DashPathEffect formLineDashEffect;
  private boolean dashedLine;

  public LineDataSet(List<Entry> values, String label) {
    super(values, label);
  }

  public float getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  public float getCircleHoleRadius() {
    return circleHoleRadius;
  }

  public void setCircleHoleRadius(float radius) {
    circleHoleRadius = radius;
  }

  public void setCircleColor(int color) {
    circleColor = color;
  }

  public int getCircleColor() {
    return circleColor;
  }

  public void setCircleHoleColor(int color) {
    circleHoleColor = color;
  }

  public int getCircleHoleColor() {
    return circleHoleColor;
  }

  public void setDrawCircles(boolean enabled) {
    drawCircles = enabled;
  }

  public boolean isDrawCirclesEnabled() {
    return drawCircles;
  }

  public void setDrawFilled(boolean filled) {
    drawFilled = filled;
  }

  public boolean isDrawFilledEnabled() {
    return drawFilled;
  }

  public int getFillColor() {
    return fillColor;
  }

  public void setFillColor(int color) {
    fillColor = color;
  }

  public float getFormLineWidth() {
    return formLineWidth;
  }

  public void setFormLineWidth(float width) {
    formLineWidth = width;
  }

  public DashPathEffect getFormLineDashEffect() {
    return formLineDashEffect;
  }

  public void setFormLineDashEffect(DashPathEffect effect) {
    formLineDashEffect = effect;
  }

  /**
   * Only sets the flag: the lengths and phase are ignored, whereas the real method builds a
   * DashPathEffect from them.
   */
  public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    dashedLine = true;
  }

  public boolean isDashedLineEnabled() {
    return dashedLine;
  }
}
