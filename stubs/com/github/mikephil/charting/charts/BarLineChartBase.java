/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Charts with x and y axes. Bars are drawn as rectangles, lines as joined segments and scatter
 * points as dots, each in its data set's colour.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
  private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
  private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
  private boolean scaleXEnabled = true;
  private boolean scaleYEnabled = true;
  private boolean dragEnabled = true;
  private boolean doubleTapToZoomEnabled = true;
  private boolean clipValuesToContent;

  public BarLineChartBase(Context context) {
    super(context);
  }

  public BarLineChartBase(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  /**
   * These scale, drag and double-tap flags are only stored and read back; nothing in this class
   * zooms or drags.
   */
  public void setScaleEnabled(boolean enabled) {
    scaleXEnabled = enabled;
    scaleYEnabled = enabled;
  }

  public boolean isScaleXEnabled() {
    return scaleXEnabled;
  }

  public boolean isScaleYEnabled() {
    return scaleYEnabled;
  }

  public void setScaleYEnabled(boolean enabled) {
    scaleYEnabled = enabled;
  }

  public boolean isDragEnabled() {
    return dragEnabled;
  }

  public void setDragEnabled(boolean enabled) {
    dragEnabled = enabled;
  }

  public boolean isDoubleTapToZoomEnabled() {
    return doubleTapToZoomEnabled;
  }

  public void setDoubleTapToZoomEnabled(boolean enabled) {
    doubleTapToZoomEnabled = enabled;
  }

  /**
   * Stored only; drawData does not clip to the content area as the library does.
   */
  public void setClipValuesToContent(boolean enabled) {
    clipValuesToContent = enabled;
  }

  public boolean isClipValuesToContentEnabled() {
    return clipValuesToContent;
  }

  private float minX() {
    float set = xAxis.getAxisMinimum();
    return Float.isNaN(set) ? mData.getXMin() - 0.5f : set;
  }

  private float maxX() {
    float set = xAxis.getAxisMaximum();
    return Float.isNaN(set) ? mData.getXMax() + 0.5f : set;
  }

  /**
   * The y range comes from the left axis alone. The library scales each data set on the axis its
   * dependency names and adds top and bottom spacing.
   */
  private float minY() {
    float set = axisLeft.getAxisMinimum();
    return Float.isNaN(set) ? Math.min(0f, mData.getYMin()) : set;
  }

  private float maxY() {
    float set = axisLeft.getAxisMaximum();
    float max = Float.isNaN(set) ? mData.getYMax() : set;
    return max <= minY() ? minY() + 1f : max;
  }

  private float px(float x) {
    return (x - minX()) / Math.max(maxX() - minX(), 1e-6f) * getWidth();
  }

  private float py(float y) {
    return getHeight() - (y - minY()) / (maxY() - minY()) * getHeight();
  }

  @Override
  protected float xValueAt(float touchX) {
    return getWidth() <= 0 ? Float.NaN : minX() + touchX / getWidth() * (maxX() - minX());
  }

  @Override
  protected void drawData(Canvas canvas) {
    float barWidth = mData instanceof BarData ? ((BarData) mData).getBarWidth() : 0.5f;
    for (IDataSet<? extends Entry> set : mData.getDataSets()) {
      Entry previous = null;
      for (int i = 0; i < set.getEntryCount(); i++) {
        Entry e = set.getEntryForIndex(i);
        paint.setColor(set.getColor(i));
        if (set instanceof BarDataSet) {
          paint.setStyle(Paint.Style.FILL);
          canvas.drawRect(px(e.getX() - barWidth / 2), py(e.getY()), px(e.getX() + barWidth / 2), py(0f), paint);
        } else if (set instanceof LineDataSet) {
          paint.setStrokeWidth(3f);
          if (previous != null) {
            canvas.drawLine(px(previous.getX()), py(previous.getY()), px(e.getX()), py(e.getY()), paint);
          }
        } else {
          paint.setStyle(Paint.Style.FILL);
          canvas.drawCircle(px(e.getX()), py(e.getY()), 6f, paint);
        }
        previous = e;
      }
    }
    paint.setColor(Color.DKGRAY);
    canvas.drawLine(0, py(minY()), getWidth(), py(minY()), paint);
  }
}
