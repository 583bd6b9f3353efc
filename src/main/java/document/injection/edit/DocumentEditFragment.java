/*
 * Hosts the edit screen for one Document passed as a parcelable argument. onCreateView reads the
 * document before setupUI, and setupController builds a DocumentEditController from it. The
 * controller's event bus registration is tied to the view lifecycle, so each recreated view
 * registers once and unregisters once.
 */
package document.injection.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.ui.base.LegacyBaseFragment;

import com.ixlevio.R;
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment;
import com.ixlevio.document.fragment.operation.edit.DocumentEditController;
import com.ixlevio.document.model.Document;

public class DocumentEditFragment extends LegacyBaseFragment {

    public DocumentEditController controller;
    public Document document;

    /**
     * The document goes into the arguments, so it survives recreation of the fragment.
     */
    public static Fragment newInstance(Document document) {

        Bundle arguments = new Bundle();
        Fragment fragment = new DocumentEditFragment();
        arguments.putParcelable("document", document);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No options menu, so the menu and search hooks stay empty.
        setHasOptionsMenu(false);
        // Must run before setupUI because the controller is built from this field.
        document = getArguments().getParcelable("document");
        return setupUI(inflater, container, R.layout.fragment_document_edit);
    }

    @Override
    public void setupController(View view) {
        super.setupController(view);
        // Gets the fragment's own manager, not the child manager that onViewCreated searches for
        // the date picker.
        controller = new DocumentEditController(view, document, getFragmentManager());
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Nothing is cleared here; bus cleanup has already happened in onDestroyView.
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DatePickerFragment datePickerFragment = (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.date_time_picker);
        if(datePickerFragment != null) {
            // Marks the picker as serving the edit flow, in contrast to DOCUMENT_ADD on the add
            // screen.
            datePickerFragment.setHost(DatePickerFragment.ReportType.DOCUMENT_EDIT);
        }

        // Matched by unregisterEventBus in onDestroyView.
        controller.registerEventBus();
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
        // Undoes the registration made in onViewCreated, so a view made again from the back stack
        // leaves only its own controller registered. The controller reference stays set
        // afterwards.
        controller.unregisterEventBus();
    }

    @Override
    public void initSearch(SearchView searchView) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
