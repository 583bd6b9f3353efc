/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
  private float sliceSpace;
  private float selectionShift = 18f;

  public PieDataSet(List<PieEntry> values, String label) {
    super(values, label);
  }

  public float getSliceSpace() {
    return sliceSpace;
  }

  public void setSliceSpace(float sliceSpace) {
    this.sliceSpace = sliceSpace;
  }

  public float getSelectionShift() {
    return selectionShift;
  }

  public void setSelectionShift(float selectionShift) {
    this.selectionShift = selectionShift;
  }
}
