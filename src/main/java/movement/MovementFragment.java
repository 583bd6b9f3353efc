/*
 * Hosts a MovementFragmentController for one vehicle, created in setupController from the root
 * view and the vehicle id in the arguments. It listens on the default EventBus between onCreate
 * and onDestroy and shows the controller's loader for ReportLabels with non-empty messages. When
 * the view goes away it releases the report component and destroys the controller.
 */
package movement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.ixlevio.R;
import com.ixlevio.reports.movementcard.MovementFragmentController;

import app.ui.base.LegacyBaseFragment;
import app.di3.ComponentFactory;
import app.report.label.ReportLabel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MovementFragment extends LegacyBaseFragment {

    public MovementFragmentController controller;


    public static MovementFragment newInstance(long vehicleId) {
        Bundle bundle = new Bundle();
        bundle.putLong("vehicle_id", vehicleId);
        MovementFragment movementFragment = new MovementFragment();
        movementFragment.setArguments(bundle);
        return movementFragment;
    }

    @Subscribe
    public void listenShowLoader(ReportLabel reportLabel) {
        // An empty message is ignored; the controller is null before setupController and after
        // onDestroyView.
        if (!reportLabel.getMessage().isEmpty()) {
            if (controller != null) {
                controller.showLoader();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComponentFactory.getInstance()
                .getReportComponent(getArguments().getLong("vehicle_id"))
                .inject(this);
        setHasOptionsMenu(false);
        return setupUI(inflater, container, R.layout.fragment_mi_card_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Releases the report component and the controller together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Released on each view teardown, pairing with the getReportComponent call made in each
        // onCreateView.
        ComponentFactory.getInstance().releaseReportComponent();
        controller.onDestroy();
        // Clearing the field lets a ReportLabel that arrives before onDestroy unregisters from the
        // bus find no controller and be skipped.
        controller = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setupController(View rootView) {
        // The controller is bound to this root view, and onDestroyView tears it down with that
        // view.
        controller = new MovementFragmentController(rootView, getArguments().getLong("vehicle_id"));
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onMenuItemActionExpand() {

    }

    @Override
    public void onMenuItemActionCollapse() {

    }

    @Override
    public void initSearch(SearchView searchView) {

    }
}
