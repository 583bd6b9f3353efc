/*
 * Wires a CardSortingAdapter.Holder to its row view: the constructor looks up the title TextView
 * by id and assigns it to the holder, and unbind() later drops that reference.
 */
package com.ixlevio.landing.cardfragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quicktrack24.R;

import butterknife.internal.Utils;

public class CardSortingAdapter$Holder_ViewBinding implements Unbinder {
  private CardSortingAdapter.Holder target;

  public CardSortingAdapter$Holder_ViewBinding(CardSortingAdapter.Holder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    CardSortingAdapter.Holder target = this.target;
    // A second unbind() call fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
