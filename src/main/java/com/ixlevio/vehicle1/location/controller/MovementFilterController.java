/*
 * Drives four layouts named for one, six and twelve hours and one day: when a history event
 * arrives it forwards the result to historyHandler, rebinds the shared click listener and writes
 * the distance into the selected distance text, or on failure hides loadingBar and restores the
 * selected layout's default look. The twelve views are bound by
 * MovementFilterController_ViewBinding, while context, clickListener, historyHandler, loadingBar
 * and the three selected fields are assigned elsewhere and must be set before events are delivered
 * on the main thread.
 */
package com.ixlevio.vehicle1.location.controller;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixlevio.R;
import com.ixlevio.vehicle1.history.HistoryData;

import app.callback.ResponseConsumer;
import app.util.AmountFormatter;
import app.history.error.PassbookEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovementFilterController {
    public ResponseConsumer historyHandler;
    public Context context;
    /**
     * Currently highlighted layout; while it is null, resetSelection does nothing.
     */
    public LinearLayout selectedLayout;
    public TextView selectedTimeText;
    public TextView selectedDistanceText;
    public View.OnClickListener clickListener;
    public ProgressBar loadingBar;


    @BindView(R.id.one_hour)
    public LinearLayout oneHour;
    @BindView(R.id.six_hour)
    public LinearLayout sixHour;
    @BindView(R.id.twelve_hour)
    public LinearLayout twelveHour;
    @BindView(R.id.one_day)
    public LinearLayout oneDay;

    @BindView(R.id.one_hour_distance)
    public TextView oneHourDistance;
    @BindView(R.id.six_hour_distance)
    public TextView sixHourDistance;
    @BindView(R.id.twelve_hour_distance)
    public TextView twelveHourDistance;
    @BindView(R.id.one_day_distance)
    public TextView oneDayDistance;

    @BindView(R.id.one_hour_time)
    public TextView oneHourTime;
    @BindView(R.id.six_hour_time)
    public TextView sixHourTime;
    @BindView(R.id.twelve_hour_time)
    public TextView twelveHourTime;
    @BindView(R.id.one_day_time)
    public TextView oneDayTime;


    /**
     * All four layouts share one clickListener, so it must tell them apart by the clicked view.
     */
    public final void bindClickListeners() {
        oneDay.setOnClickListener(clickListener);
        oneHour.setOnClickListener(clickListener);
        sixHour.setOnClickListener(clickListener);
        twelveHour.setOnClickListener(clickListener);

    }

    /**
     * Restores the white circle background and default text colors; requires context and both
     * selected texts whenever selectedLayout is set.
     */
    public final void resetSelection() {
        if (selectedLayout != null) {
            selectedLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_white));
            selectedTimeText.setTextColor(context.getResources().getColor(R.color.smalltext_lightgrey));
            selectedDistanceText.setTextColor(context.getResources().getColor(R.color.listprimary_black));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PassbookEvent passbookEvent) {
        // The object goes to historyHandler before the views update, and it must be a HistoryData
        // or null for the cast below.
        if (passbookEvent.getMessage().equals("history_data_received")) {
            historyHandler.onResponse(passbookEvent.getObject());
            bindClickListeners();
            HistoryData historyData = (HistoryData) passbookEvent.getObject();
            showDistance(historyData);
        } else if (passbookEvent.getMessage().equals("history_data_not_received")) {
            // Listeners are rebound on both outcomes, so the layouts respond to clicks again
            // whether or not data arrived.
            bindClickListeners();
            loadingBar.setVisibility(View.GONE);
            resetSelection();
        }
    }

    public final void showDistance(HistoryData historyData) {
        // Does nothing when there is no data or no selected distance text; otherwise the text is
        // AmountFormatter's output followed by " km".
        if (historyData != null && selectedDistanceText != null)
            selectedDistanceText.setText(AmountFormatter.format(historyData.getDistance()) + " km");
    }
}
