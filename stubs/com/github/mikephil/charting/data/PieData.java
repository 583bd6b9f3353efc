/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieData extends ChartData<IPieDataSet> {
  public PieData() {
  }

  public PieData(IPieDataSet... sets) {
    super(sets);
  }

  public PieData(List<IPieDataSet> sets) {
    super(sets);
  }
}
