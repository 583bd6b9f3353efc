/*
 * Fills the eight ButterKnife-annotated views of PrepaidCardViewHolder from its item view and
 * clears them again on unbind. bindItem and both theme methods use all eight fields, so they need
 * this binding in place first. unbind clears target first, so a second call throws.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public class PrepaidCardViewHolder_ViewBinding implements Unbinder {
    public PrepaidCardViewHolder target;

    public PrepaidCardViewHolder_ViewBinding(PrepaidCardViewHolder target, View source) {
        this.target = target;

        target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'cardImage'", ImageView.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
        target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.vehicle_img, "field 'vehicleImage'", ImageView.class);
        // vehicle_number resolves from a different R class than the other ids, matching the
        // @BindView on the holder's vehicleNumber field.
        target.vehicleNumber = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.vehicle_number, "field 'vehicleNumber'", TextView.class);
        target.cardBalance = Utils.findRequiredViewAsType(source, R.id.card_balance, "field 'cardBalance'", TextView.class);
        target.lastTxnTime = Utils.findRequiredViewAsType(source, R.id.last_txn_time, "field 'lastTxnTime'", TextView.class);
        target.cardState = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'cardState'", TextView.class);
        // Group is the ConstraintLayout helper, so when bindItem sets its visibility, every view
        // it references shows or hides at once.
        target.groupCardBalance = Utils.findRequiredViewAsType(source, R.id.group_card_balance, "field 'groupCardBalance'", Group.class);
    }

    @Override
    public void unbind() {
        PrepaidCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardImage = null;
        target.cardNumber = null;
        target.vehicleImage = null;
        target.vehicleNumber = null;
        target.cardBalance = null;
        target.lastTxnTime = null;
        target.cardState = null;
        target.groupCardBalance = null;
    }
}
