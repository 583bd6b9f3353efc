/*
 * Shows one Document received as a parcelable argument, through a
 * DocumentDisplayFragmentController. The menu offers edit, which posts a bus event, and share,
 * which waits until an ImageReadyEvent has arrived. The fragment is subscribed to EventBus only
 * between onResume and onPause. Those callbacks also detach and reattach the controller, with the
 * paused flag preventing a reattach on the first resume.
 */
package document.injection.display;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsEvents;
import app.ui.base.LegacyBaseFragment;
import app.core.common.event.ImageReadyEvent;
import app.core.manager.RatingManager;
import app.data.manager.PermissionManager;
import app.document.exception.DocumentException;

import com.ixlevio.R;
import com.ixlevio.document.fragment.display.DocumentDisplayFragmentController;
import com.ixlevio.document.model.Document;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class DocumentDisplayFragment extends LegacyBaseFragment {

    public DocumentDisplayFragmentController controller;
    public Document document;
    /**
     * Set by onImageReadyEvent and never cleared here, so it stays true once the image has loaded.
     */
    public boolean imageReady;
    /**
     * Lets onResume tell a return from pause apart from the first resume after creation.
     */
    public boolean paused;


    public static Fragment newInstance(Document document) {
        Bundle arguments = new Bundle();
        Fragment fragment = new DocumentDisplayFragment();
        arguments.putParcelable("document", document);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setupController(View view) {
        super.setupController(view);
        // Uses the document field, which onCreateView reads from the arguments before calling
        // setupUI.
        controller = new DocumentDisplayFragmentController(view, document, getFragmentManager());
        setupListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Read before setupUI so the document is available when the controller is built.
        document = getArguments().getParcelable("document");
        return setupUI(inflater, container, R.layout.fragment_document_display);

    }


    @Override
    public String getScreenName() {
        return null;
    }
    public final void setupListeners() {

    }

    public final void openEditPage() {
        // Edit navigation goes through the event bus as a DocumentException carrying
        // "open_edit_page" and the current document. This fragment receives that event too, but
        // onDocumentInitReceived ignores that message.
        org.greenrobot.eventbus.EventBus.getDefault().post(new DocumentException("open_edit_page", document));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(controller != null) {
            controller.onDestroy();
            controller = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_document_display, menu);
    }

    @Override
    public void initSearch(SearchView searchView) {

    }

    @Override
    public void onMenuItemActionExpand() {

    }

    @Override
    public void onMenuItemActionCollapse() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Both the controller and the fragment stop listening while paused. The flag below tells
        // onResume to reattach the controller.
        controller.unregister();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        paused = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageReadyEvent(ImageReadyEvent event) {
        // Only the "image_ready" message sets the flag; other messages are ignored.
        if(event.getMessage().equals("image_ready")) {
            imageReady = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so image-ready and rating events arrive.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // On the first resume paused is still false, so onAttach is skipped. It runs only after an
        // onPause.
        if(paused) {
            controller.onAttach();
            paused = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit is checked before the image check, so editing works while the image is still
        // loading.
        if(item.getItemId() == R.id.edit) {
            openEditPage();
            AnalyticsEvents.logEvent("View_Document_Edit");
            return true;
        }

        // Sharing needs the image to be loaded first
        if(!imageReady) {
            Toast.makeText(getContext(), getString(R.string.image_loading), Toast.LENGTH_SHORT).show();
            // Returning false leaves the item unconsumed, so other handlers may still see it.
            return false;
        }


        // Any other item that passes the image check falls through and is reported as handled.
        if(item.getItemId() == R.id.share) {
            controller.share();
            AnalyticsEvents.logEvent("View_Document_Share");
        }



        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Edit is removed only when a permissions config exists and denies vehicle-document
        // writes. A null config keeps the item.
        if(PermissionManager.getInstance().getPermissionsConfig() != null && !PermissionManager.getInstance().getPermissionsConfig().getVehDocWrite()) {
            menu.removeItem(R.id.edit);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDocumentInitReceived(DocumentException ex) {
        // The literal comes first, so a null message yields false instead of throwing. Only this
        // message opens the rating prompt.
        if("update_document_approved".equals(ex.getMessage())) {
            RatingManager.RatingHelper.showIfEligible(getActivity(), "VEHICLE_DETAIL");
        }
    }
}
