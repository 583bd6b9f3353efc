/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
  public LineData() {
  }

  public LineData(ILineDataSet... sets) {
    super(sets);
  }

  public LineData(List<ILineDataSet> sets) {
    super(sets);
  }
}
