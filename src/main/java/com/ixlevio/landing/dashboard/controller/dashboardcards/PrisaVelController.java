/*
 * Shows the asset locator card on the dashboard and handles taps on it. The constructor binds and
 * reveals the card, sets this object as its click listener and injects fields. onClick logs
 * analytics and opens the locator only when a GPS-equipped vehicle exists and hasVehicleData
 * passes, and shows a toast otherwise. onDestroyView unbinds the views and releases the component.
 */
package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quicktrack24.R;

import app.analytics.AnalyticsEvents;
import app.data.manager.PermissionManager;
import app.di3.ComponentFactory;
import app.provider.ActivityNavigator;
import app.util.ToastUtils;
import app.tracking.DashboardEventTracker;
import app.vehicle.manager.VehicleManager;

/**
 * Controller to handle the asset locator
 */
public class PrisaVelController implements View.OnClickListener {
    @BindView(R.id.asset_locator_card)
    public CardView prisaVelCard;

    public Unbinder unbinder;
    public ActivityNavigator assetCallback;
    public Activity activity;

    /**
     * The card must be bound before it is shown and given a listener, because prisaVelCard
     * stays null until ButterKnife sets it.
     */
    public PrisaVelController(View swipePrisaVel, Activity activity) {
        this.activity = activity;
        unbinder = ButterKnife.bind(this, swipePrisaVel);
        prisaVelCard.setVisibility(View.VISIBLE);
        setCardClickListener();
        ComponentFactory.getInstance().getComponent().inject(this);
    }

    public final boolean hasVehicleData() {
        // A missing permissions config counts as no access; otherwise the user needs vehicle read
        // permission and a non-empty vehicle list.
        if (PermissionManager.getInstance().getPermissionsConfig() == null) return false;
        return PermissionManager.getInstance().getPermissionsConfig().getVehRead() && VehicleManager.getInstance().getDataList() != null && VehicleManager.getInstance().getDataList().size() > 0;
    }

    public void onDestroyView() {
        unbinder.unbind();
        ComponentFactory.getInstance().release();
    }

    public final void setCardClickListener() {
        prisaVelCard.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // The id check limits this handler to the locator card, the only view this class gives the
        // listener.
        if (v.getId() == R.id.asset_locator_card) {
            AnalyticsEvents.logEvent("Frag_Dash_Asset_Locator");
            DashboardEventTracker.Cards.INSTANCE.trackPrisaVelClick("Dashboard");
            // GPS presence is checked first, so a fleet without GPS devices gets the long toast
            // even when the permission and data checks would also fail.
            if (VehicleManager.getInstance().hasGpsInstalledVehicle()) {
                if (hasVehicleData()) {
                    assetCallback.openPrisaVel(activity);
                } else {
                    ToastUtils.showToastResource(com.ixlevio.R.string.no_vehicle);
                }
            } else {
                ToastUtils.showLongToast("GPS devices not found");
            }
        }
    }
}
