/*
 * Attaches seven views of the geofence list screen to a controller's fields from one root view:
 * the bottom sheet, the add button, the edit card, two progress bars, internetBar and a label.
 * unbind sets all seven back to null. Construction and unbind pair up, and unbind throws if it is
 * called again after the first time.
 */
package com.ixlevio.user.geofence.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlevio.R;

import butterknife.internal.Utils;

public final class GeofenceListController_ViewBinding implements Unbinder {
  public GeofenceListController target;

  public GeofenceListController_ViewBinding(GeofenceListController target, View source) {
    this.target = target;

    // The same bottom_sheet id is also looked up by the BottomSheetController and
    // GeofenceListFragment binders.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.addGeofence = Utils.findRequiredViewAsType(source, R.id.fab_add_geofence, "field 'addGeofence'", FloatingActionButton.class);
    target.editGeofence = Utils.findRequiredViewAsType(source, R.id.edit_geofence, "field 'editGeofence'", CardView.class);
    // Both progress bars are required lookups with separate ids, so a layout lacking either one
    // throws here.
    target.progressBarBottom = Utils.findRequiredViewAsType(source, R.id.progress_bar_bottom, "field 'progressBarBottom'", ProgressBar.class);
    target.progressBarCenter = Utils.findRequiredViewAsType(source, R.id.progress_bar_center, "field 'progressBarCenter'", ProgressBar.class);
    target.internetBar = Utils.findRequiredViewAsType(source, R.id.internet_bar, "field 'internetBar'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    GeofenceListController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
    target.addGeofence = null;
    target.editGeofence = null;
    target.progressBarBottom = null;
    target.progressBarCenter = null;
    target.internetBar = null;
    target.label = null;
  }
}
