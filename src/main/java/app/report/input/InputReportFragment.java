/*
 * Hosts the input report for one vehicle and type. newInstance puts both into the arguments, and
 * setupController reads them back to build an InputReportFragmentController with the activity's
 * support fragment manager and inflater. The controller is registered with its bus between
 * onResume and onPause, and the embedded date picker is told it serves the input report.
 */
package app.report.input;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.report.ui.BaseReportFragment;

import com.ixlevio.R;
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment;
import com.ixlevio.reports.input.InputReportFragmentController;

public class InputReportFragment extends BaseReportFragment {

    public InputReportFragmentController controller;

    /**
     * The keys vehicle_id and type must match the ones read in setupController.
     */
    public static InputReportFragment newInstance(String vehicleType, long vehicleId) {
        Bundle args = new Bundle();
        InputReportFragment inputReportFragment = new InputReportFragment();
        args.putLong("vehicle_id", vehicleId);
        args.putString("type", vehicleType);
        inputReportFragment.setArguments(args);
        return inputReportFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setupUI(inflater, container, R.layout.fragment_input_report);
    }

    /**
     * controller is used without a null check, so it must exist before the first resume and still
     * exist at pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        controller.unregisterFromBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.registerWithBus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker is looked up in the child fragment manager and may be absent, hence the null
        // check.
        DatePickerFragment datePickerFragment = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.date_time_picker);

        if (datePickerFragment != null) {
            datePickerFragment.setHost(DatePickerFragment.ReportType.INPUT_REPORTS);
        }
    }

    @Override
    public void setupController(View view) {
        super.setupController(view);
        controller = new InputReportFragmentController(getArguments().getString("type"), view, getActivity().getSupportFragmentManager(),
                getActivity().getLayoutInflater(), getArguments().getLong("vehicle_id"));
    }

    @Override
    public String getScreenName() {
        return "Detail_Reports_Input_report";
    }

}
