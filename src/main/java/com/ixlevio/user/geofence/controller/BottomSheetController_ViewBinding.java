/*
 * Binds a bottom-sheet controller's sheet container, geofence list and empty-list label from a
 * root view, and releases them in unbind.
 */
package com.ixlevio.user.geofence.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public final class BottomSheetController_ViewBinding implements Unbinder {
  public BottomSheetController target;

  /**
   * Every lookup is required, so a layout missing any of the three ids fails construction with an
   * IllegalStateException.
   */
  public BottomSheetController_ViewBinding(BottomSheetController target, View source) {
    this.target = target;

    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.rvGeofences = Utils.findRequiredViewAsType(source, R.id.rv_geofence_list, "field 'rvGeofences'", RecyclerView.class);
    target.noGeofenceLabel = Utils.findRequiredViewAsType(source, R.id.label_no_geofence, "field 'noGeofenceLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the controller's references to the views.
    target.bottomSheet = null;
    target.rvGeofences = null;
    target.noGeofenceLabel = null;
  }
}
