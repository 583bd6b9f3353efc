/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Line, bar and scatter data drawn in one chart; its data sets are those of all three. */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
  private LineData lineData;
  private BarData barData;
  private ScatterData scatterData;

  public void setData(LineData data) {
    lineData = data;
    rebuild();
  }

  public void setData(BarData data) {
    barData = data;
    rebuild();
  }

  public void setData(ScatterData data) {
    scatterData = data;
    rebuild();
  }

  public LineData getLineData() {
    return lineData;
  }

  public BarData getBarData() {
    return barData;
  }

  public ScatterData getScatterData() {
    return scatterData;
  }

  private void rebuild() {
    dataSets.clear();
    if (lineData != null) dataSets.addAll(lineData.getDataSets());
    if (barData != null) dataSets.addAll(barData.getDataSets());
    if (scatterData != null) dataSets.addAll(scatterData.getDataSets());
  }
}
