/*
 * Binds the header TextView, the RecyclerView and the continue Button of SelectLanguageFragment
 * from its view tree, and unbind releases them. A second unbind throws because target is already
 * null.
 */
package com.ixlevio.language;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public final class SelectLanguageFragment_ViewBinding implements Unbinder {
  public SelectLanguageFragment target;

  public SelectLanguageFragment_ViewBinding(SelectLanguageFragment target, View source) {
    this.target = target;

    target.langHeadTextView = Utils.findRequiredViewAsType(source, R.id.language_head_textview, "field 'langHeadTextView'", TextView.class);
    // These two ids come from the R class of another package. The layout passed as source must
    // contain views with those ids, or the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.continue_button, "field 'buttonContinue'", Button.class);
  }

  @Override
  public void unbind() {
    SelectLanguageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langHeadTextView = null;
    target.recyclerView = null;
    target.buttonContinue = null;
  }
}
