/*
 * Binds five view fields of a confirmation dialog from the given root view: the cancel and confirm
 * texts, vehicle number, message and progress bar. unbind nulls them, so the dialog keeps no view
 * references afterwards.
 */
package com.ixlevio.taltazo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quicktrack24.R;

public final class ConfirmAddVehiclesDialog_ViewBinding implements Unbinder {
  public ConfirmAddVehiclesDialog target;

  public ConfirmAddVehiclesDialog_ViewBinding(ConfirmAddVehiclesDialog target, View source) {
    this.target = target;

    // Each lookup fails at once, with an exception naming the field, if the view is absent or of
    // another class.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    // These two ids come from com.ixlevio.R and the others from com.quicktrack24.R. All five must
    // exist in the inflated layout, or binding throws.
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.vehicle_number, "field 'tvVehicleNumber'", TextView.class);
    target.dialogMessage = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.dialog_message, "field 'dialogMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ConfirmAddVehiclesDialog target = this.target;
    // The target is cleared before the fields, so a repeated unbind finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.confirm = null;
    target.tvVehicleNumber = null;
    target.dialogMessage = null;
    target.progressBar = null;
  }
}
