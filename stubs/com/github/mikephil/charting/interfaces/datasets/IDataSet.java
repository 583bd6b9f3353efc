/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
  List<T> getValues();

  int getEntryCount();

  T getEntryForIndex(int index);

  String getLabel();

  int getColor();

  int getColor(int index);

  float getYMin();

  float getYMax();

  float getXMin();

  float getXMax();

  void setDrawValues(boolean enabled);

  boolean isDrawValuesEnabled();

  void setValueFormatter(IValueFormatter formatter);

  IValueFormatter getValueFormatter();
}
