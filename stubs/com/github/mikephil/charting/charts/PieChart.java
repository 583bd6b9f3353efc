/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** Draws each slice as an arc sized by its value, with the hole and centre text on top. */
public class PieChart extends Chart<PieData> {
  private boolean drawHole = true;
  private int holeColor = Color.WHITE;
  private float holeRadius = 50f;
  private boolean drawCenterText = true;
  private CharSequence centerText = "";
  private boolean drawEntryLabels = true;

  public PieChart(Context context) {
    super(context);
  }

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PieChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public boolean isDrawHoleEnabled() {
    return drawHole;
  }

  public void setDrawHoleEnabled(boolean enabled) {
    drawHole = enabled;
  }

  public void setHoleColor(int color) {
    holeColor = color;
  }

  public float getHoleRadius() {
    return holeRadius;
  }

  public void setHoleRadius(float percent) {
    holeRadius = percent;
  }

  public void setDrawCenterText(boolean enabled) {
    drawCenterText = enabled;
  }

  public CharSequence getCenterText() {
    return centerText;
  }

  public void setCenterText(CharSequence text) {
    centerText = text == null ? "" : text;
    invalidate();
  }

  /**
   * The flag is stored but never read, so entry labels are not drawn; the library draws them on
   * the slices when this is enabled.
   */
  public void setDrawEntryLabels(boolean enabled) {
    drawEntryLabels = enabled;
  }

  @Override
  protected void drawData(Canvas canvas) {
    // Slice values are never drawn either, and slices from every data set share one circle, each
    // sized by its share of the total.
    float size = Math.min(getWidth(), getHeight());
    RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
    float total = 0f;
    for (IPieDataSet set : mData.getDataSets()) {
      for (PieEntry e : set.getValues()) total += e.getValue();
    }
    float angle = -90f;
    paint.setStyle(Paint.Style.FILL);
    for (IPieDataSet set : mData.getDataSets()) {
      for (int i = 0; i < set.getEntryCount(); i++) {
        float sweep = total <= 0 ? 0 : set.getEntryForIndex(i).getValue() / total * 360f;
        paint.setColor(set.getColor(i));
        canvas.drawArc(box, angle, sweep, true, paint);
        angle += sweep;
      }
    }
    if (drawHole) {
      paint.setColor(holeColor);
      canvas.drawCircle(box.centerX(), box.centerY(), size / 2 * holeRadius / 100f, paint);
    }
    if (drawCenterText) {
      paint.setColor(Color.BLACK);
      paint.setTextSize(28f);
      paint.setTextAlign(Paint.Align.CENTER);
      canvas.drawText(centerText.toString(), box.centerX(), box.centerY(), paint);
    }
  }
}
