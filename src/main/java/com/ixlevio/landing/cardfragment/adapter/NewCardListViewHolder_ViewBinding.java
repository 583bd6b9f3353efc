/*
 * Fills the six view fields of a NewCardListViewHolder from a source view and clears them again in
 * unbind(). Each lookup goes through Utils.findRequiredViewAsType, which fails when the id is
 * absent or the view has a different type, so the row layout must contain all six ids with
 * matching view types.
 */
package com.ixlevio.landing.cardfragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public class NewCardListViewHolder_ViewBinding implements Unbinder {
  private NewCardListViewHolder target;

  public NewCardListViewHolder_ViewBinding(NewCardListViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message that a failed lookup raises.
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'cardImage'", ImageView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.vehicle_img, "field 'vehicleImage'", ImageView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.vehicle_number, "field 'vehicleNumber'", TextView.class);
    target.cardBalance = Utils.findRequiredViewAsType(source, R.id.card_balance, "field 'cardBalance'", TextView.class);
    target.lastTxnTime = Utils.findRequiredViewAsType(source, R.id.last_txn_time, "field 'lastTxnTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCardListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() call hit the exception above.
    this.target = null;

    target.cardImage = null;
    target.cardNumber = null;
    target.vehicleImage = null;
    target.vehicleNumber = null;
    target.cardBalance = null;
    target.lastTxnTime = null;
  }
}
