/*
 * Finds the geofence list fragment's bottom sheet and recycler view in a root view and stores them
 * in its fields, clearing them again on unbind.
 */
package com.ixlevio.user.geofence.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public final class GeofenceListFragment_ViewBinding implements Unbinder {
  public GeofenceListFragment target;

  public GeofenceListFragment_ViewBinding(GeofenceListFragment target, View source) {
    this.target = target;

    // These are the same ids the bottom-sheet controller uses, but only two of its three views are
    // taken here; label_no_geofence is not required in this layout.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.rvGeofences = Utils.findRequiredViewAsType(source, R.id.rv_geofence_list, "field 'rvGeofences'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GeofenceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
    target.rvGeofences = null;
  }
}
