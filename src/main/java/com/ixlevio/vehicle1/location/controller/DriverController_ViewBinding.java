/*
 * Binds DriverController's nine @BindView fields to views found by id under a source view, and
 * clears them again on unbind. Each lookup goes through findRequiredViewAsType, which fails when
 * the id is missing or the view has another type; the controller's non-view fields are neither set
 * nor cleared here.
 */
package com.ixlevio.vehicle1.location.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

public class DriverController_ViewBinding implements Unbinder {
  public DriverController target;

  public DriverController_ViewBinding(DriverController target, View source) {
    this.target = target;

    // Lookups run in declaration order, so a failing one leaves the fields before it already
    // assigned.
    target.withoutDriverLayout = Utils.findRequiredViewAsType(source, R.id.without_driver, "field 'withoutDriverLayout'", LinearLayout.class);
    target.withDriverLayout = Utils.findRequiredViewAsType(source, R.id.with_driver, "field 'withDriverLayout'", LinearLayout.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    target.changeDriverLayout = Utils.findRequiredViewAsType(source, R.id.change_driver, "field 'changeDriverLayout'", LinearLayout.class);
    target.callDriverLayout = Utils.findRequiredViewAsType(source, R.id.call_driver, "field 'callDriverLayout'", LinearLayout.class);
    target.callText = Utils.findRequiredViewAsType(source, R.id.call_text, "field 'callText'", TextView.class);
    target.nameBox = Utils.findRequiredViewAsType(source, R.id.name_box, "field 'nameBox'", LinearLayout.class);
    target.driverBar = Utils.findRequiredViewAsType(source, R.id.driver_bar, "field 'driverBar'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_for_driver, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DriverController target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the controller holding no views from the bound layout.
    target.withoutDriverLayout = null;
    target.withDriverLayout = null;
    target.driverName = null;
    target.changeDriverLayout = null;
    target.callDriverLayout = null;
    target.callText = null;
    target.nameBox = null;
    target.driverBar = null;
    target.progressBar = null;
  }
}
