/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its range, labels and grid. */
public abstract class AxisBase extends ComponentBase {
  private IAxisValueFormatter valueFormatter;
  private boolean drawGridLines = true;
  private boolean drawAxisLine = true;
  private float granularity = 1f;
  private int labelCount = 6;
  private boolean forceLabels;
  private int gridColor = Color.GRAY;
  private float gridLineWidth = 1f;
  private boolean gridDashed;
  private Float axisMaximum;
  private Float axisMinimum;

  public IAxisValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(IAxisValueFormatter formatter) {
    valueFormatter = formatter;
  }

  /** The label of a value: the formatter's text, or the value itself. */
  public String getFormattedLabel(float value) {
    return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this);
  }

  public void setDrawGridLines(boolean enabled) {
    drawGridLines = enabled;
  }

  public boolean isDrawGridLinesEnabled() {
    return drawGridLines;
  }

  public void setDrawAxisLine(boolean enabled) {
    drawAxisLine = enabled;
  }

  public boolean isDrawAxisLineEnabled() {
    return drawAxisLine;
  }

  public float getGranularity() {
    return granularity;
  }

  public void setGranularity(float granularity) {
    this.granularity = granularity;
  }

  public int getLabelCount() {
    return labelCount;
  }

  public void setLabelCount(int count) {
    labelCount = count;
  }

  public void setLabelCount(int count, boolean force) {
    labelCount = count;
    forceLabels = force;
  }

  public boolean isForceLabelsEnabled() {
    return forceLabels;
  }

  public int getGridColor() {
    return gridColor;
  }

  public void setGridColor(int color) {
    gridColor = color;
  }

  public float getGridLineWidth() {
    return gridLineWidth;
  }

  public void setGridLineWidth(float width) {
    gridLineWidth = width;
  }

  public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    gridDashed = true;
  }

  public boolean isGridDashedLineEnabled() {
    return gridDashed;
  }

  /** The set maximum, or NaN when the data decides it. */
  public float getAxisMaximum() {
    return axisMaximum == null ? Float.NaN : axisMaximum;
  }

  public void setAxisMaximum(float max) {
    axisMaximum = max;
  }

  public float getAxisMinimum() {
    return axisMinimum == null ? Float.NaN : axisMinimum;
  }

  public void setAxisMinimum(float min) {
    axisMinimum = min;
  }
}
