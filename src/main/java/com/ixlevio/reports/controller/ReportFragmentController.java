/*
 * Drives the vehicle report screen. The user either arrives with a vehicle id or picks one from an
 * autocomplete search box; after that, the tab strip and the non-swipeable pager show that
 * vehicle's report pages, and the repository is asked for its report and input card data.
 * ButterKnife fills the view fields in the constructor, so they must be bound before any other
 * method runs. The current vehicle id is shared by the search box, the pager adapter and the saved
 * preference "selected_veh_on_dashb_report", which selectVehicle writes and updateVehicle reads
 * back. showReportViews and hideReportViews switch the screen between the report views and a
 * no-data placeholder.
 */
package com.ixlevio.reports.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoAutoCompleteTextView;
import com.ixlevio.common.widget.NonSwipableViewPager;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.nodata.LayoutNotAddedToXmlException;
import com.ixlevio.reports.adapter.SuggestionsAdapter;

import java.util.List;

import app.analytics.AnalyticsConstants;
import app.analytics.AnalyticsEvents;
import app.analytics.EventTracker;
import app.di3.ComponentFactory;
import app.prefs.PrefsManager;
import app.util.KeyboardUtils;
import app.ui.nodata.NoDataView;
import app.vehicle.tabs.VehicleListCallback;
import app.vehicle.tabs.VehicleTabsAdapter;
import app.reports.data.ReportRepository;
import inputcard.InputCardFragment;
import app.report.label.ReportLabel;
import movement.MovementFragment;
import app.vehicle.manager.VehicleManager;
import app.core.vehicle.search.analytics.SearchAnalytics;
import org.greenrobot.eventbus.EventBus;

public class ReportFragmentController implements TabLayout.OnTabSelectedListener {

    public Context context;
    public Unbinder unbinder;
    @BindView(com.quicktrack24.R.id.placeholder)
    public LinearLayout placeholder, close, swipeContainer;
    @BindView(R.id.input_txt)
    public LocoAutoCompleteTextView inputEditText;

    @BindView(R.id.report_viewpager)
    public NonSwipableViewPager viewPager;

    @BindView(R.id.report_tab)
    public TabLayout tabLayout;

    @BindView(R.id.frame_layout)
    public FrameLayout frameLayout;

    @BindView(R.id.card_view)
    public CardView cardView;

    /**
     * Current vehicle. Null and 0 both mean that none is selected, and every check in this class
     * treats them alike.
     */
    public Long vehicleId;
    public VehicleTabsAdapter pagerAdapter;
    public NoDataView noDataView;
    public ReportRepository reportPresenter;
    public View rootView;
    public String sourceName;
    /**
     * Label of the selected tab, kept in step by onTabSelected. It starts as "Movement" because
     * the pager opens on page 0.
     */
    public String reportType = "Movement";

    public ReportFragmentController(
        View view, Long vehicleId, String analyticsSource, FragmentManager fragmentManager) {
        // Binding must come first, because every later step in the constructor touches bound
        // views, which are null until then.
        unbinder = ButterKnife.bind(this, view);
        // Has the shared component inject dependencies into this controller before the views and
        // pager are set up.
        registerEventBus();
        this.vehicleId = vehicleId;
        this.rootView = view;
        this.sourceName = analyticsSource;
        setupViews();
        setupViewPager(fragmentManager);
        // The clear button starts hidden; searchTextWatcher shows it whenever the box holds text.
        // Clicking it hides the report views and empties the box, which fires the watcher again
        // and hides the button.
        close.setVisibility(View.GONE);
        close.setOnClickListener(
            v -> {
                hideReportViews();
                inputEditText.setText("");
                inputEditText.setCursorVisible(true);
                close.setVisibility(View.GONE);
            });
    }

