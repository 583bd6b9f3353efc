/*
 * A card list screen for one vehicle that builds its view from a generated binding and hands that
 * binding to an InputPagerFragmentController, which then follows the fragment's lifecycle as an
 * observer. The fragment listens on the default EventBus from onCreate to onDestroy and asks the
 * controller to show its loader whenever a ReportLabel with a non-empty message is posted.
 */
package inputcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.ixlevio.R;
import com.ixlevio.reports.inputcard.InputPagerFragmentController;

import app.ui.base.LegacyBaseFragment;
import app.di3.ComponentFactory;
import app.databinding2.FragmentMiCardListBinding;
import app.report.label.ReportLabel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InputCardFragment extends LegacyBaseFragment {

    public InputPagerFragmentController pagerController;

    public FragmentMiCardListBinding binding;

    public static InputCardFragment newInstance(long vehicleId) {
        Bundle bundle = new Bundle();
        bundle.putLong("vehicle_id", vehicleId);
        InputCardFragment inputCardFragment = new InputCardFragment();
        inputCardFragment.setArguments(bundle);
        return inputCardFragment;
    }

    @Override
    public View getBinding() {
        return binding.getRoot();
    }

    @Subscribe
    public void listenShowLoader(ReportLabel reportLabel) {
        // The null check covers labels posted before setupController runs or after onDestroy
        // clears the controller.
        if (!reportLabel.getMessage().isEmpty() && pagerController != null) {
            pagerController.showLoader();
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
                .getReportComponent(getArguments().getLong("vehicle_id", 0l))
                .inject(this);

        setHasOptionsMenu(false);
        // Inflated here, before setupUI, because setupController and getBinding both dereference
        // binding.
        binding = FragmentMiCardListBinding.inflate(inflater);
        return setupUI(inflater, container, R.layout.fragment_mi_card_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pagerController = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setupController(View view) {
        super.setupController(view);
        pagerController = new InputPagerFragmentController(binding, getArguments().getLong("vehicle_id", 0l));
        // As an observer the controller receives this fragment's lifecycle events itself, so none
        // of the callbacks here forward them.
        getLifecycle().addObserver(pagerController);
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
