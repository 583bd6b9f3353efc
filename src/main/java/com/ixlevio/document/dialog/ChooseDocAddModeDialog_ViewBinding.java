/*
 * Connects ChooseDocAddModeDialog's camera and fileBrowse fields to their views in a given view
 * tree, and clears them again on unbind.
 */
package com.ixlevio.document.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

public class ChooseDocAddModeDialog_ViewBinding implements Unbinder {
  public ChooseDocAddModeDialog target;

  public ChooseDocAddModeDialog_ViewBinding(ChooseDocAddModeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the view id is missing or the view is not a LinearLayout.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", LinearLayout.class);
    target.fileBrowse = Utils.findRequiredViewAsType(source, R.id.file_browse, "field 'fileBrowse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseDocAddModeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.camera = null;
    target.fileBrowse = null;
  }
}
