/*
 * Builds the dashboard's performance cards from a repository fetch whose answer arrives through
 * EventBus. The constructor starts a trace, registers for events, binds the card container and
 * injects fields, and only then lets setUp ask the repository for cards. On the main thread, a
 * "dashboard_performance_card_received" event hands a DashboardDynamicCardsModel to addCards,
 * which inflates a PerformanceDynamicController view per report the first time and rebinds
 * afterwards. A "dashboard_performance_card_rdeclined" event shows its text as a toast. reset
 * undoes the registration, the view bindings and the injection.
 */
package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixlevio.R;
import com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.RequestOptions;

import app.analytics.ControllerIds;
import app.analytics.PerformanceTrace;
import app.base2.BaseHelper;
import app.core.manager.AppEvent;
import app.di3.ComponentFactory;
import app.provider.ActivityNavigator;
import app.wallet.error.FormattedException;
import app.wallet.model.TimeframeReport;
import app.wallet.repository.WalletRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Controller for the dashboard performance cards
 */
public class PerformanceAssetController extends BaseHelper {

    @BindView(R.id.dashboard_cards)
    public LinearLayout dashboardCards;
    public Context context;

    public Unbinder unbinder;
    public ActivityNavigator presenter;

    public RequestOptions dataFetcher;
    public Bitmap bitmap;

    public WalletRepository dashboardPresenter;
    public LayoutInflater layoutInflater;
    public PerformanceDynamicController dynamicController;
    public PerformanceTrace loader;

    public PerformanceAssetController(View swipePrisaVel, FragmentManager childFragmentManager, LayoutInflater layoutInflater) {
        loader = new PerformanceTrace(ControllerIds.INSTANCE.getPerformanceController());
        loader.start();

        // Registering before setUp's fetch means the subscriber is already listening when the
        // repository posts its result.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, swipePrisaVel);
        context = swipePrisaVel.getContext();
        ComponentFactory.getInstance().getComponent().inject(this);
        this.layoutInflater = layoutInflater;
        // setUp runs last because it calls dashboardPresenter, which this class never assigns and
        // which therefore depends on the injection above.
        setUp();
    }

    public final void addCards(DashboardDynamicCardsModel assetModel) {
        for (TimeframeReport model :
                assetModel.getAssetModelList()) {
            // initialized only turns true after the whole first loop, so the first call inflates
            // one card per report and leaves dynamicController on the last one. Later calls feed
            // every report into that same controller. With reports A and B, the first call adds
            // two cards, and the next call rebinds the second card with A, then with B.
            if (dynamicController != null && initialized) {
                dynamicController.bindData(model);
            } else {
                // Inflating with no parent drops the layout's root parameters; the params built
                // below supply size, centring and margins instead.
                View view = layoutInflater.inflate(R.layout.item_performace_list, null);

                dynamicController = new PerformanceDynamicController(view, model);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                params.setMargins((int) context.getResources().getDimension(R.dimen.dashboard_card_vertical_padding), (int) context.getResources().getDimension(R.dimen.dashboard_card_horizontal_padding),
                        (int) context.getResources().getDimension(R.dimen.dashboard_card_vertical_padding), (int) context.getResources().getDimension(R.dimen.dashboard_card_horizontal_padding));
                dashboardCards.addView(view, params);
            }
        }
        initialized = true;
        loader.stop();
    }

    public boolean initialized = false;

    public final void setUp() {
        dashboardPresenter.fetchDashboardCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitialisableEvent(AppEvent appEvent) {
        switch (appEvent.getMessage()) {
            case "internet_available":
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedDashboardEvent(FormattedException appEvent) {
        switch (appEvent.getMessage()) {
            case "dashboard_performance_card_received":
                addCards((DashboardDynamicCardsModel) appEvent.getObject());
                break;
            case "dashboard_performance_card_rdeclined":
                Toast.makeText(context, (String) appEvent.getObject(), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void reset() {
        ComponentFactory.getInstance().release();
        // Unregistering stops further events from reaching addCards once the views are unbound;
        // unbinding a second time throws from the binding.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

}
