/*
 * Looks up the six views of one passbook row inside the given row view and stores each on the
 * holder field named in its message. unbind only clears the stored holder reference.
 */
package com.ixlevio.wallet.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds one passbook row.
 */
public class PassbookViewHolder_ViewBinding implements Unbinder {
  private PassbookViewHolder target;

  public PassbookViewHolder_ViewBinding(PassbookViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // the row or the view found has another type, so a layout edit fails at bind time.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.transactionTypeImage = Utils.findRequiredViewAsType(source, R.id.transaction_type_image, "field 'transactionTypeImage'", ImageView.class);
    target.transactionType = Utils.findRequiredViewAsType(source, R.id.transaction_type, "field 'transactionType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.referenceNumber = Utils.findRequiredViewAsType(source, R.id.reference_number, "field 'referenceNumber'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    PassbookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
