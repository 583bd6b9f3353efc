/*
 * Drives one wallet card on the dashboard: binds its views, fills them from a Wallet and handles
 * taps, with subclasses supplying the name, button text, mark icon and click actions. The
 * constructor runs a fixed sequence (bind, inject, listeners, visibility, fill), because each step
 * needs what the previous one set up. A refresh tap asks the repository to refresh by the wallet's
 * id, and the result comes back as a FormattedException on EventBus, whose message selects success
 * or failure. Registration with EventBus follows the ON_CREATE and ON_DESTROY events of whichever
 * lifecycle this observer is added to.
 */
package com.ixlevio.landing.dashboard.wallet;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.landing.dashboard.model.wallet.WalletMeta;

import app.wallet.error.FormattedException;
import app.wallet.repository.WalletRepository;
import app.wallet.format.RelativeTimeFormatter;
import app.tracking.DashboardEventTracker;
import app.data.manager.PermissionManager;
import app.data.manager.WalletDataManager;
import app.util.AmountFormatter;
import app.util.ToastUtils;
import app.analytics.AnalyticsEvents;
import app.di3.ComponentFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseWalletViewController implements LifecycleObserver {
    /**
     * Taken from rootView in the constructor.
     */
    public Context context;
    public View rootView;
    public boolean isRefreshing;
    /**
     * Neither this nor walletPresenter is assigned elsewhere in this class, so they depend on
     * injectDependencies having run before updateWalletViews or a refresh uses them.
     */
    public RelativeTimeFormatter dateFormatter;

    public WalletRepository walletPresenter;
    public Wallet wallet;

    @BindView(com.quicktrack24.R.id.warningTv)
    public TextView warningTv;
    @BindView(R.id.iv_wallet_mark)
    public ImageView walletMark;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.wallet_name)
    public TextView walletName;
    @BindView(R.id.mabValueTv)
    public TextView minimumAccountBalanceTv;
    @BindView(R.id.load_money)
    public CardView loadMoneyButton;
    @BindView(R.id.last_txn_time)
    public TextView lastTxnTime;
    @BindView(R.id.last_txn_info)
    public TextView lastTxnInfo;
    @BindView(com.quicktrack24.R.id.progress_bar)
    public ImageView refreshView;
    @BindView(R.id.load_money_button_text)
    public TextView loadMoneyButtonText;

    // Balance status values reported in the wallet meta
    public Integer criticalStatus = 1;
    /**
     * Kept as Integer because they are compared with equals against the boxed status from
     * WalletMeta.
     */
    public Integer blockedStatus = 2;
    public Integer okStatus = 0;


    /**
     * bindViews must run first, because every later step touches bound views, and
     * injectDependencies must run before updateWalletViews, which formats times with
     * dateFormatter.
     */
    public BaseWalletViewController(View rootView, Wallet wallet) {
        this.rootView = rootView;
        this.wallet = wallet;
        this.context = this.rootView.getContext();
        bindViews();
        injectDependencies();
        setupListeners();
        applyVisibility();
        updateWalletViews();
    }

    public Wallet getWallet(){return this.wallet;}

    /**
     * Only hides views and never shows them again; a null permissions config leaves everything as
     * laid out.
     */
    public final void applyVisibility() {
        if (PermissionManager.getInstance().getPermissionsConfig() != null) {
            if (!PermissionManager.getInstance().getPermissionsConfig().getWalBal()) {
                tvBalance.setVisibility(View.GONE);
            }
            if (!PermissionManager.getInstance().getPermissionsConfig().getWalTran()) {
                lastTxnInfo.setVisibility(View.GONE);
                lastTxnTime.setVisibility(View.GONE);
            }
            if (!PermissionManager.getInstance().getPermissionsConfig().getWalLoad()) {
                loadMoneyButton.setVisibility(View.GONE);
            }
        }
    }

    public final void setupListeners() {
        rootView.setOnClickListener(v -> onCardClicked());
        // The text comes from the subclass and is set once; it is not refreshed later.
        loadMoneyButtonText.setText(getLoadMoneyText());
        loadMoneyButton.setOnClickListener(v -> onLoadMoneyClicked());
        refreshView.setOnClickListener(v -> onRefreshClicked());
        updateWalletMark();
    }

    public final void injectDependencies() {
        ComponentFactory.getInstance().getComponent().inject(BaseWalletViewController.this);
    }

    /**
     * The flag stops repeated taps from firing parallel refreshes. It is cleared when the
     * success or failure event arrives.
     */
    public void onRefreshClicked() {
        // Also checked on the success path, so the toast appears only on the card that started the
        // refresh.
        if(!isRefreshing) {
            isRefreshing = true;
            startRefreshAnimation();
            // The id is the wallet type as a string, the same key used to reload the wallet on
            // success.
            walletPresenter.refreshWallet(wallet.getUniqueId());
            DashboardEventTracker.trackWalletRefresh("Dashboard", wallet.getType());
        }
    }

    public abstract void onCardClicked();

    public abstract void onLoadMoneyClicked();

    public abstract String getWalletName();

    public abstract String getLoadMoneyText();

    public abstract int getWalletMarkResId();

    public final void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Does nothing when wallet is null. A status of 1 shows the orange warning, 2 the red one, and
     * 0 resets the colour and hides the banner, while any other value such as 3 leaves the
     * previous look unchanged.
     */
    public final void updateWalletViews() {
        if (wallet != null) {
            WalletMeta walletMeta = wallet.getWalletMeta();

            if (walletMeta != null && walletMeta.getBalanceStatus() != null) {
                if (walletMeta.getBalanceStatus().equals(criticalStatus)) {
                    showWarning(View.VISIBLE, R.color.alerttext_orange, R.string.mab_critical_warning);

                } else if (walletMeta.getBalanceStatus().equals(blockedStatus)) {
                    showWarning(View.VISIBLE, R.color.errortext_red, R.string.mab_block_warning);

                } else if (walletMeta.getBalanceStatus().equals(okStatus)) {
                    tvBalance.setTextColor(ContextCompat.getColor(getContext(), R.color.listprimary_black));
                    warningTv.setVisibility(View.GONE);
                }
            } else {
                tvBalance.setTextColor(ContextCompat.getColor(getContext(), R.color.listprimary_black));
                warningTv.setVisibility(View.GONE);
            }

            if (walletMeta != null) {
                // Prints the rupee string followed by the mab value, e.g. " : " + rupee + "500".
                minimumAccountBalanceTv.setText(String.format(" : %s%s", context.getString(R.string.rupee), walletMeta.getMab()));
            }
            tvBalance.setText(String.format(context.getString(R.string.rupee_str), AmountFormatter.format(wallet.getBalance())));
            walletName.setText(getWalletName());

            // Posted on every fill, including the one in the constructor, so other subscribers can
            // update card balances.
            EventBus.getDefault().post(new FormattedException("update_cards_balance"));

            // Only a positive amount counts as a last transaction; zero or a negative amount shows
            // the "no transactions" text.
            if (wallet.getLastTxnAmount() > 0) {
                lastTxnInfo.setText(formatLastTxnInfo(wallet));
                lastTxnTime.setText(String.format(", %s", dateFormatter.formatRelativeTime(wallet.getLastTxnTs())));
                lastTxnTime.setVisibility(View.VISIBLE);
                // Run again because lastTxnTime was just made visible, so that the
                // permission-based hiding still wins.
                applyVisibility();
            } else {
                lastTxnInfo.setText(context.getString(R.string.no_transactions));
                lastTxnTime.setVisibility(View.GONE);
            }
        }
    }

    public final void updateWalletMark() {
        // A resource id of 0 means the subclass has no mark to show.
        if (getWalletMarkResId() != 0) {
            walletMark.setVisibility(View.VISIBLE);
            walletMark.setImageResource(getWalletMarkResId());
        } else {
            walletMark.setVisibility(View.GONE);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        unregisterEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(FormattedException exception) {
        // Every registered card receives these events, so a success caused by another card still
        // reloads this card's data without a toast.
        if (exception.getMessage().equals("wallet_ui_refresh_success")) {
            // Replaces the held wallet with the data manager's current copy before the views are
            // filled again.
            wallet = WalletDataManager.getInstance().getItemFromId(wallet.getUniqueId());
            if (isRefreshing) {
                ToastUtils.showShortToast(getWalletName() + context.getString(R.string.refreshed_successfully));
                AnalyticsEvents.logDashboardRefresh(wallet.getType());
            }
            isRefreshing = false;
            updateWalletViews();
            stopRefreshAnimation();
        } else if (exception.getMessage().equals("dashboard_wallet_failure")) {
            // On failure the flag is cleared so that a further tap can start a new refresh.
            isRefreshing = false;
            stopRefreshAnimation();
        }
    }

    public final void startRefreshAnimation() {
        // Rotates around the view's centre, one full turn every 500 ms, repeating until
        // stopRefreshAnimation clears it.
        RotateAnimation rotate = new RotateAnimation(
                0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(500);
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        refreshView.startAnimation(rotate);
    }

    public final void stopRefreshAnimation() {
        refreshView.clearAnimation();
    }

    public final void unregisterEventBus() {
        // The check lets destroy run whether or not ON_CREATE ever registered this controller.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void whenParentCreated() {
        registerEventBus();
    }

    public final void bindViews() {
        ButterKnife.bind(BaseWalletViewController.this, rootView);
    }

    public Context getContext() {
        return context;
    }

    /**
     * The warning colour is used for both the banner background and the balance text.
     */
    public final void showWarning(int visibility, int color, int stringId) {
        warningTv.setVisibility(visibility);
        warningTv.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        warningTv.setText(getContext().getString(stringId));
        tvBalance.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public final String formatLastTxnInfo(Wallet wallet) {
        // A type of 0 (CREDIT) turns the text green and any other type red; the colour is set here
        // as a side effect before the amount text is returned.
        if (wallet.getTransactionType() == Wallet.CREDIT) {
            lastTxnInfo.setTextColor(context.getResources().getColor(R.color.successtextgreen));
        } else {
            lastTxnInfo.setTextColor(context.getResources().getColor(R.color.errortext_red));

        }
        // For example, an amount of 250 returns " ₹ " followed by AmountFormatter's rendering of
        // 250.
        return " ₹ " + AmountFormatter.format(wallet.getLastTxnAmount());
    }
}
