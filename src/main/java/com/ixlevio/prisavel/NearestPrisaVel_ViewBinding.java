package com.ixlevio.prisavel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlevio.R;

import butterknife.internal.Utils;

/**
 * Binds the NearestPrisaVel view fields from the given source view and clears them again in
 * unbind.
 */
public final class NearestPrisaVel_ViewBinding implements Unbinder {
    public NearestPrisaVel target;

    public NearestPrisaVel_ViewBinding(NearestPrisaVel target, View source) {
        this.target = target;

        target.rvNearestVehicles = Utils.findRequiredViewAsType(source, R.id.rv_vehicles, "field 'rvNearestVehicles'", RecyclerView.class);
        target.editLocationParent = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocationParent'", LinearLayout.class);
        target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_location, "field 'searchLocation'", TextView.class);
        // The recenter and progress_bar ids come from com.quicktrack24.R, while the other ids come
        // from com.ixlevio.R.
        target.recenter = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.recenter, "field 'recenter'", FloatingActionButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // noLocationFound is looked up without a type argument, unlike the other fields.
        target.noLocationFound = Utils.findRequiredView(source, R.id.no_location_found, "field 'noLocationFound'");
    }

    @Override
    public void unbind() {
        NearestPrisaVel target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNearestVehicles = null;
        target.editLocationParent = null;
        target.searchLocation = null;
        target.recenter = null;
        target.progressBar = null;
        target.noLocationFound = null;
    }
}
