/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart view: holds its data, highlights a value (telling the listener) and draws the data
 * plainly in onDraw.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
  protected T mData;
  private Description description = new Description();
  private final Legend legend = new Legend();
  protected final XAxis xAxis = new XAxis();
  private final ViewPortHandler viewPortHandler = new ViewPortHandler();
  private OnChartValueSelectedListener listener;
  private IMarker marker;
  private Highlight[] highlighted;
  private boolean touchEnabled = true;
  private boolean highlightPerTapEnabled = true;
  private float dragDecelerationFrictionCoef = 0.9f;
  private String noDataText = "No chart data available.";
  protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public Chart(Context context) {
    super(context);
  }

  public Chart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Chart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setData(T data) {
    mData = data;
    highlighted = null;
    invalidate();
  }

  public T getData() {
    return mData;
  }

  public boolean isEmpty() {
    return mData == null || mData.getEntryCount() <= 0;
  }

  public void clear() {
    mData = null;
    highlighted = null;
    invalidate();
  }

  /**
   * The library's notifyDataSetChanged also recomputes axis ranges, offsets and the legend; this
   * stub only redraws, so it needs no call order.
   */
  public void notifyDataSetChanged() {
    invalidate();
  }

  public Description getDescription() {
    return description;
  }

  public void setDescription(Description description) {
    this.description = description;
  }

  public Legend getLegend() {
    return legend;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public ViewPortHandler getViewPortHandler() {
    return viewPortHandler;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
    listener = l;
  }

  public void setMarker(IMarker marker) {
    this.marker = marker;
  }

  public IMarker getMarker() {
    return marker;
  }

  public void setTouchEnabled(boolean enabled) {
    touchEnabled = enabled;
  }

  public boolean isHighlightPerTapEnabled() {
    return highlightPerTapEnabled;
  }

  public void setHighlightPerTapEnabled(boolean enabled) {
    highlightPerTapEnabled = enabled;
  }

  public float getDragDecelerationFrictionCoef() {
    return dragDecelerationFrictionCoef;
  }

  /**
   * The library clamps this coefficient to the range 0 to 0.999, while this stub stores any value
   * unchanged and never reads it.
   */
  public void setDragDecelerationFrictionCoef(float coef) {
    dragDecelerationFrictionCoef = coef;
  }

  public void setNoDataText(String text) {
    noDataText = text;
  }

  /**
   * Neither animate method animates anything here: the durations are ignored and the chart just
   * redraws at once, whereas the library runs a timed animation.
   */
  public void animateX(int durationMillis) {
    invalidate();
  }

  public void animateXY(int durationMillisX, int durationMillisY) {
    invalidate();
  }

  public Highlight[] getHighlighted() {
    return highlighted;
  }

  /** Highlights without telling the listener; null clears. */
  public void highlightValues(Highlight[] highs) {
    highlighted = highs == null || highs.length == 0 ? null : highs;
    invalidate();
  }

  /** Highlights the first value at x in the data set and tells the listener. */
  public void highlightValue(float x, int dataSetIndex) {
    // A set matches only when an entry has exactly this x; the library looks up the closest entry
    // instead.
    Entry entry = null;
    if (mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount()) {
      IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
      for (int i = 0; i < set.getEntryCount(); i++) {
        if (set.getEntryForIndex(i).getX() == x) {
          entry = set.getEntryForIndex(i);
          break;
        }
      }
    }
    if (entry == null) {
      highlighted = null;
      if (listener != null) listener.onNothingSelected();
    } else {
      Highlight high = new Highlight(entry.getX(), entry.getY(), dataSetIndex);
      highlighted = new Highlight[] {high};
      if (marker != null) marker.refreshContent(entry, high);
      if (listener != null) listener.onValueSelected(entry, high);
    }
    invalidate();
  }

  /** The x of a touch point, in data units; NaN where there is no data. */
  protected float xValueAt(float touchX) {
    // In this base class a tap never yields an x, so taps highlight nothing unless a subclass
    // overrides this.
    return Float.NaN;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!touchEnabled || mData == null) return false;
    if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTapEnabled) {
      float x = xValueAt(event.getX());
      if (!Float.isNaN(x)) {
        float best = Float.NaN;
        int bestSet = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
          IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
          for (int i = 0; i < set.getEntryCount(); i++) {
            float ex = set.getEntryForIndex(i).getX();
            if (Float.isNaN(best) || Math.abs(ex - x) < Math.abs(best - x)) {
              best = ex;
              bestSet = s;
            }
          }
        }
        highlightValue(best, bestSet);
      }
      performClick();
    }
    return true;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewPortHandler.setChartDimens(w, h);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Data with zero entries also shows the no-data text here, since isEmpty is checked rather
    // than only a null data object.
    if (isEmpty()) {
      paint.setColor(Color.DKGRAY);
      paint.setTextSize(32f);
      canvas.drawText(noDataText, 16f, getHeight() / 2f, paint);
      return;
    }
    drawData(canvas);
  }

  protected abstract void drawData(Canvas canvas);
}
