package com.ixlevio.cards.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;

import com.quicktrack24.R;

import butterknife.internal.Utils;

/**
 * Binds ChangeVehicleDialog. This file imports com.quicktrack24.R, so only dialog_heading comes
 * from there, and every other id is written with com.ixlevio.R in full.
 */
public final class ChangeVehicleDialog_ViewBinding implements Unbinder {
    public ChangeVehicleDialog target;

    public ChangeVehicleDialog_ViewBinding(ChangeVehicleDialog target, View source) {
        this.target = target;

        target.dialogHeadingText = Utils.findRequiredViewAsType(source, R.id.dialog_heading, "field 'dialogHeadingText'", TextView.class);
        target.oldVehicleNumberText = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.vehicle_number_old, "field 'oldVehicleNumberText'", TextView.class);
        target.vehicleSpinner = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.select_vehicle_number, "field 'vehicleSpinner'", AppCompatSpinner.class);
        // These button ids are the same ones bound in ChangeMobileNumberDialog and
        // TransactMoneyDialog.
        target.cancelButtonLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_ll, "field 'cancelButtonLayout'", LinearLayout.class);
        target.cancel = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_tv, "field 'cancel'", TextView.class);
        target.addMoneyLL = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_ll, "field 'addMoneyLL'", LinearLayout.class);
        target.addMoneyTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_tv, "field 'addMoneyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangeVehicleDialog target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogHeadingText = null;
        target.oldVehicleNumberText = null;
        target.vehicleSpinner = null;
        target.cancelButtonLayout = null;
        target.cancel = null;
        target.addMoneyLL = null;
        target.addMoneyTv = null;
    }
}
