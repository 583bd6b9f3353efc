/*
 * Butterknife binding for SubReportActivity. The constructor looks up the required R.id.tool view
 * as an AppBarLayout and stores it in the activity, and unbind clears both that field and the
 * target.
 */
package com.ixlevio.reports.activity;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.quicktrack24.R;

import butterknife.internal.Utils;

public class SubReportActivity_ViewBinding implements Unbinder {
    public SubReportActivity target;


    public SubReportActivity_ViewBinding(SubReportActivity target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.tool, "field 'appBarLayout'", AppBarLayout.class);
    }


    @Override
    public void unbind() {
        SubReportActivity target = this.target;
        // The first call sets target to null, so any later call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;

    }
}
