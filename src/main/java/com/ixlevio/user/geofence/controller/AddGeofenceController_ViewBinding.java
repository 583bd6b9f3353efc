/*
 * Fills an add-geofence controller's address and name inputs, its recenter button and its center
 * progress bar from a root view, and clears them again on unbind.
 */
package com.ixlevio.user.geofence.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlevio.R;

import butterknife.internal.Utils;

public final class AddGeofenceController_ViewBinding implements Unbinder {
  public AddGeofenceController target;

  public AddGeofenceController_ViewBinding(AddGeofenceController target, View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    // Unlike the other three ids here, recenter's id is taken from a different package's R class,
    // and the layout in source must still contain it.
    target.recenter = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.recenter, "field 'recenter'", FloatingActionButton.class);
    target.geofenceName = Utils.findRequiredViewAsType(source, R.id.input_Geofence_name, "field 'geofenceName'", EditText.class);
    target.centerProgress = Utils.findRequiredViewAsType(source, R.id.center_progress, "field 'centerProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddGeofenceController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind call throw instead
    // of running twice.
    this.target = null;

    target.address = null;
    target.recenter = null;
    target.geofenceName = null;
    target.centerProgress = null;
  }
}