    /**
     * Applies a new vehicle id and falls back to a default when it is null or 0. The fallback
     * needs a loaded vehicle list with at least one active GPS vehicle; otherwise the id stays
     * empty and refreshData does nothing. Example: the first active vehicle has id "42" and the
     * saved preference is 17. If vehicle 17 is found, 17 and its number are used; if not, the id
     * goes back to 42.
     */
    public void updateVehicle(Long vehicleId) {
        this.vehicleId = vehicleId;
        updateViewState();
        if (vehicleId == null || vehicleId == 0) {
            if (VehicleManager.getInstance().getDataList() != null
                && !VehicleManager.getInstance().getActiveGpsVehicles().isEmpty()) {
                Vehicle vehicle = VehicleManager.getInstance().getActiveGpsVehicles().get(0);
                if (vehicle == null) {
                    return;
                }
                // Long.parseLong throws if the unique id is not numeric.
                this.vehicleId = Long.parseLong(vehicle.getUniqueId());
                String vehicleNumber = vehicle.getVehicleNumber();
                // A vehicle saved earlier takes the place of the first one while it is still listed
                this.vehicleId
                    = PrefsManager.getDefault()
                          .getLong("selected_veh_on_dashb_report", this.vehicleId);
                Vehicle saved = VehicleManager.getInstance().getItemFromId(this.vehicleId);
                // When no vehicle is found for the saved id, the first active vehicle's id and
                // number are used instead.
                if (saved != null) vehicleNumber = saved.getVehicleNumber(); else this.vehicleId = Long.parseLong(vehicle.getUniqueId());
                inputEditText.setText(vehicleNumber);
                // selectVehicle also writes this id back as the saved preference.
                selectVehicle();
            }
        }
        // Posted on every call, including when no vehicle could be chosen.
        EventBus.getDefault().post(new ReportLabel("DO_REFRESH"));
        refreshData();
    }

    /**
     * Both requests are skipped while no vehicle is selected; otherwise they are sent one after
     * the other with the same id.
     */
    public final void refreshData() {
        if (vehicleId != null && vehicleId != 0) {
            reportPresenter.fetchMiVehicleReport(vehicleId);
            reportPresenter.fetchObdInputCardData(vehicleId);
        }
    }

    /**
     * With a vehicle, the search box, clear button and card are hidden and the report views are
     * shown. Without one, the search box is shown, and setupPlaceholder builds a fresh no-data
     * view and hides the report views.
     */
    public final void updateViewState() {
        if (vehicleId != null && vehicleId != 0) {
            inputEditText.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            showReportViews();
            cardView.setVisibility(View.GONE);
        } else {
            inputEditText.setVisibility(View.VISIBLE);
            setupPlaceholder(rootView);
        }
    }

    public void unbindViews() {
        unbinder.unbind();
    }

    /**
     * The adapter must get the new id before notifyDataSetChanged so that rebuilt pages use it;
     * the data fetch follows.
     */
    public void refreshPagerAdapter() {
        pagerAdapter.setVehicleId(vehicleId);
        pagerAdapter.notifyDataSetChanged();
        refreshData();
    }

    public final void registerEventBus() {
        ComponentFactory.getInstance().getComponent().inject(this);
    }

    /**
     * Called once an id has been chosen, either from the suggestion list or by updateVehicle.
     * vehicleId must be non-null here because putLong unboxes it.
     */
    public final void selectVehicle() {
        showReportViews();
        refreshPagerAdapter();
        inputEditText.setCursorVisible(false);
        PrefsManager.getDefault()
            .putLong("selected_veh_on_dashb_report", vehicleId);
    }

