/*
 * The superclass binding runs first. Then five required views are looked up in the source view and
 * stored on the controller. Unbind clears this binding's target and then unbinds the superclass.
 */
package com.ixlevio.wallet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

import butterknife.internal.Utils;

/**
 * Binds the views every passbook shares: balance, wallet type, filter icon, load-money button and
 * the list.
 */
public class BasePassbookController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws before it reaches the superclass.
   */
  private BasePassbookController target;

  public BasePassbookController_ViewBinding(BasePassbookController target, View source) {
    // The superclass first binds its own views from the same source view.
    super(target, source);
    this.target = target;

    // Each lookup throws if its id is absent from source or the view there has another type.
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.filterIcon = Utils.findRequiredViewAsType(source, R.id.filterIcon, "field 'filterIcon'", AppCompatImageView.class);
    target.loadMoneyBtn = Utils.findRequiredViewAsType(source, R.id.loadMoneyBtn, "field 'loadMoneyBtn'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.walletType = Utils.findRequiredViewAsType(source, R.id.walletType, "field 'walletType'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePassbookController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    super.unbind();
  }
}
