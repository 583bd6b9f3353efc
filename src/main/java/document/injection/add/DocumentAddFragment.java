/*
 * Hosts the add-document screen for a document type passed in as a long. newInstance stores the
 * type in the arguments, and setupController builds a DocumentAddController from it. onViewCreated
 * registers the controller's bus and onDestroy unregisters it. The span between onStart and onStop
 * is reported to analytics each time the screen stops.
 */
package document.injection.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsConstants;
import app.analytics.AnalyticsTracker;
import app.analytics.EventProperties;
import app.analytics.EventTracker;
import app.ui.base.LegacyBaseFragment;

import com.ixlevio.R;
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment;
import com.ixlevio.document.fragment.operation.add.DocumentAddController;

public class DocumentAddFragment extends LegacyBaseFragment {

    public DocumentAddController controller;
    public long startTime;

    /**
     * The type goes into the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static Fragment newInstance(long type) {
        Bundle arguments = new Bundle();
        arguments.putLong("document_type", type);
        Fragment fragment = new DocumentAddFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No options menu, so the search and menu-action hooks below stay empty.
        setHasOptionsMenu(false);
        return setupUI(inflater, container, R.layout.fragment_document_edit);
    }

    @Override
    public void setupController(View view) {
        super.setupController(view);
        // Bundle.getLong returns 0 when "document_type" is absent. getArguments() is non-null only
        // for fragments made through newInstance.
        controller = new DocumentAddController(view, getChildFragmentManager(), getArguments().getLong("document_type"));
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run safely when setup never happened. Clearing the field
        // drops the controller after its bus registration ends.
        if(controller != null) {
            controller.unregisterBus();
            controller = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tells the date picker it serves the add flow. The picker is looked up in the child
        // manager, the same manager the controller was given.
        DatePickerFragment datePickerFragment = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.date_time_picker);
        if(datePickerFragment != null) {
            datePickerFragment.setHost(DatePickerFragment.ReportType.DOCUMENT_ADD);
        }
        // Needs controller to be set already. The matching unregisterBus is in onDestroy, not
        // onDestroyView.
        controller.registerBus();
    }

    @Override
    public void onMenuItemActionExpand() {

    }

    @Override
    public void onMenuItemActionCollapse() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initSearch(SearchView searchView) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, so each visible span is measured separately.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, including a move to the background, so one visit can send several
        // events.
        trackAddDocument();

    }

    // Reports how long the screen was visible, then marks the tracking source.
    public final void trackAddDocument() {
        EventProperties properties = new EventProperties();
        // The duration is stop time minus startTime. For example, a start at 1000 ms and a stop at
        // 4500 ms gives 3500 ms.
        properties.putLong(AnalyticsConstants.EntityTypes.getDurationKey(), System.currentTimeMillis() - startTime);
        EventTracker.Companion.trackEventWithUser(AnalyticsConstants.EntityTypes.getEntityName(), AnalyticsTracker.INSTANCE.getTrackingId(), properties);
        // Set after the event is sent, so this event carries the previous tracking id and the next
        // event sees "Add Document".
        AnalyticsTracker.INSTANCE.setTrackingId("Add Document");
    }
}
