/*
 * Connects the card's view fields to the views found in the card layout, and clears them again on
 * unbind. Each lookup goes through ButterKnife's required-view helper, which throws if an id is
 * missing or the view has the wrong type, so every id listed must exist in the layout with the
 * matching class. unbind nulls each field and drops the target, so a second call fails.
 */
package com.ixlevio.landing.dashboard.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

public class BaseWalletViewController_ViewBinding implements Unbinder {
    public BaseWalletViewController target;

    public BaseWalletViewController_ViewBinding(BaseWalletViewController target, View source) {
        this.target = target;

        target.loadMoneyButton = Utils.findRequiredViewAsType(source, R.id.load_money, "field 'loadMoneyButton'", CardView.class);
        target.walletMark = Utils.findRequiredViewAsType(source, R.id.iv_wallet_mark, "field 'walletMark'", ImageView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.walletName = Utils.findRequiredViewAsType(source, R.id.wallet_name, "field 'walletName'", TextView.class);
        target.minimumAccountBalanceTv = Utils.findRequiredViewAsType(source, R.id.mabValueTv, "field 'minimumAccountBalanceTv'", TextView.class);
        target.warningTv = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.warningTv, "field 'warningTv'", TextView.class);
        target.lastTxnTime = Utils.findRequiredViewAsType(source, R.id.last_txn_time, "field 'lastTxnTime'", TextView.class);
        target.lastTxnInfo = Utils.findRequiredViewAsType(source, R.id.last_txn_info, "field 'lastTxnInfo'", TextView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.progress_bar, "field 'refreshView'", ImageView.class);
        target.loadMoneyButtonText = Utils.findRequiredViewAsType(source, R.id.load_money_button_text, "field 'loadMoneyButtonText'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseWalletViewController target = this.target;
        // A cleared target marks bindings as already released, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means a failure partway through cannot leave the binding half
        // usable.
        this.target = null;

        target.loadMoneyButton = null;
        target.walletMark = null;
        target.tvBalance = null;
        target.walletName = null;
        target.minimumAccountBalanceTv = null;
        target.warningTv = null;
        target.lastTxnTime = null;
        target.lastTxnInfo = null;
        target.refreshView = null;
        target.loadMoneyButtonText = null;
    }
}
