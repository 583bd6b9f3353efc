/*
 * A screen where the user picks one vehicle from a radio-button list and confirms with a continue
 * button. newInstance puts the vehicle id and a first-time flag into the arguments.
 * setupController reads them and builds the presenter, which drives the list and search. Row taps
 * reach this fragment as EventBus events, which update selectedVehicleId. The button then posts
 * one of two "finalised" messages, depending on the flag, and closes the activity. The fragment is
 * registered with EventBus from onCreateView to onDestroyView. The time on screen between onStart
 * and onStop is sent as an analytics event.
 */
package com.ixlevio.vehicle1.namelist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

import app.analytics.AnalyticsConstants;
import app.analytics.AnalyticsTracker;
import app.analytics.EventProperties;
import app.analytics.EventTracker;
import app.ui.base.LegacyBaseFragment;
import app.di3.ComponentFactory;
import app.provider.ActivityNavigator;
import app.theme.ThemeColors;
import app.vehicle.event.VehicleNameListEvent;
import app.vehicle.namelist.VehicleNameListPresenter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VehicleNameListFragment extends LegacyBaseFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.continue_button)
    public Button button;
    public VehicleNameListPresenter presenter;
    public SearchView searchView;
    /**
     * Zero means nothing is chosen. It is not seeded from the "vehicle_id" argument, so the button
     * does nothing until a selection event arrives.
     */
    public Long selectedVehicleId = 0L;
    /**
     * Set in onStart and read in onStop to measure how long the screen was visible.
     */
    public long screenStartTime;
    public ActivityNavigator activityNavigator;
    /**
     * Read from the arguments in setupController. It decides which finalised message the continue
     * button posts.
     */
    public boolean isFirstTimeCreation;


    public final void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * presenter only exists after setupController runs. A call before that just keeps the view,
     * and no shown code forwards it later.
     */
    @Override
    public void initSearch(SearchView searchView) {
        this.searchView = searchView;
        if (presenter != null) {
            presenter.initSearch(searchView);
        }
    }

    /**
     * Duration is now minus screenStartTime. For example, onStart at 10000 ms and onStop at 25000
     * ms sends 15000. The event goes out under the current tracking id, and only afterwards is the
     * id changed to "Change Vehicle".
     */
    public final void trackScreenDuration() {
        String eventName = AnalyticsConstants.INSTANCE.getScreenDurationEvent();
        String userId = AnalyticsTracker.INSTANCE.getTrackingId();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putLong(AnalyticsConstants.INSTANCE.getDurationKey(), (System.currentTimeMillis() - screenStartTime));
        EventTracker.Companion.trackEventWithUser(eventName, userId, eventProperties);
        AnalyticsTracker.INSTANCE.setTrackingId("Change Vehicle");

    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        screenStartTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        trackScreenDuration();
    }

    public final void setupButtonClick(){
        // selectedVehicleId is unboxed for the comparison with 0. It starts at 0L and is only
        // replaced by a Long from an event, so a nonzero value means a row was tapped.
        button.setOnClickListener((View v)->{

            if (selectedVehicleId != 0) {
                if(isFirstTimeCreation){
                    EventBus.getDefault().post(new VehicleNameListEvent("vehicle_name_finalised_for_crud", selectedVehicleId));
                } else {
                    EventBus.getDefault().post(new VehicleNameListEvent("vehicle_name_finalised", selectedVehicleId));
                }
                // The event is posted before finishing the activity, so subscribers get the chosen
                // id while this screen is still open.
                getActivity().finish();
            }
        });
    }

    @Override
    public void setupComponent() {
        ComponentFactory.getInstance().getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroyView. EventBus throws if the same
        // subscriber is registered twice, so it must not register again before the view is
        // destroyed.
        EventBus.getDefault().register(this);
        // Without this flag the fragment's menu callbacks below would not be called.
        setHasOptionsMenu(true);
        return setupUI(inflater, container, R.layout.fragment_radio_button);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VehicleNameListEvent event) {

        // Only row-tap messages change the selection. The finalised messages this fragment posts
        // itself are ignored here. The cast assumes the event object is a Long.
        if (event.getMessage().equals("vehicle_name_selected")) {
            selectedVehicleId = (Long) event.getObject();
        }
    }

    @Override
    public void onMenuItemActionCollapse() {
        super.onMenuItemActionCollapse();
        // Collapsing the search restores the brand action bar colour and clears the filter, so the
        // full list shows again.
        ThemeColors.setActionBarBrandColor((androidx.appcompat.app.AppCompatActivity) getActivity());
        presenter.clearSearch();
    }

    @Override
    public void onMenuItemActionExpand() {
        super.onMenuItemActionExpand();
        // Expanding the search switches the action bar background and runs an empty query, which
        // starts the filter from an empty search text.
        ThemeColors.setActionBarBackground((androidx.appcompat.app.AppCompatActivity) getActivity());
        presenter.onQueryChanged("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each time search is chosen, it widens the search view, swaps its close icon and removes
        // the magnifier icon.
        if (item.getItemId() == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setMaxWidth(Integer.MAX_VALUE);
            AppCompatImageView closeButton = searchView.findViewById(R.id.search_close_btn);
            closeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_close_black));
            searchView.setIconifiedByDefault(false);
            ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
            searchIcon.setImageDrawable(null);
        }

        // Returns true for every item, so no menu selection is passed on to other handlers.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the first menu item. menu.getItem(0) throws if the menu is empty.
        MenuItem searchMenuItem = menu.getItem(0);
        searchMenuItem.setVisible(false);
    }

    @Override
    public void setupController(View view) {
        super.setupController(view);
        // Views are bound first because the button listener and the presenter both use the bound
        // button and recycler view.
        bindViews(view);
        setTitle(getString(R.string.select_vehicle_name));
        // getLong returns 0 if the key is missing, the same value that means no selection.
        long vehicleId = getArguments().getLong("vehicle_id");
        isFirstTimeCreation = getArguments().getBoolean("is_first_time_creation");
        setupButtonClick();
        presenter = new VehicleNameListPresenter(vehicleId, recyclerView, isFirstTimeCreation);
    }

    /**
     * Stores both values in the arguments bundle so setupController can read them back.
     */
    public static VehicleNameListFragment newInstance(long vehicleUniqueId, boolean isFirstTimeCreation) {
        Bundle bundle = new Bundle();
        bundle.putLong("vehicle_id", vehicleUniqueId);
        bundle.putBoolean("is_first_time_creation",isFirstTimeCreation);
        VehicleNameListFragment fragment = new VehicleNameListFragment();
        fragment.setArguments(bundle);
        return fragment;

    }
}
