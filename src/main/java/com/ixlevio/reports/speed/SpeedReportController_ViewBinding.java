/*
 * Binds the speed controller's five views by id after the superclass has bound its own. Each
 * lookup is required, so a missing view or one of the wrong type makes findRequiredViewAsType
 * throw during construction. unbind clears those fields and the stored target and then lets the
 * superclass clear its own bindings. Calling unbind a second time finds the target already null
 * and throws IllegalStateException.
 */
package com.ixlevio.reports.speed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

import butterknife.internal.Utils;

public class SpeedReportController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {

    /**
     * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
     * call.
     */
    public SpeedReportController target;

    public SpeedReportController_ViewBinding(SpeedReportController speedReportController, View view) {
        super(speedReportController, view);
        this.target = speedReportController;
        speedReportController.horizontalBarChart = Utils.findRequiredViewAsType(view, R.id.speed_chart, "field 'horizontalBarChart'", BarChart.class);
        speedReportController.parentLayout = Utils.findRequiredViewAsType(view, com.quicktrack24.R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
        speedReportController.recyclerView = Utils.findRequiredViewAsType(view, R.id.speed_report_recycler, "field 'recyclerView'", RecyclerView.class);
        speedReportController.distanceUnitTv = Utils.findRequiredViewAsType(view, R.id.distance_heading, "field 'distanceUnitTv'", TextView.class);
        speedReportController.speedUnitTv = Utils.findRequiredViewAsType(view, R.id.speed_heading, "field 'speedUnitTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SpeedReportController speedReportController = this.target;
        if (speedReportController != null) {
            // Cleared first so that a repeated unbind reaches the exception below.
            this.target = null;
            speedReportController.horizontalBarChart = null;
            speedReportController.parentLayout = null;
            speedReportController.recyclerView = null;
            speedReportController.distanceUnitTv = null;
            speedReportController.speedUnitTv = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
