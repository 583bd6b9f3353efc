/*
 * Copies four views from the given root into HistoryFragment's fields when constructed, and nulls
 * those fields again on unbind, which HistoryFragment calls in onDestroyView.
 */
package com.ixlevio.vehicle1.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quicktrack24.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or has another type, so the
    // layout must contain all four views.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_ll, "field 'bottomSheet'", LinearLayout.class);
    target.playerView = Utils.findRequiredView(source, R.id.player_card, "field 'playerView'");
    target.recenterMapFloatingButton = Utils.findRequiredViewAsType(source, R.id.recenter_fab, "field 'recenterMapFloatingButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // The target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.bottomSheet = null;
    target.playerView = null;
    target.recenterMapFloatingButton = null;
  }
}
