package com.ixlevio.cards.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoSwitchCompat;

import butterknife.internal.Utils;

/**
 * Binds the card settings views of CardSettingController and releases them in unbind.
 */
public final class CardSettingController_ViewBinding implements Unbinder {
    public CardSettingController target;

    public CardSettingController_ViewBinding(CardSettingController target, View source) {
        this.target = target;

        target.notifyingNumberText = Utils.findRequiredViewAsType(source, R.id.notifying_number, "field 'notifyingNumberText'", TextView.class);
        target.blockTv = Utils.findRequiredViewAsType(source, R.id.block_tv, "field 'blockTv'", TextView.class);
        target.unblockTv = Utils.findRequiredViewAsType(source, R.id.unblock_tv, "field 'unblockTv'", TextView.class);
        target.blockUnblockSwitch = Utils.findRequiredViewAsType(source, R.id.card_status_switch, "field 'blockUnblockSwitch'", LocoSwitchCompat.class);
        target.changeNumberButton = Utils.findRequiredViewAsType(source, R.id.notify_number_layout, "field 'changeNumberButton'", LinearLayout.class);
        target.blockLayout = Utils.findRequiredViewAsType(source, R.id.blocked_switch_ll, "field 'blockLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CardSettingController target = this.target;
        // this.target doubles as the "still bound" flag. It is set in the constructor and nulled
        // here, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the target once unbind
        // starts.
        this.target = null;

        target.notifyingNumberText = null;
        target.blockTv = null;
        target.unblockTv = null;
        target.blockUnblockSwitch = null;
        target.changeNumberButton = null;
        target.blockLayout = null;
    }
}
