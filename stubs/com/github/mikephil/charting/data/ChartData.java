/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets a chart draws. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
  protected final List<T> dataSets;
  private float valueTextSize = 10f;
  private int valueTextColor;

  public ChartData() {
    dataSets = new ArrayList<>();
  }

  @SafeVarargs
  public ChartData(T... sets) {
    dataSets = new ArrayList<>(Arrays.asList(sets));
  }

  public ChartData(List<T> sets) {
    dataSets = new ArrayList<>(sets);
  }

  public List<T> getDataSets() {
    return dataSets;
  }

  public int getDataSetCount() {
    return dataSets.size();
  }

  public T getDataSetByIndex(int index) {
    return dataSets.get(index);
  }

  public void addDataSet(T set) {
    dataSets.add(set);
  }

  public int getEntryCount() {
    int count = 0;
    for (T set : dataSets) count += set.getEntryCount();
    return count;
  }

  public void setDrawValues(boolean enabled) {
    for (T set : dataSets) set.setDrawValues(enabled);
  }

  public void setValueFormatter(IValueFormatter formatter) {
    for (T set : dataSets) set.setValueFormatter(formatter);
  }

  /**
   * The library passes text size and color on to every data set; this stub only keeps them on the
   * data object, so the sets keep their own values.
   */
  public void setValueTextSize(float size) {
    valueTextSize = size;
  }

  public float getValueTextSize() {
    return valueTextSize;
  }

  public void setValueTextColor(int color) {
    valueTextColor = color;
  }

  public int getValueTextColor() {
    return valueTextColor;
  }

  /**
   * With no entries these bounds come back as 0.
   */
  public float getYMax() {
    float max = -Float.MAX_VALUE;
    for (T set : dataSets) if (set.getEntryCount() > 0) max = Math.max(max, set.getYMax());
    return max == -Float.MAX_VALUE ? 0f : max;
  }

  public float getYMin() {
    float min = Float.MAX_VALUE;
    for (T set : dataSets) if (set.getEntryCount() > 0) min = Math.min(min, set.getYMin());
    return min == Float.MAX_VALUE ? 0f : min;
  }

  public float getXMax() {
    float max = -Float.MAX_VALUE;
    for (T set : dataSets) if (set.getEntryCount() > 0) max = Math.max(max, set.getXMax());
    return max == -Float.MAX_VALUE ? 0f : max;
  }

  public float getXMin() {
    float min = Float.MAX_VALUE;
    for (T set : dataSets) if (set.getEntryCount() > 0) min = Math.min(min, set.getXMin());
    return min == Float.MAX_VALUE ? 0f : min;
  }
}
