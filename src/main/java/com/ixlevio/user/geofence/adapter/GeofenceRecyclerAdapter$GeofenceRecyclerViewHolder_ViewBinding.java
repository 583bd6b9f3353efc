/*
 * The constructor finds both text views in the row and stores them on the holder. Unbind clears
 * them and drops the target, so unbind may run only once and only after construction.
 */
package com.ixlevio.user.geofence.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

/**
 * Binds a geofence row's name and date (ButterKnife finds it by the holder's name).
 */
public final class GeofenceRecyclerAdapter$GeofenceRecyclerViewHolder_ViewBinding implements Unbinder {
  public GeofenceRecyclerAdapter.GeofenceRecyclerViewHolder target;

  public GeofenceRecyclerAdapter$GeofenceRecyclerViewHolder_ViewBinding(
      GeofenceRecyclerAdapter.GeofenceRecyclerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // string names the field in that error.
    target.geofenceName = Utils.findRequiredViewAsType(source, R.id.geofence_name, "field 'geofenceName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    GeofenceRecyclerAdapter.GeofenceRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.geofenceName = null;
    target.date = null;
  }
}
