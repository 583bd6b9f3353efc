package com.ixlevio.common.widget;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

/**
 * Binds the swipe container of SwipeRefreshBaseViewHolder; the controllers' bindings extend it.
 * The container is optional: layouts without one keep the field null.
 */
public class SwipeRefreshBaseViewHolder_ViewBinding implements Unbinder {
  private SwipeRefreshBaseViewHolder target;

  public SwipeRefreshBaseViewHolder_ViewBinding(SwipeRefreshBaseViewHolder target, View source) {
    this.target = target;
    SwipeRefreshLayout swipe = source.findViewById(com.quicktrack24.R.id.swipeContainer);
    if (swipe != null) target.swipeContainer = swipe;
  }

  @Override
  public void unbind() {
    SwipeRefreshBaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.swipeContainer = null;
  }
}
