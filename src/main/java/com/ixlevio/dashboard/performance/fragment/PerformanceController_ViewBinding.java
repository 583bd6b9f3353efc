/*
 * Binds PerformanceController's recycler view after the base class binds its own views. unbind
 * clears that field, then lets the base class clear the rest. Lookups fail if the view is missing,
 * and a second unbind throws because target is already null.
 */
package com.ixlevio.dashboard.performance.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;
import com.quicktrack24.R;

import butterknife.internal.Utils;

public class PerformanceController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {
    public PerformanceController target;

    public PerformanceController_ViewBinding(PerformanceController target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PerformanceController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The base unbind runs last, after this class's own field has been cleared.
        super.unbind();
    }
}
