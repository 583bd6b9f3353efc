/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
  private float barWidth = 0.85f;

  public BarData() {
  }

  public BarData(IBarDataSet... sets) {
    super(sets);
  }

  public BarData(List<IBarDataSet> sets) {
    super(sets);
  }

  public float getBarWidth() {
    return barWidth;
  }

  public void setBarWidth(float barWidth) {
    this.barWidth = barWidth;
  }
}
