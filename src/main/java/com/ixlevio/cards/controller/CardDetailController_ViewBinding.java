package com.ixlevio.cards.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

import butterknife.internal.Utils;

/**
 * Extends the swipe-refresh base binding, so the base fields are bound first in the constructor
 * and cleared last in unbind.
 */
public final class CardDetailController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {
    public CardDetailController target;

    public CardDetailController_ViewBinding(CardDetailController target, View source) {
        // Java requires the super call first, so the base fields are bound before any of these.
        super(target, source);

        this.target = target;

        target.alertTextView = Utils.findRequiredViewAsType(source, R.id.alert_text, "field 'alertTextView'", TextView.class);
        target.errorLL = Utils.findRequiredViewAsType(source, R.id.error_text_ll, "field 'errorLL'", LinearLayout.class);
        target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
        target.cardType = Utils.findRequiredViewAsType(source, R.id.text_card_type, "field 'cardType'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'balance'", TextView.class);
        target.lastTxnTs = Utils.findRequiredViewAsType(source, R.id.text_last_txn_ts, "field 'lastTxnTs'", TextView.class);
        target.addMoneyLayout = Utils.findRequiredViewAsType(source, R.id.add_money, "field 'addMoneyLayout'", LinearLayout.class);
        target.removeMoneyLayout = Utils.findRequiredViewAsType(source, R.id.remove_money, "field 'removeMoneyLayout'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.card_detail_viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.card_detail_tab_layout, "field 'tabLayout'", TabLayout.class);
        // The state and vehicle_number ids come from com.quicktrack24.R, and every other id here
        // comes from com.ixlevio.R.
        target.vehicleState = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.state, "field 'vehicleState'", TextView.class);
        target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.vehicle_img, "field 'vehicleImage'", ImageView.class);
        target.vehicleNumber = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.vehicle_number, "field 'vehicleNumber'", TextView.class);
        target.changeVehicleAction = Utils.findRequiredViewAsType(source, R.id.change_action_text, "field 'changeVehicleAction'", TextView.class);
        target.removeVehicleAction = Utils.findRequiredViewAsType(source, R.id.remove_action_text, "field 'removeVehicleAction'", TextView.class);
        target.truckChangeLayout = Utils.findRequiredViewAsType(source, R.id.truck_change_layout, "field 'truckChangeLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CardDetailController target = this.target;
        // Throws on a second unbind, before the base binding is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alertTextView = null;
        target.errorLL = null;
        target.imgCard = null;
        target.cardType = null;
        target.balance = null;
        target.lastTxnTs = null;
        target.addMoneyLayout = null;
        target.removeMoneyLayout = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.vehicleState = null;
        target.vehicleImage = null;
        target.vehicleNumber = null;
        target.changeVehicleAction = null;
        target.removeVehicleAction = null;
        target.truckChangeLayout = null;

        // Base fields are cleared only after this class's own fields. A second call never reaches
        // here because of the check above.
        super.unbind();
    }
}
