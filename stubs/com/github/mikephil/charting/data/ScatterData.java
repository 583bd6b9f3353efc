/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterData extends ChartData<IScatterDataSet> {
  public ScatterData() {
  }

  public ScatterData(IScatterDataSet... sets) {
    super(sets);
  }

  public ScatterData(List<IScatterDataSet> sets) {
    super(sets);
  }
}
