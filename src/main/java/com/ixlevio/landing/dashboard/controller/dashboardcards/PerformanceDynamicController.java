/*
 * Drives one performance card: it holds the current TimeframeReport, fills the title, the
 * timeframe label and the view-more row, and shows the report's rows through a
 * PerformanceDataAdapter. bindData is the entry point for both first display and refresh. It calls
 * setupAdapter, which creates the adapter once and later only swaps its data. Clicking the card
 * logs analytics and posts a DashboardDetailEvent carrying whatever report is current.
 */
package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.landing.dashboard.adapter.PerformanceDataAdapter;

import app.analytics.AnalyticsEvents;
import app.di3.ComponentFactory;
import app.core.feature.dashboard.event.DashboardDetailEvent;
import app.wallet.model.IdValueItem;
import app.wallet.model.TimeframeReport;
import app.tracking.DashboardEventTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * Controller to handle the cards
 */
public class PerformanceDynamicController {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.unit)
    public TextView unit;

    @BindView(R.id.view_more_layout)
    public LinearLayout viewMoreLayout;

    @BindView(R.id.data_recycler)
    public RecyclerView recyclerView;

    public PerformanceDataAdapter adapter;

    public Context context;
    public TimeframeReport model;

    public PerformanceDynamicController(View view, TimeframeReport model) {
        this.model = model;
        ButterKnife.bind(this, view);
        ComponentFactory.getInstance().getComponent().inject(this);
        // clickListener is a field initializer, so it already exists when the constructor body
        // runs; the views must be bound first because bindData writes to them.
        view.setOnClickListener(clickListener);
        bindData(model);
    }

    public final void setupAdapter(TimeframeReport model) {
        this.model = model;
        if (adapter == null) {
            adapter = new PerformanceDataAdapter(model.getType(), model);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(model);
        }

    }

    /**
     * The listener reads the model field at click time, so it reports the latest report bound.
     * Types other than 0 and 1 skip the tracker call but are still logged and posted.
     */
    public View.OnClickListener clickListener = view -> {

        switch (model.getType()) {
            case 0:
                DashboardEventTracker.Cards.INSTANCE.trackPrimaryPerformanceCardClick("Dashboard");
                break;
            case 1:
                DashboardEventTracker.Cards.INSTANCE.trackSecondaryPerformanceCardClick("Dashboard");
                break;
        }

        AnalyticsEvents.logDashboardType(model);
        EventBus.getDefault().post(new DashboardDetailEvent("open_dashboard_pref_detail_fragment", model));
    };

    public void bindData(TimeframeReport model) {
        setupAdapter(model);

        String titleText = model.getTitle();
        title.setText(titleText.toUpperCase());

        String unitText = "";
        // The label is the value of the timeframe entry whose id equals the selected timeframe,
        // with the last match winning, and it stays empty when none matches.
        for (IdValueItem item : model.getTimeframes()) {
            if (item.getId().equals(model.getTimeframe()))
                unitText = item.getValue();
        }
        unit.setText(unitText);
        int visibility = View.VISIBLE;
        if (!model.getExpand()) {
            visibility = View.GONE;
        }
        viewMoreLayout.setVisibility(visibility);
    }


}
