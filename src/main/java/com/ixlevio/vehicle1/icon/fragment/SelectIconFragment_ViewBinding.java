/*
 * Binds SelectIconFragment's save button (R.id.continue_button) and progress view
 * (R.id.progress_view), and nulls both on unbind. Because target is cleared on the first unbind,
 * calling unbind twice throws IllegalStateException.
 */
package com.ixlevio.vehicle1.icon.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quicktrack24.R;

public class SelectIconFragment_ViewBinding implements Unbinder {
  public SelectIconFragment target;

  public SelectIconFragment_ViewBinding(SelectIconFragment target, View source) {
    this.target = target;

    // Each lookup fails if source lacks the id or the view has another type.
    target.button = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'button'", Button.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectIconFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.progressView = null;
  }
}
