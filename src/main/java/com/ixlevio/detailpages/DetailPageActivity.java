/*
 * Hosts one detail fragment, for either a prepaid card or a taltazo, chosen from the activity's
 * intent extras. onCreate sets the layout and the toolbar title, and onViewBound binds the views
 * and shows the fragment that matches the intent. onStart registers with EventBus. For a deeplink
 * to the app host it swaps in a new intent and repeats the title and fragment steps. While the
 * activity is registered, its EventBus handlers answer storage permission checks and can reveal
 * the blocked icon; onStop and onDestroy unregister.
 */
package com.ixlevio.detailpages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixlevio.R;
import com.ixlevio.common.manager.data.TaltaZoDataManager;
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier;
import com.ixlevio.notification.NotificationDataUtil;

import app.card.fragment.CardDetailFragment;
import app.exception.ValidationException;
import app.core.ErrorReporter;
import app.ui.base.ImagePickerActivity;
import app.core.manager.DataFetcher;
import app.data.manager.PrepaidCardManager;
import app.di3.ComponentFactory;
import app.base2.FragmentTabs;
import app.provider.ActivityNavigator;
import app.deeplink.DeeplinkHandler;
import m.k.s.b.events.CameraNavigationEvent;
import app.core.payment.FastagCertificate;
import app.taltazo.certificate.PrepaidCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen for either a prepaid card or a taltazo, picked by which intent extra is set. A
 * deeplink carrying taltazo_id is turned into a taltazo_detail extra.
 */
public class DetailPageActivity extends ImagePickerActivity {
    /**
     * Set by bindViews and released in onDestroy; the null check there covers a view that was
     * never bound.
     */
    public Unbinder unbinder2;

    @BindView(R.id.blocked_icon)
    public LinearLayout blockedIcon;

    public ActivityNavigator navigator;

    /**
     * Both tab factories read the intent passed in rather than getIntent(), so the deeplink path
     * can show a fragment for its replacement intent; a missing card_detail extra yields id 0.
     */
    public final void showDetailFragment(final Intent intent) {
        FragmentTabs tabs = new FragmentTabs(getSupportFragmentManager(), FragmentTabs.DEFAULT_TAG);
        tabs.addTab("card_detail", R.string.title_card_detail, () -> CardDetailFragment.Companion.newInstance(intent.getLongExtra("card_detail", 0)));
        tabs.addTab("taltazo_detail", R.string.title_card_detail, () -> {
            return FastagCertificate.newInstance(intent.getStringExtra("taltazo_detail"));
        });

        // When FragmentTabs finds no tab for the intent, the method returns and the frame is left
        // as it was.
        FragmentTabs.TabEntry tab = tabs.findTabByIntent(intent);
        if (tab == null) return;
        tab.showTab(R.id.detail_page_frame_layout, false);
    }

    @Override
    public void onViewBound(View view) {
        bindViews(view);
        showDetailFragment(getIntent());
    }

    public final void bindViews(View view) {
        unbinder2 = ButterKnife.bind(this, view);
    }

    @Override
    public void initViews() {
        ComponentFactory.getInstance().getActivityComponent().inject(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentAndBind(R.layout.activity_landing_detail, R.id.parent_coordinator_layout);
        // The toolbar title is the card number or the taltazo serial from resolveDetailId. It is
        // empty when neither can be resolved.
        setupToolbar(resolveDetailId(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder2 != null) {
            unbinder2.unbind();
        }
        // onStop normally unregisters first, so registration is checked here rather than assumed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Replies at once with external_storage_permission_granted when storage access is already
     * held; otherwise it requests permission, and the CameraNavigationEvent handler below posts
     * the same reply on file_premission_approved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionRequestReceived(TaltazoManagerNotifier message) {
        if ("check_storage_permission".equals(message.getMessage())) {
            if (hasStoragePermissions()) {
                EventBus.getDefault().post(new TaltazoManagerNotifier("external_storage_permission_granted"));
            } else {
                requestStoragePermissions();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with the current intent, which after a deeplink is the replacement
        // intent.
        NotificationDataUtil.Companion.logAnalyticsForNotif(getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so the handlers only receive events while the
        // activity is started.
        EventBus.getDefault().register(this);
        // The host test is a substring match against the configured deeplink host; intents without
        // data skip deeplink handling.
        if (getIntent().getData() != null && getIntent().getData().getHost() != null && getIntent().getData().getHost().contains(getString(R.string.ixlevio_deeplink_host))) {
            // On failure the original intent is still in place, so its data URI is what gets
            // logged.
            DeeplinkHandler.INSTANCE.handleDeeplink(getIntent(), uri -> {
                String taltazoId = uri.getQueryParameter("taltazo_id");
                // The replacement intent holds only taltazo_detail and no data, so resolveDetailId
                // reads the new id and a later onStart skips this branch; a missing taltazo_id
                // leaves the extra null and the title empty.
                Intent innerIntent = new Intent();
                innerIntent.putExtra("taltazo_detail", taltazoId);
                setIntent(innerIntent);
                setupToolbar(resolveDetailId(), true);
                showDetailFragment(innerIntent);
            }, throwable -> DeeplinkHandler.INSTANCE.logFailure(getIntent().getData().toString(), "taltazo detail failure"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBlockedStatus(ValidationException exception) {
        // Only the show_block_status message reveals the icon; nothing in this activity hides it
        // again.
        if (exception.getMessage().equals("show_block_status")) {
            blockedIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A nonzero card_detail wins over taltazo_detail when both are set. Returns empty when
     * DataFetcher is not initialised or the lookup fails; a failed lookup is logged.
     */
    public final String resolveDetailId() {
        // Example: card_detail 42 with a known card titles the toolbar with that card's number,
        // while an unknown id logs baseDebitCard is null and keeps the empty string.
        String detailId = "";
        if (DataFetcher.getInstance().isInitialised()) {
            if (getIntent().getLongExtra("card_detail", 0) != 0) {
                final PrepaidCard baseDebitCard = PrepaidCardManager.getInstance().getItemFromId(
                        getIntent().getLongExtra("card_detail", 0));
                if (baseDebitCard != null) {
                    detailId = baseDebitCard.getCardNumber();
                } else {
                    ErrorReporter.logWithTimestamp("baseDebitCard is null");
                }
            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("taltazo_detail"))) {
                // The taltazo is looked up again for each check and for the value, so every
                // getItemFromId call must return the same item; a missing item or serial number
                // logs the id.
                if ((TaltaZoDataManager.getInstance().getItemFromId(getIntent().getStringExtra("taltazo_detail")) != null) && (TaltaZoDataManager.getInstance().getItemFromId(getIntent().getStringExtra("taltazo_detail")).getSerialNumber() != null)) {
                    detailId = TaltaZoDataManager.getInstance().getItemFromId(getIntent().getStringExtra("taltazo_detail")).getSerialNumber();
                } else {
                    ErrorReporter.logWithTimestamp("TALTAZO_DETAIL : " + getIntent().getStringExtra("taltazo_detail"));
                }
            }
        }
        return detailId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionRequestReceived(CameraNavigationEvent message) {
        // Turns the camera-side approval into the same granted message that the storage check
        // posts when permission is already held.
        if ("file_premission_approved".equals(message.getMessage())) {
            EventBus.getDefault().post(new TaltazoManagerNotifier("external_storage_permission_granted"));
        }
    }
}
