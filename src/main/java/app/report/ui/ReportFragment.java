/*
 * Top-level reports screen for one vehicle, shown either on its own or as a tab of the vehicle
 * details activity. setupController first swaps in a vehicle component for the argument's vehicle
 * id and injects the fragment. It then decides standalone mode, builds the
 * ReportFragmentController on the child fragment manager and, when standalone, loads the vehicle
 * at once. onDestroyView undoes this in reverse: it unbinds and drops the controller, then
 * releases the vehicle component. Tracking changes, and resumes in standalone mode, are passed on
 * to the controller.
 */
package app.report.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import app.ui.base.TrackingFragment;
import app.di3.ComponentFactory;
import app.dashboard.features.InAppNotifTracker;

import com.ixlevio.R;
import com.ixlevio.reports.controller.ReportFragmentController;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

public class ReportFragment extends TrackingFragment {

    public ReportFragmentController controller;
    public boolean standalone = false;
    public String title = null;

    @Override
    public void initSearch(SearchView searchView) {

    }

    public static ReportFragment newInstance(long vehicleId) {
        ReportFragment reportFragment = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("vehicle_id", vehicleId);
        reportFragment.setArguments(bundle);
        return reportFragment;
    }

    /**
     * Returns null until setupController has built the controller, and again after onDestroyView.
     */
    public String getReportTitle() {
        if (controller != null) {
            return controller.getReportType();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        return setupUI(inflater, container, R.layout.fragment_report);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // The controller is unbound before the vehicle component is released, and nulling it makes
        // getReportTitle return null afterwards.
        if (controller != null) {
            controller.unbindViews();
            controller = null;
        }
        ComponentFactory.getInstance().releaseVehicleComponent();
        super.onDestroyView();
    }

    @Override
    public void onMenuItemActionCollapse() {

    }

    @Override
    public void onMenuItemActionExpand() {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Bundle.getLong returns 0 when the key is missing, so a fragment with no vehicle id also
        // hides the search item.
        if (getArguments().getLong("vehicle_id") == 0) {
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            if (searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the standalone screen refreshes its pager on return, and the tab case leaves it
        // alone.
        if (standalone)
            controller.refreshPagerAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (InAppNotifTracker.INSTANCE.shouldShowOnScreen(5)) {
            int resource = R.id.inAppNotifContainer;
            showInAppNotif(resource, "Reports");
        } else {
            dismissInAppIfFinished();
        }
    }

    /**
     * Releases the current vehicle component before asking for one with this fragment's vehicle_id
     * and injecting from it.
     */
    @Override
    public void setupComponent() {
        ComponentFactory.getInstance().releaseVehicleComponent();
        ComponentFactory.getInstance()
                .getVehicleComponent(getArguments().getLong("vehicle_id"))
                .inject(this);
    }

    @Override
    public void setupController(View view) {

        super.setupController(view);

        setupComponent();

        // Opened on its own rather than as a tab of the vehicle details screen
        standalone = (getActivity() != null && !(getActivity() instanceof VehicleDetailActivity));

        // The title is Reports when standalone and Reports Tab otherwise, and it is passed to the
        // controller.
        title = standalone ? "Reports" : "Reports Tab";
        Long vehicleId = getArguments().getLong("vehicle_id");

        controller = new ReportFragmentController(view, vehicleId, title, getChildFragmentManager());

        if (standalone) {
            controller.updateVehicle(vehicleId);
        }


    }

    /**
     * Only the end of tracking makes the controller reload the vehicle, and controller must be set
     * by then.
     */
    @Override
    public void onTrackingChanged(long vehicleId, boolean isTracking) {
        if (!isTracking)
            controller.updateVehicle(vehicleId);
    }

    @Override
    public String getScreenName() {
        return "Vehicle_Reports";
    }


    @Override
    public String getEventTag() {
        return "Reports";
    }
}
