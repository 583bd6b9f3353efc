/*
 * Binds a seek bar and an editable text field for the geofence radius from a root view into the
 * controller, and sets both to null on unbind.
 */
package com.ixlevio.user.geofence.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public final class RadiusSpinnerController_ViewBinding implements Unbinder {
  public RadiusSpinnerController target;

  public RadiusSpinnerController_ViewBinding(RadiusSpinnerController target, View source) {
    this.target = target;

    target.radiusSeekbar = Utils.findRequiredViewAsType(source, R.id.sb_radius, "field 'radiusSeekbar'", SeekBar.class);
    target.radiusValue = Utils.findRequiredViewAsType(source, R.id.radius_value, "field 'radiusValue'", EditText.class);
  }

  @Override
  public void unbind() {
    RadiusSpinnerController target = this.target;
    // A null target means unbind already ran; throwing here reports a repeated unbind rather than
    // silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radiusSeekbar = null;
    target.radiusValue = null;
  }
}
