/*
 * Binds the data row holder's three text fields to views in the row, looking each up by id and
 * failing if any is missing or has the wrong type. unbind nulls those fields so the holder no
 * longer holds the views.
 */
package com.ixlevio.dashboard.performance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quicktrack24.R;

import butterknife.internal.Utils;

public class PerformancePaginationAdapter$PerformanceDataAdapterViewHolder_ViewBinding implements Unbinder {
    public PerformancePaginationAdapter.PerformanceDataAdapterViewHolder target;

    public PerformancePaginationAdapter$PerformanceDataAdapterViewHolder_ViewBinding(PerformancePaginationAdapter.PerformanceDataAdapterViewHolder target, View source) {
        this.target = target;

        target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'vehicleNumber'", TextView.class);
        target.vehicleData = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.data_text, "field 'vehicleData'", TextView.class);
        target.avgText = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.avg_text, "field 'avgText'", TextView.class);
    }

    @Override
    public void unbind() {
        PerformancePaginationAdapter.PerformanceDataAdapterViewHolder target = this.target;
        // unbind works only once: the first call nulls target, so a second call throws instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vehicleNumber = null;
        target.vehicleData = null;
        target.avgText = null;
    }
}
