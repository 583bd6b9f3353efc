/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
  public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

  private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

  public CombinedChart(Context context) {
    super(context);
  }

  public CombinedChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public DrawOrder[] getDrawOrder() {
    return drawOrder;
  }

  public void setDrawOrder(DrawOrder[] order) {
    if (order != null && order.length > 0) drawOrder = order;
  }
}
