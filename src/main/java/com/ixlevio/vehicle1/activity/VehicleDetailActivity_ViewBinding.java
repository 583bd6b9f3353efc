/*
 * Connects VehicleDetailActivity's view fields to its inflated layout and releases them again. The
 * constructor fills eight fields in one pass, and unbind clears the same eight. Both must be kept
 * in step with the fields the activity declares.
 */
package com.ixlevio.vehicle1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoAutoCompleteTextView;
import com.ixlevio.common.widget.LocoBottomNavigationView;
import com.ixlevio.common.widget.NonSwipableViewPager;

/**
 * Binds VehicleDetailActivity fields to views under the source view. The ids come from both
 * com.ixlevio.R and com.quicktrack24.R. Each lookup throws if the view is absent, and the typed
 * lookups also throw on a type mismatch.
 */
public class VehicleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as released.
     */
    public VehicleDetailActivity target;

    public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target, View source) {
        this.target = target;

        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", LocoBottomNavigationView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.view_pager, "field 'viewPager'", NonSwipableViewPager.class);
        // This is the only untyped lookup here, so no class check is made for this view.
        target.appBarLayout = Utils.findRequiredView(source, com.quicktrack24.R.id.tool, "field 'appBarLayout'");
        target.spinnerToolbar = Utils.findRequiredViewAsType(source, R.id.spinner_toolbar, "field 'spinnerToolbar'", ConstraintLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.vehicle_number, "field 'toolbarTitle'", TextView.class);
        target.spinnerArrow = Utils.findRequiredViewAsType(source, R.id.spinner_arrow, "field 'spinnerArrow'", ImageView.class);
        target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", LinearLayout.class);
        target.vehicleSearch = Utils.findRequiredViewAsType(source, R.id.vehicle_search, "field 'vehicleSearch'", LocoAutoCompleteTextView.class);
    }

    @Override
    public void unbind() {
        VehicleDetailActivity target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the activity.
        this.target = null;

        // Dropping each view reference lets the activity outlive its layout without holding on to
        // the views.
        target.bottomNavigationView = null;
        target.viewPager = null;
        target.appBarLayout = null;
        target.spinnerToolbar = null;
        target.toolbarTitle = null;
        target.spinnerArrow = null;
        target.spinnerLayout = null;
        target.vehicleSearch = null;
    }
}
