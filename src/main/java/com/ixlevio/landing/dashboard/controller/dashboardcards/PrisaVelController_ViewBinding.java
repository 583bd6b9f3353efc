/*
 * ButterKnife binding that sets a PrisaVelController's card field from the asset_locator_card
 * CardView, throwing with the field name if that view is absent or has another type. unbind clears
 * the field once and throws on a repeat call.
 */
package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quicktrack24.R;

public class PrisaVelController_ViewBinding implements Unbinder {
  public PrisaVelController target;

  public PrisaVelController_ViewBinding(PrisaVelController target, View source) {
    this.target = target;

    target.prisaVelCard = Utils.findRequiredViewAsType(source, R.id.asset_locator_card, "field 'prisaVelCard'", CardView.class);
  }

  @Override
  public void unbind() {
    PrisaVelController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prisaVelCard = null;
  }
}
