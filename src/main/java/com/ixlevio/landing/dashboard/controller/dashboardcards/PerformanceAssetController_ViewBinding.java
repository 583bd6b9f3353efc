/*
 * ButterKnife binding that sets a PerformanceAssetController's card container from the bound view,
 * failing with an exception that names the field if the dashboard_cards LinearLayout is absent.
 * unbind clears the target and the field, and throws if it is called again.
 */
package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quicktrack24.R;

public class PerformanceAssetController_ViewBinding implements Unbinder {
  public PerformanceAssetController target;

  public PerformanceAssetController_ViewBinding(PerformanceAssetController target, View source) {
    this.target = target;

    target.dashboardCards = Utils.findRequiredViewAsType(source, R.id.dashboard_cards, "field 'dashboardCards'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PerformanceAssetController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardCards = null;
  }
}
