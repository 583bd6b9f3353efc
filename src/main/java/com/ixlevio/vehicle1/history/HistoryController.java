/*
 * Runs the history panel of a vehicle screen: a bottom sheet with travel summary cards and a
 * passbook section, loaded for one vehicle over a chosen time range. The constructor binds the
 * views, joins the default EventBus and runs component injection. After that, showForVehicle picks
 * the vehicle, collapses the sheet, attaches the slide callback and sets up the passbook. Time
 * ranges arrive as HISTORY date-picker events; each one is stored, and if the panel is shown, the
 * polyline, timeline summary and geofence history are fetched and the passbook is asked to
 * refresh. Expanding and collapsing the sheet drive the passbook reload, the analytics and the
 * fade and corner animation.
 */
package com.ixlevio.vehicle1.history;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior;
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment;
import com.ixlevio.vehicle1.passbook.PassbookController;

import app.analytics.AnalyticsConstants;
import app.analytics.EventProperties;
import app.di3.ComponentFactory;
import app.ui.sheet.filter.DatePickerHolder;
import app.callback.TimeRange2;
import app.util.ColorUtils;
import app.util.DimensionUtils;
import app.fleet.repository.FleetRepository;
import app.network.NetworkUtils;
import app.analytics3.AnalyticsTracker;
import app.time.TimeProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryController {

    @BindView(com.quicktrack24.R.id.bottom_sheet_ll)
    public LinearLayout bottomSheet;


    @BindView(R.id.top_card)
    public CardView cardView;

    @BindView(R.id.relative_layout)
    public RelativeLayout relativeLayout;

    @BindView(R.id.prepaid_card)
    public RelativeLayout prepaidCardRelativeLayout;

    @BindView(R.id.fuel_card)
    public RelativeLayout fuelCardRelativeLayout;

    @BindView(R.id.view_small)
    public CardView viewSmall;

    @BindView(com.quicktrack24.R.id.stoppage_layout)
    public LinearLayout stoppageLinearLayout;

    @BindView(com.quicktrack24.R.id.distace_travel_layout)
    public LinearLayout distanceTravelLinearLayout;

    @BindView(com.quicktrack24.R.id.total_travel_layout)
    public LinearLayout totalTravelLinearLayout;

    @BindView(R.id.speed_distance_card)
    public RelativeLayout speedDistanceRelativeLayout;

    @BindView(R.id.in_short_card)
    public RelativeLayout inShortCardRelativeLayout;

    @BindView(com.quicktrack24.R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.shortcut_open_frag)
    public LinearLayout shortCutOpenFragLinearLayout;

    @BindView(com.quicktrack24.R.id.rl_passbook)
    public RelativeLayout passbookLayout;

    @BindView(R.id.passbook_title)
    public TextView passbookTitle;


    /**
     * Set by showForVehicle and not cleared in this class. Date-picker events trigger loads only
     * once it is true.
     */
    public boolean isShown = false;
    /**
     * True between an expanded state and the next collapsed one. recordTimeSpent logs only while
     * it is true, so a repeated collapse logs nothing.
     */
    public boolean isExpanded = false;
    /**
     * Wall-clock milliseconds of the last expansion, the starting point for the time-spent figure.
     */
    public Long expandTime = 0L;


    public LifecycleOwner lifecycleOwner;
    public ImprovedBottomSheetBehavior bottomSheetBehavior;
    public PassbookController passbookController;
    public Long vehicleId;
    public Context context;
    /**
     * Range bounds as given by the date picker; both stay 0 until the first HISTORY pick.
     */
    public long startTime;
    public long endTime;
    public TimeProvider dataProvider;
    /**
     * Not assigned in this class. It has to be filled, for example by the inject call in
     * subscribeToHistory, before loadHistoryData runs.
     */
    public FleetRepository historyLoader;
    public View rootView;


    /**
     * Reads passbookController, startTime and endTime. The passbook therefore has to be set up
     * before the user can expand or collapse the sheet.
     */
    public ImprovedBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new ImprovedBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {

            // 3: expanded, 4: collapsed
            if (newState == 3 || newState == 4) {
                // Only settled states get here, and dragging and settling are ignored. Each expand
                // or collapse therefore gives a single reload or time record, plus one pair of
                // analytics events.
                String eventLabel;
                String eventAction;
                if (newState == 3) {
                    eventLabel = AnalyticsConstants.INSTANCE.getPassbookExpandedEvent();
                    isExpanded = true;
                    expandTime = System.currentTimeMillis();
                    // The passbook is reloaded with the current range each time the sheet opens.
                    passbookController.reloadData(true, startTime, endTime);
                    eventAction = context.getResources().getString(R.string.passbook_slide_up);
                } else {
                    // Must run before isExpanded is cleared, or the time spent is never logged.
                    recordTimeSpent();
                    isExpanded = false;
                    eventLabel = AnalyticsConstants.INSTANCE.getPassbookCollapsedEvent();
                    passbookController.setPendingFetch(false);
                    eventAction = context.getResources().getString(R.string.passbook_slide_down);
                }

                AnalyticsTracker.INSTANCE.trackEventWithValue(AnalyticsConstants.INSTANCE.getPassbookSlideEvent(), AnalyticsConstants.INSTANCE.getActionKey(), eventAction);
                AnalyticsTracker.INSTANCE.trackEvent(eventLabel);
            }

        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // The small card's alpha is 1 - slideOffset, so an offset of 0.2 gives 0.8 and an
            // offset of 1 hides it fully.
            viewSmall.setAlpha(1 - slideOffset);
            // The sheet background must be a GradientDrawable, or this cast throws on the first
            // slide.
            GradientDrawable drawable = (GradientDrawable) bottomSheet.getBackground();
            // The radius shrinks linearly from 25 dp. If 25 dp is 50 px, an offset of 0.6 gives
            // 0.4 × 50 = 20 px.
            applyCornerRadii(drawable, (1 - slideOffset) * DimensionUtils.dpToPxInt(25f), (1 - slideOffset) * DimensionUtils.dpToPxInt(25f));
            // Blending starts only past the halfway point; at or below 0.5, the last color set
            // stays on the layout.
            if (slideOffset > 0.5f)
                updateBackgroundColor(slideOffset);

        }
    };


    /**
     * The order matters: bindViews fills the layout fields that the heading lookups below read.
     */
    public HistoryController(Long vehicleId,
                             View rootView, FragmentManager fragmentManager, LifecycleOwner lifecycleOwner) {
        this.vehicleId = vehicleId;
        this.rootView = rootView;
        context = rootView.getContext();
        this.lifecycleOwner = lifecycleOwner;
        bindViews(this.rootView);
        registerBus();
        subscribeToHistory();
        // All three summary layouts use a child with the same heading id, so each lookup is scoped
        // to its own layout.
        TextView stoppageHeading = stoppageLinearLayout.findViewById(com.quicktrack24.R.id.heading);
        TextView travelTimeHeading = totalTravelLinearLayout.findViewById(com.quicktrack24.R.id.heading);
        TextView distanceHeading = distanceTravelLinearLayout.findViewById(com.quicktrack24.R.id.heading);
        distanceHeading.setText(context.getResources().getString(R.string.distance));
        stoppageHeading.setText(context.getResources().getString(R.string.stopped_time));
        travelTimeHeading.setText(context.getResources().getString(R.string.travel_time));


    }

    /**
     * May be called again for another vehicle. The sheet behavior is fetched anew and the callback
     * is set again, while the passbook controller is reused and only told the new id.
     */
    public void showForVehicle(Long vehicleId) {

        isShown = true;
        this.vehicleId = vehicleId;
        // Without a range yet (0 to 0) the date picker's first pick loads it.
        if (endTime > 0) loadIfConnected();
        // Collapsing before the callback is attached keeps this forced collapse from being handled
        // as a user collapse.
        initBottomSheet();
        hideCards();
        setBottomSheetCallback();
        setupPassbook();


        inShortCardRelativeLayout.setVisibility(View.GONE);
        shortCutOpenFragLinearLayout.setVisibility(View.GONE);

    }

    /**
     * GONE rather than INVISIBLE, so the hidden cards and title take no space in the sheet.
     */
    public final void hideCards() {
        prepaidCardRelativeLayout.setVisibility(View.GONE);
        fuelCardRelativeLayout.setVisibility(View.GONE);
        passbookTitle.setVisibility(View.GONE);

        // The current layout values are only read; nothing is changed here.
        ViewGroup.MarginLayoutParams bottomSheetLayoutParams = (ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams();
        int bottomSheetLeftMargin = bottomSheetLayoutParams.leftMargin;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        int cardLeftMargin = marginLayoutParams.leftMargin;
        cardView.getCardElevation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpinnerSelectedItem(DatePickerHolder date) {
        // Other pickers post the same event type on the shared bus; only HISTORY picks are handled
        // here.
        if (DatePickerFragment.PickerType.HISTORY != date.getListener()) return;
        TimeRange2 timeRange = (TimeRange2) date.getObject();
        if (timeRange != null) {
            // The range is stored even while the panel is hidden, so a later showForVehicle sees
            // endTime above 0 and loads it.
            setTimeRange(((Long) timeRange.getStart()).longValue(), ((Long) timeRange.getEnd()).longValue());
            if (isShown) {
                loadHistoryData();
                passbookController.fetchIfRequested(startTime, endTime);
            }
        }
    }


    /**
     * Shows the progress bar and starts three fetches for the same vehicle and range. Unlike
     * loadIfConnected, it makes no network check, and in this class the bar is hidden only on the
     * offline path.
     */
    public final void loadHistoryData() {
        progressBar.setVisibility(View.VISIBLE);
        historyLoader.fetchVehiclePolyline(vehicleId, startTime, endTime);
        historyLoader.fetchVehicleTimelineSummary(vehicleId, startTime, endTime);
        historyLoader.fetchGeofenceHistory(vehicleId, startTime, endTime);
    }

    public final void initBottomSheet() {
        bottomSheetBehavior = ImprovedBottomSheetBehavior.from(bottomSheet);
        // start collapsed
        bottomSheetBehavior.setState(4);
    }


    /**
     * Guarded because EventBus rejects registering the same subscriber twice. Once registered, the
     * default bus holds this controller until unregisterBus is called.
     */
    public void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void subscribeToHistory() {
        // Injection runs once, at construction, with the vehicleId and context of that moment.
        // Later ids from showForVehicle change only the field.
        ComponentFactory.getInstance().historyComponent(vehicleId, context).inject(this);
    }

    public void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    public final void setBottomSheetCallback() {
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * In GradientDrawable's radius order (x and y pairs for top-left, top-right, bottom-right,
     * bottom-left), the first value sets the top-left corner and the second the top-right. Both
     * bottom corners stay square, and the boxed arguments must not be null.
     */
    public final void applyCornerRadii(GradientDrawable drawable, Float radii, Float bottomRadii) {
        drawable.setCornerRadii(new float[]{
                radii,
                radii,
                bottomRadii,
                bottomRadii,
                0, 0, 0, 0
        });
    }

    /**
     * One pass, blending at the slide offset itself: 0.6 gives 60% of the way to opaque white.
     */
    public final void updateBackgroundColor(float slideOffset) {
            // The colors are read from resources again on every slide event above 0.5.
            int fromColor = context.getResources().getColor(R.color.white_0);
            int toColor = context.getResources().getColor(R.color.white_100);
            relativeLayout.setBackgroundColor(ColorUtils.blendColors(slideOffset, fromColor, toColor));

    }

    /**
     * Null until showForVehicle has run.
     */
    public ImprovedBottomSheetBehavior getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    public final void loadIfConnected() {
        // When offline, nothing is fetched: a toast is shown, and the progress bar is hidden in
        // case an earlier load left it visible.
        if (NetworkUtils.isInternetConnected()) {
            loadHistoryData();
        } else {
            Toast.makeText(context, context.getString(R.string.connect_internet_to_view), Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }
    }


    public final void setupPassbook() {
        // A null id skips passbook setup entirely.
        if (vehicleId != null) {
            // Created once and added to the lifecycle once; later calls only retarget it, so the
            // observer is never registered twice.
            if (passbookController == null) {
                passbookController = new PassbookController(vehicleId, passbookLayout, PassbookController.PassbookType.HISTORY);
                lifecycleOwner.getLifecycle().addObserver(passbookController);
            }
            passbookController.updateVehicle(vehicleId, PassbookController.PassbookType.HISTORY);
        }
    }


    public final void recordTimeSpent() {
        String eventAction;
        // Example: expanded at 10,000 ms and collapsed at 13,500 ms logs 3,500 ms.
        long timeDiff = System.currentTimeMillis() - expandTime;
        if (isExpanded) {
            eventAction = AnalyticsConstants.INSTANCE.getPassbookTimeSpentEvent();
            EventProperties eventProperties = new EventProperties();
            eventProperties.putLong(AnalyticsConstants.INSTANCE.getTimeSpentKey(), timeDiff);
            AnalyticsTracker.INSTANCE.trackEventWithProperties(eventAction, eventProperties);
        }
    }

    /**
     * Stores both bounds without checking their order.
     */
    public final void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }


}
