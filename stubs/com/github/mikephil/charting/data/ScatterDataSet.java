/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {
  private ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.SQUARE;
  private float scatterShapeSize = 15f;
  private float scatterShapeHoleRadius;
  private int scatterShapeHoleColor;

  public ScatterDataSet(List<Entry> values, String label) {
    super(values, label);
  }

  public void setScatterShape(ScatterChart.ScatterShape shape) {
    this.shape = shape;
  }

  public ScatterChart.ScatterShape getScatterShape() {
    return shape;
  }

  public float getScatterShapeSize() {
    return scatterShapeSize;
  }

  public void setScatterShapeSize(float size) {
    scatterShapeSize = size;
  }

  public float getScatterShapeHoleRadius() {
    return scatterShapeHoleRadius;
  }

  public void setScatterShapeHoleRadius(float radius) {
    scatterShapeHoleRadius = radius;
  }

  public void setScatterShapeHoleColor(int color) {
    scatterShapeHoleColor = color;
  }

  public int getScatterShapeHoleColor() {
    return scatterShapeHoleColor;
  }
}
