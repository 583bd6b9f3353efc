/*
 * Binds CardSortingDialog's RecyclerView and title TextView from the dialog layout by id, and
 * releases them in unbind(). Both lookups are required, so a layout without either id makes
 * construction fail, and a second unbind() throws because target is already null.
 */
package com.ixlevio.landing.cardfragment.controller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quicktrack24.R;

import butterknife.internal.Utils;

public class CardSortingDialog_ViewBinding implements Unbinder {
  private CardSortingDialog target;

  public CardSortingDialog_ViewBinding(CardSortingDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CardSortingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
