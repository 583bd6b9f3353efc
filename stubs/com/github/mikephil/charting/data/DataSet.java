/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries and how to draw them. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
  protected final List<T> values;
  private final String label;
  private final List<Integer> colors = new ArrayList<>();
  private boolean drawValues = true;
  private IValueFormatter valueFormatter;
  private float valueTextSize = 10f;
  private int highLightColor = Color.rgb(255, 187, 115);
  private float highlightLineWidth = 0.5f;
  private boolean dashedHighlightLine;

  public DataSet(List<T> values, String label) {
    this.values = values == null ? new ArrayList<>() : values;
    this.label = label;
    colors.add(Color.rgb(140, 234, 255));
  }

  @Override
  public List<T> getValues() {
    return values;
  }

  @Override
  public int getEntryCount() {
    return values.size();
  }

  @Override
  public T getEntryForIndex(int index) {
    return values.get(index);
  }

  /** The first entry at x, or null. */
  public T getEntryForXValue(float x) {
    // Only an exact x match counts here; the library's lookups take extra arguments and return the
    // closest entry.
    for (T entry : values) {
      if (entry.getX() == x) {
        return entry;
      }
    }
    return null;
  }

  @Override
  public String getLabel() {
    return label;
  }

  public void setColors(int... colors) {
    this.colors.clear();
    for (int color : colors) {
      this.colors.add(color);
    }
  }

  public void setColors(List<Integer> colors) {
    this.colors.clear();
    this.colors.addAll(colors);
  }

  public void setColor(int color) {
    setColors(color);
  }

  @Override
  public int getColor() {
    return colors.get(0);
  }

  @Override
  public int getColor(int index) {
    return colors.get(index % colors.size());
  }

  public List<Integer> getColors() {
    return colors;
  }

  /**
   * The library caches these bounds when values change, whereas this stub rescans the list on each
   * call and returns 0 for an empty set.
   */
  @Override
  public float getYMin() {
    float min = Float.MAX_VALUE;
    for (T entry : values) min = Math.min(min, entry.getY());
    return values.isEmpty() ? 0f : min;
  }

  @Override
  public float getYMax() {
    float max = -Float.MAX_VALUE;
    for (T entry : values) max = Math.max(max, entry.getY());
    return values.isEmpty() ? 0f : max;
  }

  @Override
  public float getXMin() {
    float min = Float.MAX_VALUE;
    for (T entry : values) min = Math.min(min, entry.getX());
    return values.isEmpty() ? 0f : min;
  }

  @Override
  public float getXMax() {
    float max = -Float.MAX_VALUE;
    for (T entry : values) max = Math.max(max, entry.getX());
    return values.isEmpty() ? 0f : max;
  }

  @Override
  public void setDrawValues(boolean enabled) {
    drawValues = enabled;
  }

  @Override
  public boolean isDrawValuesEnabled() {
    return drawValues;
  }

  @Override
  public void setValueFormatter(IValueFormatter formatter) {
    valueFormatter = formatter;
  }

  @Override
  public IValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public float getValueTextSize() {
    return valueTextSize;
  }

  /**
   * The library converts this size from dp to pixels; this stub stores the number as given.
   */
  public void setValueTextSize(float size) {
    valueTextSize = size;
  }

  public int getHighLightColor() {
    return highLightColor;
  }

  public void setHighLightColor(int color) {
    highLightColor = color;
  }

  public float getHighlightLineWidth() {
    return highlightLineWidth;
  }

  public void setHighlightLineWidth(float width) {
    highlightLineWidth = width;
  }

  /**
   * The dash and gap lengths and the phase are ignored; only the flag is set, whereas the library
   * builds a dash effect from them.
   */
  public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    dashedHighlightLine = true;
  }

  public boolean isDashedHighlightLineEnabled() {
    return dashedHighlightLine;
  }
}
