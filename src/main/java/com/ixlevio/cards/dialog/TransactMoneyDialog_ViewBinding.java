package com.ixlevio.cards.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlevio.common.widget.LocoTextInputEditText;
import com.quicktrack24.R;

import butterknife.internal.Utils;

/**
 * Binds TransactMoneyDialog. The imported R is com.quicktrack24.R, so the unqualified
 * R.id.dialog_heading resolves there, while the other ids name com.ixlevio.R in full.
 */
public final class TransactMoneyDialog_ViewBinding implements Unbinder {
    public TransactMoneyDialog target;

    public TransactMoneyDialog_ViewBinding(TransactMoneyDialog target, View source) {
        this.target = target;

        target.dialogHeadingText = Utils.findRequiredViewAsType(source, R.id.dialog_heading, "field 'dialogHeadingText'", TextView.class);
        // Amount and notes are bound as LocoTextInputEditText, the project's own input type.
        target.transactionAmount = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.dialog_credit_amount, "field 'transactionAmount'", LocoTextInputEditText.class);
        target.notes = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.notes, "field 'notes'", LocoTextInputEditText.class);
        target.cancelButtonTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_tv, "field 'cancelButtonTv'", TextView.class);
        target.cancelButtonLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_ll, "field 'cancelButtonLayout'", LinearLayout.class);
        target.addMoneyButtonTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_tv, "field 'addMoneyButtonTv'", TextView.class);
        target.addMoneyButtonLL = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_ll, "field 'addMoneyButtonLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TransactMoneyDialog target = this.target;
        // Throws on a repeated unbind. The target is nulled before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogHeadingText = null;
        target.transactionAmount = null;
        target.notes = null;
        target.cancelButtonTv = null;
        target.cancelButtonLayout = null;
        target.addMoneyButtonTv = null;
        target.addMoneyButtonLL = null;
    }
}
