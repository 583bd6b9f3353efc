/*
 * Completes the passbook controller's binding. The base binding's constructor runs first and binds
 * the views the two share, then this constructor adds the filter divider, filter layout and
 * net-amount layout. unbind clears its own target and then hands over to the base unbind.
 */
package com.ixlevio.wallet.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

import butterknife.internal.Utils;

/**
 * Binds the fuel and prepaid passbook: the shared views, and the filter and net-amount views it
 * hides.
 */
public class WalletPassbookController_ViewBinding extends BasePassbookController_ViewBinding {
  private WalletPassbookController target;

  public WalletPassbookController_ViewBinding(WalletPassbookController target, View source) {
    super(target, source);
    this.target = target;

    target.filterDivider = Utils.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", LinearLayout.class);
    target.netAmountLayout = Utils.findRequiredViewAsType(source, R.id.netAmountLayout, "field 'netAmountLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WalletPassbookController target = this.target;
    // A second unbind call throws here, before the base unbind can run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    super.unbind();
  }
}
