package com.ixlevio.cards.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

/**
 * Binds the mobile number input and the two buttons of ChangeMobileNumberDialog. Each button has
 * both a text field and a layout field.
 */
public final class ChangeMobileNumberDialog_ViewBinding implements Unbinder {
    public ChangeMobileNumberDialog target;

    public ChangeMobileNumberDialog_ViewBinding(ChangeMobileNumberDialog target, View source) {
        this.target = target;

        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", EditText.class);
        target.cancelButtonTv = Utils.findRequiredViewAsType(source, R.id.button_cancel_tv, "field 'cancelButtonTv'", TextView.class);
        target.cancelButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_cancel_ll, "field 'cancelButtonLayout'", LinearLayout.class);
        // The second button reuses the button_add_money ids in this dialog.
        target.addMoneyButtonTv = Utils.findRequiredViewAsType(source, R.id.button_add_money_tv, "field 'addMoneyButtonTv'", TextView.class);
        target.addMoneyButtonLL = Utils.findRequiredViewAsType(source, R.id.button_add_money_ll, "field 'addMoneyButtonLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChangeMobileNumberDialog target = this.target;
        // unbind may run once per binding, and the next call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileNumber = null;
        target.cancelButtonTv = null;
        target.cancelButtonLayout = null;
        target.addMoneyButtonTv = null;
        target.addMoneyButtonLL = null;
    }
}
