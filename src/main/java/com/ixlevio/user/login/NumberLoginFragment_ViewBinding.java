/*
 * Binds the number login fragment's single language LinearLayout from a root view and clears it on
 * unbind; a missing ll_language id makes construction throw.
 */
package com.ixlevio.user.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public final class NumberLoginFragment_ViewBinding implements Unbinder {
  public NumberLoginFragment target;

  public NumberLoginFragment_ViewBinding(NumberLoginFragment target, View source) {
    this.target = target;

    target.languageLayout = Utils.findRequiredViewAsType(source, R.id.ll_language, "field 'languageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NumberLoginFragment target = this.target;
    // A repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageLayout = null;
  }
}
