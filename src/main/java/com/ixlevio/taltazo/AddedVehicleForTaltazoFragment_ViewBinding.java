/*
 * Ties a fragment's RecyclerView and ProgressBar fields to views found by id in the given root
 * view, and clears them again on unbind.
 */
package com.ixlevio.taltazo;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quicktrack24.R;

public final class AddedVehicleForTaltazoFragment_ViewBinding implements Unbinder {
  public AddedVehicleForTaltazoFragment target;

  public AddedVehicleForTaltazoFragment_ViewBinding(AddedVehicleForTaltazoFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddedVehicleForTaltazoFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
