/*
 * Shows one of many screens inside a single activity, picking it from the launching intent or from
 * a deep link. initTabs registers each screen under a string tag with a factory that reads intent
 * extras, and navigateToIntent then picks a tag, stores it in currentTag and shows that tab in
 * wallet_frame_layout. currentTag is the shared state that back presses, the search menu,
 * permission results and event handlers use to find the visible fragment. The activity listens to
 * EventBus only between onResume and onPause, and getFragmentTitle builds the toolbar title from
 * the same extras in a fixed order.
 */
package com.ixlevio.dashboard.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.prisavel.NearestPrisaVel;
import com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment;
import com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestFragment;
import com.ixlevio.dashboard.moneyrequest.fragment.SelectPaymentModeFragment;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.taltazo.AddedVehicleForTaltazoFragment;
import com.ixlevio.taltazo.model.FastCertificateUserDetails;
import com.ixlevio.fuel.ApplyGpsFragment;
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier;
import com.ixlevio.notification.NotificationDataUtil;
import com.ixlevio.notification.model.NotificationItemConfig;
import com.ixlevio.vehicle1.namelist.fragment.VehicleNameListFragment;

import app.base2.FragmentTabs;
import app.util.PermissionUtils;
import app.util.NotificationTypeMapper;
import app.analytics.AnalyticsEvents;
import app.ui.base.LegacyBaseFragment;
import app.ui.base.ImagePickerActivity;
import app.money.PaymentResponseChecker;
import app.error2.AppError;
import app.taltazo.inject.form.CreateLimitFragment;
import app.taltazo.inject.form.LimitingTaltazoDescription;
import app.taltazo.inject.form.ActiveLimitFragment;
import app.driver.inject.form.DriversFragment;
import app.theme.ViewUtils;
import app.deeplink.DeeplinkException;
import app.deeplink.DeeplinkHandler;
import app.driver.inject.view.EditDriverFragment;
import app.support.inject.context.HelpdeskFragment;
import app.taltazo.inject.TaltazoVehiclesFragment;
import app.inject.login.VerifyPhoneFragment;
import app.taltazo.certificate.ApplyTaltazoFragment;
import app.taltazo.certificate.InstallationCertificateFragment;
import app.wallet.passbook.WalletPassbookFragment;
import app.wallet.model.TimeframeReport;
import app.wallet.view.di.MabFaqFragment;
import app.reflection.ReflectiveCaller;
import app.wallet.error.FormattedException;
import app.dashboard.performance.PerformanceFragment;
import app.dashboard.requests.LoadMoneyRequestListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashboardActivity extends ImagePickerActivity implements MenuItem.OnActionExpandListener {
    /**
     * getFragmentTitle compares the "active_breached_limit_fragment" extra against these two
     * values; any other value, including 1, gets the deactivated-limit title.
     */
    public static final Integer ACTIVE_LIMIT_STATUS = 0;
    public static final Integer BREACHED_LIMIT_STATUS = 2;

    /**
     * Matches the default tag given to FragmentTabs in initTabs, so lookups by currentTag find the
     * performance screen until navigation changes it.
     */
    public String currentTag = "performance_fragment";
    public FragmentTabs fragmentTabs;


    @Override
    public void onViewBound(View parentView) {
        // initTabs must run before navigateToIntent, because navigateToIntent reads fragmentTabs
        // and would fail on a null field.
        bindButterKnife(parentView);
        initTabs(getIntent());
        navigateToIntent(getIntent(), fragmentTabs);
    }

    public void showTitle(String title) {
        setupToolbar(title, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to every fragment the support manager holds, so the fragment that
        // started the request gets it even though the activity receives it first.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Looks up the fragment under currentTag and chooses a back action by its type; the first
        // and third cases only add a side effect and then fall through to the normal back handling
        // below.
        if (fragmentTabs != null
                && fragmentTabs.getFragmentManager() != null) {
            if (fragmentTabs.getFragmentManager().findFragmentByTag(currentTag) != null
                    && fragmentTabs.getFragmentManager().findFragmentByTag(currentTag) instanceof ApplyTaltazoFragment) {
                AnalyticsEvents.logEvent("Taltazo_apply_back");
            } else if (fragmentTabs.getFragmentManager().findFragmentByTag(currentTag) != null && fragmentTabs.getFragmentManager().findFragmentByTag(currentTag) instanceof TaltazoVehiclesFragment) {
                // TaltazoVehiclesFragment handles closing itself through this event, so the back
                // press stops here.
                EventBus.getDefault().post(new TaltazoManagerNotifier("about_to close_bulk_request"));
                return;
            } else if (fragmentTabs.getFragmentManager().findFragmentByTag(currentTag) != null && fragmentTabs.getFragmentManager().findFragmentByTag(currentTag) instanceof CheckPaymentLoadingFragment) {
                // Lets EventBus subscribers to FormattedException know that the user left the
                // payment status check; the back press still goes on.
                EventBus.getDefault().post(new FormattedException("CHECK_PG_STATUS_BACK_PRESSED"));
            }
        }
        // When this activity is the only one in its task, the home screen is opened first so that
        // going back does not simply close the app.
        if (isTaskRoot()) {
            activityNavigator.openHome(this);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.applyTheme(this);
        setContentAndBind(R.layout.activity_dashboard, R.id.parent_coordinator_layout);
        // The title depends only on intent extras, so it can be set here before any tab is shown.
        setupToolbar(getFragmentTitle(), true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Search is wired up only when the menu item's action view is a SearchView; the visible
        // fragment is then given that view through initSearch.
        if (searchItem != null && searchItem.getActionView() instanceof SearchView) {
            SearchView searchText = (SearchView) searchItem.getActionView();
            if (searchText != null) {
                searchItem.setOnActionExpandListener(this);
                // If the fragment under currentTag is missing or is not a LegacyBaseFragment, the
                // exception is caught and ignored, and search stays unconnected to any fragment.
                try {
                    ((LegacyBaseFragment) fragmentTabs.getFragmentManager().findFragmentByTag(currentTag)).initSearch(searchText);
                } catch (Exception e) {

                }
            }
        }
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        ((LegacyBaseFragment) fragmentTabs.getFragmentManager().findFragmentByTag(currentTag)).onMenuItemActionCollapse();
        // Returning true lets the search action view collapse; the visible fragment is told first
        // so it can reset its search state.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        ((LegacyBaseFragment) fragmentTabs.getFragmentManager().findFragmentByTag(currentTag)).onMenuItemActionExpand();
        // Returning true lets the search action view expand after the visible fragment has been
        // notified.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so events posted while the activity is paused
        // do not reach these subscribers.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onREceivedEvent(AppError appError) {
        switch (appError.getMessage()) {
            case "open_request_list_page":
                // Removes the load-money request form tab before showing the request listing, and
                // currentTag is moved so later lookups find the listing.
                fragmentTabs.findTab("load_money_request_page").removeFragment();
                fragmentTabs.findTab("load_money_request_listing_page").showTab(R.id.wallet_frame_layout, false);
                currentTag = "load_money_request_listing_page";
                break;
            case "taltazo_application_sent_success":
                // The activity finishes first, then the posted event asks another subscriber to
                // open the Taltazo list.
                finish();
                EventBus.getDefault().post(new TaltazoManagerNotifier("open_taltazo_list"));
                break;
            case "open_asset_locator":
                fragmentTabs.findTab("asset_locator_fragment").showTab(R.id.wallet_frame_layout, true);
                break;
            case "open_notification_navigations":
                // For this message the event's object must be a NotificationItemConfig. Its
                // subtype and button type are mapped to a target that ReflectiveCaller opens for
                // the entity id.
                NotificationItemConfig notificationItemConfig = (NotificationItemConfig) appError.getObject();
                ReflectiveCaller reflectiveCaller = new ReflectiveCaller(this, notificationItemConfig.getEntityId());
                reflectiveCaller.navigate(NotificationTypeMapper.map(notificationItemConfig.getSubtype(), notificationItemConfig.getButtontype()));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecievingDeeplinkforWallet(DeeplinkException deeplinkException) {
        switch (deeplinkException.getMessage()) {
            case "wallet_passbook":
                // Integer.parseInt throws NumberFormatException when the "wallet_passbook" query
                // parameter is missing or not numeric.
                Integer walletType = Integer.parseInt(((Uri) deeplinkException.getObject()).getQueryParameter("wallet_passbook"));
                getIntent().putExtra("wallet_passbook", walletType);
                navigateToIntent(getIntent(), fragmentTabs);
                break;
            case "load_money_request":
                // Reads the same "wallet_passbook" query key but stores it as "wallet_type", which
                // LoadMoneyRequestFragment's factory reads.
                walletType = Integer.parseInt(((Uri) deeplinkException.getObject()).getQueryParameter("wallet_passbook"));
                getIntent().putExtra("wallet_type", walletType);
                getIntent().putExtra("load_money_request_page", "load_money_request_page");
                navigateToIntent(getIntent(), fragmentTabs);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils sees the result first, and then the fragment under currentTag gets it.
        // That fragment must be present, because the lookup result is used without a null check.
        PermissionUtils.handlePermissionResult(this, permissions);
        getSupportFragmentManager().findFragmentByTag(currentTag).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so notification analytics are logged again each time the activity
        // comes back to the foreground.
        NotificationDataUtil.Companion.logAnalyticsForNotif(getIntent());
        // EventBus throws if a subscriber registers twice, hence the check before registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an intent whose data URI has a host is passed to DeeplinkHandler.handleWallet.
        if (getIntent().getData() != null && getIntent().getData().getHost() != null) {
            DeeplinkHandler.INSTANCE.handleWallet(getIntent());
        }
    }

    /**
     * Checks the extras in a fixed order and returns the first match, so an intent with both
     * "wallet_passbook"=0 and "verify_phone" gets the fuel passbook title. If nothing matches, the
     * result is "".
     */
    public final String getFragmentTitle() {
        if (getIntent().getIntExtra("wallet_passbook", -1) != -1) {
            // The wallet kind: 0 gives fuel, 1 gives prepaid. Any other value yields "".
            if (getIntent().getIntExtra("wallet_passbook", -1) == 0) {
                return getString(R.string.fuel_wallet_passbook);
            } else if (1 == getIntent().getIntExtra("wallet_passbook", -1)) {
                return getString(R.string.prepaid_wallet_passbook);
            }
        } else if (getIntent().getStringExtra("asset_locator_fragment") != null) {
            // For the asset locator the extra's own value is used as the title text.
            return getIntent().getStringExtra("asset_locator_fragment");
        } else if (getIntent().getStringExtra("apply_gps_fragment") != null) {
            return getString(R.string.apply_for_gps);
        } else if (getIntent().getStringExtra("apply_taltazo_fragment") != null) {
            return getString(R.string.apply_for_taltazo);
        } else if (getIntent().getStringExtra("add_vehicles_for_taltazo_request") != null) {
            return getString(R.string.add_vehicles_for_taltazo_requests);
        } else if (getIntent().getStringExtra("install_taltazo_certi") != null) {
            return getString(R.string.apply_for_taltazo_certi);
        } else if (getIntent().getStringExtra("create_new_limit_fragment") != null) {
            return getString(R.string.create_new_limit);
        } else if (getIntent().getStringExtra("mab_faq_fragment") != null) {
            return getString(R.string.minimum_account_balance);
        } else if (getIntent().getStringExtra("PG_CHECK_STATUS_FRAGMENT") != null) {
            return getString(R.string.checking_payment_status);
        } else if (getIntent().getStringExtra("TALTAZO_CHECK_PAYMENT_STATUS_FRAGMENT") != null) {
            return getString(R.string.checking_taltazo_payment);
        } else if (getIntent().getStringExtra("verify_phone") != null) {
            return getString(R.string.verify_your_phone_number);
        } else if (getIntent().hasExtra("active_breached_limit_fragment")) {
            if (getIntent().getIntExtra("active_breached_limit_fragment", -1) == ACTIVE_LIMIT_STATUS) {
                return getString(R.string.active_limit);
            } else if (getIntent().getIntExtra("active_breached_limit_fragment", -1) == BREACHED_LIMIT_STATUS) {
                return getString(R.string.breached_limit);
            }
            return getString(R.string.deactivated_limit);
        } else if (getIntent().getStringExtra("added_vehicles_for_taltazo_request_fragment") != null) {
            return getString(R.string.added_vehicles);
        }
        return "";
    }

    public void hideToolbarButton() {
        // GONE removes the view from the layout as well as hiding it.
        findViewById(com.quicktrack24.R.id.tool).setVisibility(View.GONE);
    }

    @Override
    public void navigateBackOrHome() {
        // Sends toolbar navigation through onBackPressed so the fragment-specific checks and the
        // task-root handling apply here too.
        onBackPressed();
    }

    public final void navigateToIntent(Intent intent, FragmentTabs fragmentTabs) {
        // Takes the deep-link branch when the intent's data host contains the app's deep-link
        // host; every other intent picks its tab from extras through findTabByIntent.
        FragmentTabs.TabEntry tab;
        if (intent.getData() != null && intent.getData().getHost().contains(getString(R.string.ixlevio_deeplink_host))) {
            if (intent.getData().getQueryParameter("screen") != null && intent.getData().getQueryParameter("screen").equals("load_money_request_page")) {
                // hasPaymentCallbackParams reads the activity's own intent, which is the same
                // object as the parameter at both call sites in this class.
                if (intent.getData().getQueryParameter("txn_id") != null && hasPaymentCallbackParams()) {
                    PgCheckStatusResponse response = parsePaymentResponse(intent);
                    // If parsing gives null, no new factory is registered here and the tab keeps
                    // the one from initTabs, which has no payment response and defaults
                    // wallet_type to -1 instead of 2.
                    if (response != null) {
                        this.fragmentTabs.addTab("load_money_request_page", 1, () ->
                                LoadMoneyRequestFragment.Companion.newInstance(intent.getStringExtra("load_money_request_page"), intent.getIntExtra("wallet_type", 2), response));
                    }
                } else {
                    this.fragmentTabs.addTab("load_money_request_page", 1, () ->
                            LoadMoneyRequestFragment.Companion.newInstance(intent.getStringExtra("load_money_request_page"), intent.getIntExtra("wallet_type", 2), null));
                }
                // The tab comes from the "screen" query value, which is "load_money_request_page"
                // in this branch.
                tab = fragmentTabs.findTab(intent.getData().getQueryParameter("screen"));
            } else {
                if (intent.getData().getQueryParameter("txn_id") != null && hasPaymentCallbackParams()) {
                    PgCheckStatusResponse response = parsePaymentResponse(intent);
                    if (response != null) {
                        fragmentTabs.addTab("wallet_passbook", 1, () -> {
                            return WalletPassbookFragment.Companion.newInstance(intent.getIntExtra("wallet_passbook", 2), response);
                        });
                    }
                } else {
                    fragmentTabs.addTab("wallet_passbook", 1, () -> WalletPassbookFragment.Companion.newInstance(intent.getIntExtra("wallet_passbook", 2), null));
                }
                String query = intent.getData().getQuery();
                // Uses the first key of the raw query as the tag: "wallet_passbook=1&txn_id=9"
                // splits to "wallet_passbook", and a URI with no query falls back to
                // "wallet_passbook".
                tab = fragmentTabs.findTab(query != null ? query.split("=")[0] : "wallet_passbook");
            }
            // Unless "afterPayment" is true, the URI is handed to activityNavigator.openDeeplink
            // and this activity finishes without showing a tab.
            if (!intent.getBooleanExtra("afterPayment", false)) {
                activityNavigator.openDeeplink(this, intent.getData());
                this.finish();
                return;
            }
            currentTag = tab.getTag();
            tab.showTab(R.id.wallet_frame_layout, false);
            // Clearing the data means a later call with the same intent, such as from the
            // deep-link event handler, takes the extras branch instead of reopening the link.
            intent.setData(null);
        } else {
            tab = fragmentTabs.findTabByIntent(intent);
            currentTag = tab.getTag();
            tab.showTab(R.id.wallet_frame_layout, false);
        }
    }

    /**
     * Returns true only when the intent URI has all four callback parameters: the amount key from
     * a string resource, "pg_support_phone", "status" and "txn_epoch". Their values are not
     * checked, and an intent with no data gives false.
     */
    public final Boolean hasPaymentCallbackParams() {
        Intent intent = getIntent();
        if (intent != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            return data.getQueryParameter(getString(R.string.amount_small_text)) != null
                    && data.getQueryParameter("pg_support_phone") != null
                    && data.getQueryParameter("status") != null
                    && data.getQueryParameter("txn_epoch") != null;
        }
        return false;
    }

    public final void initTabs(Intent intent) {
        // Each factory is a lambda that holds the intent and reads its extras only when
        // FragmentTabs calls it, so extras written later to the same intent, as the deep-link
        // handler does, are seen then.
        fragmentTabs = new FragmentTabs(getSupportFragmentManager(), "performance_fragment");
        fragmentTabs.addTab("verify_phone", 1, () -> VerifyPhoneFragment.Factory.newInstance("Verify_Phone_No_Fragment"));
        fragmentTabs.addTab("performance_fragment", 1, () -> PerformanceFragment.newInstance((TimeframeReport) intent.getParcelableExtra("performance_fragment")));
        fragmentTabs.addTab("load_money_request_page", 1, () -> LoadMoneyRequestFragment.Companion.newInstance(intent.getStringExtra("load_money_request_page"), intent.getIntExtra("wallet_type", -1), null));
        fragmentTabs.addTab("load_money_request_listing_page", R.string.view_load_money_request, () -> LoadMoneyRequestListFragment.newInstance());
        // If "data_amount" is absent, the payment mode screen gets -1.
        fragmentTabs.addTab("SELECT_PAYMENT_MODE_FRAGMENT", R.string.select_payment_mode, () -> SelectPaymentModeFragment.Companion.newInstance(intent.getLongExtra("data_amount", -1), intent.getStringExtra("KEY_UPI_ADDRESS")));
        fragmentTabs.addTab("wallet_passbook", 1, () -> WalletPassbookFragment.Companion.newInstance(intent.getIntExtra("wallet_passbook", 0), null));
        fragmentTabs.addTab("asset_locator_fragment", 1, () -> NearestPrisaVel.Companion.newInstance(intent.getStringExtra("asset_locator_fragment")));
        fragmentTabs.addTab("support_fragment", 1, () -> HelpdeskFragment.Companion.newInstance());
        fragmentTabs.addTab("driver_fragment", 1, () -> DriversFragment.newInstance(intent.getStringExtra("driver_fragment")));
        fragmentTabs.addTab("vehicle_name_list_fragment", 1, () -> VehicleNameListFragment.newInstance(intent.getLongExtra("vehicle_name_list_fragment", 0L), intent.getBooleanExtra("isFirstTimeCreation", false)));
        fragmentTabs.addTab("driver_edit_fragment", 1, () -> EditDriverFragment.newInstance((DriverModel) intent.getParcelableExtra("driver_edit_fragment")));
        fragmentTabs.addTab("apply_gps_fragment", R.string.apply_for_gps, () -> ApplyGpsFragment.newInstance());
        fragmentTabs.addTab("apply_taltazo_fragment", R.string.apply_for_taltazo, () -> ApplyTaltazoFragment.newInstance(intent.getStringExtra("taltazo_id")));
        fragmentTabs.addTab("install_taltazo_certi", R.string.apply_for_taltazo_certi, () -> InstallationCertificateFragment.Factory.newInstance((FastCertificateUserDetails) getIntent().getParcelableExtra("taltazo_user_obj"), getIntent().getStringExtra("taltazo_id")));
        fragmentTabs.addTab("create_new_limit_fragment", R.string.create_new_limit, () -> CreateLimitFragment.Companion.newInstance(intent.getStringExtra("taltazo_id")));
        fragmentTabs.addTab("mab_faq_fragment", R.string.minimum_account_balance, () -> MabFaqFragment.factory.newInstance(intent.getStringExtra("key_mab")));
        fragmentTabs.addTab("TALTAZO_CHECK_PAYMENT_STATUS_FRAGMENT", R.string.checking_taltazo_payment, () -> CheckPaymentLoadingFragment.Companion.newInstance(intent.getStringExtra("taltazoInvoiceId")));
        // Both payment-status tags use CheckPaymentLoadingFragment but with different factory
        // overloads: one takes only an invoice id, the other a transaction id, a unique id, an
        // amount (-1 if absent) and a raw response.
        fragmentTabs.addTab("PG_CHECK_STATUS_FRAGMENT", R.string.checking_payment_status, () -> CheckPaymentLoadingFragment.Companion.newInstance(intent.getStringExtra("transactionId"), intent.getStringExtra("UNIQUE_ID"), intent.getIntExtra("PG_AMOUNT", -1), intent.getStringExtra("INTENT_RESPONSE")));
        fragmentTabs.addTab("active_breached_limit_fragment", R.string.create_new_limit, () -> ActiveLimitFragment.Companion.newInstance((LimitingTaltazoDescription) intent.getParcelableExtra("limit_obj"), intent.getStringExtra("taltazo_id"), intent.getIntExtra("IS_BLOCKED", -1)));
        fragmentTabs.addTab("add_vehicles_for_taltazo_request", R.string.add_vehicles_for_taltazo_requests, () -> TaltazoVehiclesFragment.Companion.newInstance());
        fragmentTabs.addTab("added_vehicles_for_taltazo_request_fragment", R.string.added_vehicles, () -> AddedVehicleForTaltazoFragment.Companion.newInstance(getIntent().getStringArrayListExtra("request_ids")));
    }

    public final PgCheckStatusResponse parsePaymentResponse(Intent intent) {
        // A null result means the callback intent could not be parsed; navigateToIntent then keeps
        // the tab's earlier factory and does not register one that carries a response.
        return PaymentResponseChecker.INSTANCE.parseCheckStatusIntent(intent);
    }
}
