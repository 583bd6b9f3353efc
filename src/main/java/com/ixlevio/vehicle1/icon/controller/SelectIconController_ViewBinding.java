/*
 * Binds SelectIconController's recyclerView to R.id.icon_item and nulls it on unbind. Because
 * target is cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.ixlevio.vehicle1.icon.controller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

public class SelectIconController_ViewBinding implements Unbinder {
  public SelectIconController target;

  public SelectIconController_ViewBinding(SelectIconController target, View source) {
    this.target = target;

    // The lookup fails if source has no such view or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.icon_item, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectIconController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
