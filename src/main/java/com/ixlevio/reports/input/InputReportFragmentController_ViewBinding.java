/*
 * ButterKnife binding for InputReportFragmentController. It first runs the parent binding, which
 * resolves the expandable list, then resolves the parent layout, bar chart and full layout. Unbind
 * reverses this: it clears the controller's own three views and then lets the parent clear the
 * list.
 */
package com.ixlevio.reports.input;

import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.quicktrack24.R;

import butterknife.internal.Utils;

public class InputReportFragmentController_ViewBinding extends ChartAndListViewHolder_ViewBinding {
  public InputReportFragmentController target;

  public InputReportFragmentController_ViewBinding(InputReportFragmentController target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or of the wrong type.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.input_report_chart, "field 'mBarChart'", BarChart.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.full_layout, "field 'fullLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InputReportFragmentController target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.mBarChart = null;
    target.fullLayout = null;

    // Runs last so the list field is cleared after this class's own views.
    super.unbind();
  }
}
