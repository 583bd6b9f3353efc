/*
 * Binds the hourly report controller's list and unit headings on top of the views its base binding
 * handles, and clears both sets on unbind.
 */
package com.ixlevio.reports.hourly;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

import butterknife.internal.Utils;

public class HourlyReportController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {
    public HourlyReportController controller;

    public HourlyReportController_ViewBinding(HourlyReportController controller, View source) {
        // The base binding runs first, so the inherited views are set before this class adds its
        // own three.
        super(controller, source);
        this.controller = controller;
        controller.recyclerView = Utils.findRequiredViewAsType(source, R.id.hourly_report_reyclerview,
            "field 'recyclerView'", RecyclerView.class);
        controller.distanceUnitTv = Utils.findRequiredViewAsType(source, R.id.distance_unit_heading,
            "field 'distanceUnitTv'", TextView.class);
        controller.speedUnitTv = Utils.findRequiredViewAsType(source, R.id.speed_unit_heading, "field 'speedUnitTv'",
            TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws. This class nulls its own fields before super.unbind clears the
        // inherited ones.
        HourlyReportController target = this.controller;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.controller = null;

        target.recyclerView = null;
        target.distanceUnitTv = null;
        target.speedUnitTv = null;

        super.unbind();
    }
}
