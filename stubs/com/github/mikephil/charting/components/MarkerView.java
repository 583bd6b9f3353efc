/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** A view shown over the chart at the highlighted value, inflated from the given layout. */
public class MarkerView extends RelativeLayout implements IMarker {
  private MPPointF offset = new MPPointF();
  private Chart<?> chartView;

  public MarkerView(Context context, int layoutResource) {
    super(context);
    LayoutInflater.from(context).inflate(layoutResource, this, true);
  }

  public void setOffset(MPPointF offset) {
    this.offset = offset == null ? new MPPointF() : offset;
  }

  @Override
  public MPPointF getOffset() {
    return offset;
  }

  public void setChartView(Chart<?> chart) {
    chartView = chart;
  }

  public Chart<?> getChartView() {
    return chartView;
  }

  @Override
  public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
    return getOffset();
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
  }

  @Override
  public void draw(Canvas canvas, float posX, float posY) {
    MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
    int saveId = canvas.save();
    canvas.translate(posX + offset.x, posY + offset.y);
    draw(canvas);
    canvas.restoreToCount(saveId);
  }
}
