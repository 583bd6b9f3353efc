/*
 * ButterKnife binding that wires a performance row holder's three TextViews from its item view and
 * clears them again. The constructor looks up each view by id, and findRequiredViewAsType throws
 * if a view is missing or has another type, naming the field in the message. unbind nulls the
 * stored target first, so a second call fails with "Bindings already cleared." instead of passing
 * silently.
 */
package com.ixlevio.landing.dashboard.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quicktrack24.R;

public class PerformanceDataAdapter$PerformanceDataAdapterViewHolder_ViewBinding implements Unbinder {
  public PerformanceDataAdapter.PerformanceDataAdapterViewHolder target;

  public PerformanceDataAdapter$PerformanceDataAdapterViewHolder_ViewBinding(
      PerformanceDataAdapter.PerformanceDataAdapterViewHolder target, View source) {
    this.target = target;

    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'vehicleNumber'", TextView.class);
    target.vehicleData = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.data_text, "field 'vehicleData'", TextView.class);
    target.avgText = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.avg_text, "field 'avgText'", TextView.class);
  }

  @Override
  public void unbind() {
    PerformanceDataAdapter.PerformanceDataAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleNumber = null;
    target.vehicleData = null;
    target.avgText = null;
  }
}
