/*
 * Binds the mobilizer layout of VehicleSettingFragment by id and clears that field again on
 * unbind.
 */
package com.ixlevio.vehicle1.setting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

public class VehicleSettingFragment_ViewBinding implements Unbinder {
  public VehicleSettingFragment target;

  public VehicleSettingFragment_ViewBinding(VehicleSettingFragment target, View source) {
    this.target = target;

    // Throws with a message naming the field if the view is missing or is not a RelativeLayout.
    target.mobilizerLayout = Utils.findRequiredViewAsType(source, R.id.parent_mobilizer, "field 'mobilizerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VehicleSettingFragment target = this.target;
    // Target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobilizerLayout = null;
  }
}
