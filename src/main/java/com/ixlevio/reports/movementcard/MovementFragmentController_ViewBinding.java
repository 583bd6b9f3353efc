/*
 * Extends the base binding to also look up recyclerView, and on unbind clears that field before
 * the base fields.
 */
package com.ixlevio.reports.movementcard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

public class MovementFragmentController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {
    public MovementFragmentController target;

    public MovementFragmentController_ViewBinding(MovementFragmentController target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.movement_report_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MovementFragmentController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Runs after this class clears its own target, so a second unbind still fails at the check
        // above before reaching the base.
        super.unbind();
    }
}
