/*
 * Binds MobilizerController's message bar, message text and mobility switch from the root view,
 * and nulls all three on unbind. Because target is cleared on the first unbind, a second call
 * throws IllegalStateException. MobilizerController.release reaches this through its unbinder
 * field.
 */
package com.ixlevio.vehicle1.immoblise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

import androidx.appcompat.widget.SwitchCompat;

public class MobilizerController_ViewBinding implements Unbinder {
  public MobilizerController target;

  public MobilizerController_ViewBinding(MobilizerController target, View source) {
    this.target = target;

    target.messageBar = Utils.findRequiredViewAsType(source, R.id.mobilizer_message_bar, "field 'messageBar'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // The lookup fails if the view with this id is not a SwitchCompat.
    target.switchMobility = Utils.findRequiredViewAsType(source, R.id.switch_mobility, "field 'switchMobility'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MobilizerController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageBar = null;
    target.message = null;
    target.switchMobility = null;
  }
}
