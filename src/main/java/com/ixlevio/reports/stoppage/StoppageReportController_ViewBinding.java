/*
 * Binds the stoppage controller's list view by id after the superclass has bound its own views.
 * unbind clears the list field and the stored target and then calls the superclass; a second call
 * throws IllegalStateException because the target is already null.
 */
package com.ixlevio.reports.stoppage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

import butterknife.internal.Utils;

public class StoppageReportController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {

    public StoppageReportController target;

    public StoppageReportController_ViewBinding(StoppageReportController stoppageReportController, View view) {
        super(stoppageReportController, view);
        this.target = stoppageReportController;
        stoppageReportController.recyclerView = Utils.findRequiredViewAsType(view, R.id.stoppage_report_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StoppageReportController stoppageReportController = this.target;
        if (stoppageReportController != null) {
            this.target = null;
            stoppageReportController.recyclerView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