    public final void showReportViews() {
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // noDataView exists only after setupPlaceholder has run, so it may still be null.
        if (noDataView != null) {
            noDataView.hideLayout();
            noDataView.hideChart();
        }
        swipeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The suggestion adapter gets a callback whose methods do nothing, so loaded or failed vehicle
     * lists have no effect here.
     */
    public final void setupViews() {
        SuggestionsAdapter adapter
            = new SuggestionsAdapter(context, new VehicleListCallback() {
                  @Override
                  public void onVehiclesLoaded(String filter, List<Vehicle> data) {}

                  @Override
                  public void onError(String errorMessage) {}
              });

        inputEditText.setAdapter(adapter);
        inputEditText.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap on the box logs a search click with the source name and the current
                    // report type, which may be null.
                    EventTracker.Companion.trackSearchClick(sourceName);
                    SearchAnalytics.Companion.logSearchClicked(sourceName, getSelectedReportType());
                    inputEditText.setCursorVisible(true);
                    if (inputEditText.getText().toString().length() == 0) {
                        inputEditText.setText("");
                    }
                }
            });
        inputEditText.setOnItemClickListener(
            (parent, view, position, id) -> {
                AnalyticsEvents.logEvent("Frag_Rep_Veh_Selected");
                inputEditText.setText(
                    ((Vehicle) parent.getItemAtPosition(position)).getVehicleNumber());
                // The text and the id both come from the tapped Vehicle. The id is parsed from its
                // unique id string, so a non-numeric value throws before selectVehicle runs.
                vehicleId = Long.parseLong(
                    ((Vehicle) parent.getItemAtPosition(position)).getUniqueId());
                selectVehicle();
            });
        inputEditText.addTextChangedListener(searchTextWatcher);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        KeyboardUtils.hideKeyboard(rootView, context);
        AnalyticsEvents.logReportsTabSelected(tab.getPosition());
        // Tab 0 maps to "Movement" and any other position maps to "Input".
        if (tab.getPosition() == 0) {
            reportType = "Movement";
        } else {
            reportType = "Input";
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    /**
     * Mirror of showReportViews. It also clears the suggestion list selection and reveals the
     * placeholder when one exists.
     */
    public final void hideReportViews() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);

        inputEditText.clearListSelection();
        if (noDataView != null) {
            noDataView.showLayout();
            noDataView.showChart();
        }
        swipeContainer.setVisibility(View.GONE);
    }

    /**
     * Picks the fragment by pager page (1 is the input page, anything else the movement page) and
     * maps its class to an analytics type. Returns null when there is no adapter or when the
     * fragment is of neither class, which includes a null fragment.
     */
    public final String getSelectedReportType() {
        if (pagerAdapter == null) {
            return null;
        } else {
            Fragment fragment = viewPager.getCurrentItem() == 1 ? pagerAdapter.inputFragment : pagerAdapter.movementFragment;
            if (fragment instanceof MovementFragment) {
                return AnalyticsConstants.EntityTypes.getMovementType();
            } else if (fragment instanceof InputCardFragment) {
                return AnalyticsConstants.EntityTypes.getInputType();
            }
        }
        return null;
    }

    public String getReportType() {
        return reportType;
    }

    public final void setupPlaceholder(View rootView) {
        // A missing placeholder layout is only printed, which leaves noDataView as it was,
        // possibly null. The click handler and hideReportViews still run afterwards.
        try {
            noDataView = new NoDataView(rootView, context.getString(R.string.report_show_here),
                "", context.getString(R.string.search_report_veh));
        } catch (LayoutNotAddedToXmlException e) {
            e.printStackTrace();
        }
        // Tapping the placeholder focuses the search box, shows its cursor and opens the keyboard.
        placeholder.setOnClickListener(
            v -> {
                inputEditText.setFocusable(true);
                inputEditText.setCursorVisible(true);
                if (inputEditText.getText().toString().length() == 0) {
                    inputEditText.setText("");
                }
                KeyboardUtils.focusAndShowKeyboard(context, inputEditText);
            });

        hideReportViews();
    }

    /**
     * With paging disabled, pages change only through the tabs. The offscreen limit of 3 keeps
     * neighbouring pages alive instead of rebuilding them on each switch. This controller is added
     * as a tab listener after setupWithViewPager.
     */
    public final void setupViewPager(FragmentManager fragmentManager) {
        pagerAdapter = new VehicleTabsAdapter(fragmentManager, vehicleId);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Declared after the constructor, but as a field initializer it is assigned before the
     * constructor body runs, so setupViews can attach it. It shows the clear button only while the
     * box has text.
     */
    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                close.setVisibility(View.VISIBLE);
            } else {
                close.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };
}
