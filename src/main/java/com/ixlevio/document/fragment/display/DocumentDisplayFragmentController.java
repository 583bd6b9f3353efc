/*
 * Shows one saved document's attachments in a three-column grid, with its date and remark fields,
 * and keeps them current through EventBus messages. The constructor binds the views, registers on
 * the bus, injects the repository and part factory for the document's id, then draws the document
 * it was given. reloadDocument asks the repository for a fresh copy. The reply comes back as a
 * DocumentException event, which replaces the document field and redraws through refreshViews.
 * Camera and picker events turn the chosen files into multipart parts and upload them at once, and
 * an approved upload triggers another reload.
 */
package com.ixlevio.document.fragment.display;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;
import com.ixlevio.document.dialog.ChooseDocAddModeDialog;
import com.ixlevio.document.model.Document;
import com.ixlevio.document.model.DocumentAttachment;
import com.ixlevio.document.model.DocumentFieldValue;
import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.document.model.category.DocumentCategoryFields;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import androidx.fragment.app.FragmentManager;

import app.util.ToastUtils;
import app.dateformat.DateFormats;
import app.report.daterange.DateRangeItem;
import app.report.daterange.KeyValueEvent;
import app.document.display.DocumentDisplayAdapter;
import app.document.file.AttachmentFile;
import app.document.service.DocumentRepository;
import app.document.service.FilePartFactory;
import app.document.exception.DocumentException;
import app.data.manager.DocumentDataManager;
import app.di3.ComponentFactory;
import app.share.DocumentShareTask;
import app.main.common.util.FileResultHelper;
import app.ui.base.ActivityResult;
import m.k.s.b.events.CameraNavigationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.MultipartBody;

public class DocumentDisplayFragmentController extends SwipeRefreshBaseViewHolder {

    @BindView(R.id.attachment_recycler)
    public RecyclerView recyclerView;

    @BindView(R.id.remark_text)
    public TextView remarkText;

    @BindView(com.quicktrack24.R.id.date)
    public TextView date;

    @Inject
    public DocumentRepository presenter;

    @Inject
    public FilePartFactory loader;


    public Long vehicleId;

    public String dateValue;

    public String remarkValue;

    public Context context;

    public Document document;

    public FragmentManager fragmentManager;

    public DocumentDisplayAdapter adapter;

    public DocumentDisplayFragmentController(View fragmentView, Document document,
                                             FragmentManager fragmentManager) {
        super(fragmentView);
        // Views must be bound here, before recyclerView and the placeholder are touched below.
        bindViews(fragmentView);
        context = fragmentView.getContext();
        registerEventBus();
        this.fragmentManager = fragmentManager;
        // The injected component is keyed by the document's id, so the repository and part factory
        // belong to this document. The field is assigned only after this line.
        ComponentFactory.getInstance().documentComponent(document.getId()).inject(this);
        this.document = document;

        // Nested scrolling is turned off so the grid does not scroll on its own inside the
        // fragment's scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);

        // Drawing starts from the passed document with no network round trip: the placeholder
        // stays hidden and the refresh spinner is cleared.
        initPlaceholder(fragmentView);
        placeholderView.hide();
        refreshViews();
        hideRefreshing();

    }

    /**
     * If the list is null or empty, or the device is below KitKat, no parts are built, but
     * uploadFiles is still called, with an empty list. Every part uses the same form field name.
     */
    public final void uploadFiles(ArrayList<File> imageFiles) {
        List<MultipartBody.Part> files = new ArrayList<>();
        if (imageFiles != null && imageFiles.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                for (File file : imageFiles) {
                    MultipartBody.Part part =
                            loader.buildFilePart(DocumentRepository.attachmentsFieldName, file);
                    files.add(part);
                }
            }
        }
        presenter.uploadFiles(vehicleId, document.getId(), files);
    }

    @Override
    public void onAttach() {
        // The document is refetched on every attach. The bus check avoids a second registration,
        // which EventBus rejects by throwing.
        reloadDocument();
        if (!EventBus.getDefault().isRegistered(this)) {
            registerEventBus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpinnerSelectedItem(KeyValueEvent event) {
        if (event.getMessage().equals("item_selected_listener")) {
            DateRangeItem item = (DateRangeItem) event.getObject();
            long millis = item.getRange().getStart();
            date.setText(DateFormats.INSTANCE.formatDateSlash().format(new Date(millis)));
        }

    }

    /**
     * Attachments without a URL object are skipped. Unlike refreshAdapter, this does not guard
     * against a null attachment list.
     */
    public final List<Uri> getThumbUris() {
        List<Uri> urls = new ArrayList<>();
        for (DocumentAttachment attachment : document.getDocumentAttachmentList()) {
            if (attachment.getDocumentUrl() != null) {
                urls.add(Uri.parse(attachment.getDocumentUrl().getThumbUrl()));
            }
        }
        return urls;
    }

    /**
     * A null attachment list becomes an empty one. The adapter is built once, with false as its
     * second argument, and later calls only swap its list before setting it again.
     */
    public final void refreshAdapter() {
        List<DocumentAttachment> attachments = document.getDocumentAttachmentList() != null ?
                document.getDocumentAttachmentList() : new ArrayList<>();

        if (adapter == null) {
            adapter = new DocumentDisplayAdapter(attachments, false, vehicleId, document.getId());
            recyclerView.setAdapter(adapter);

        } else {
            adapter.setAttachments(attachments);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The payload is cast without a check. Each message must be posted with the matching type: one
     * AttachmentFile, or the picker's ActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraEvent(CameraNavigationEvent event) {
        String message = event.getMessage();
        switch (message) {
            // A single camera capture is uploaded straight away.
            case "image_accepted_event":
                AttachmentFile imageFile = (AttachmentFile) event.getObject();
                uploadFile(imageFile);

                break;
            // Picker and gallery results take the same path: the ActivityResult is turned into
            // files, and those are uploaded together.
            case "file_pick_accepted_event":
            case "gallery_image_accepted_event":
                ArrayList<File> imageFiles = FileResultHelper.getFiles(context, (ActivityResult) event.getObject());
                uploadFiles(imageFiles);
                break;
            default:
                break;
        }
    }

    /**
     * Shutdown is left to the base class's cleanUp.
     */
    public void onDestroy() {
        cleanUp();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDocumentInitReceived(DocumentException event) {
        switch (event.getMessage()) {
            // The server copy replaces the local document. The grid and the field texts are then
            // redrawn from it.
            case "single_document_received": {
                document = (Document) event.getObject();
                refreshViews();
                hideRefreshing();
                placeholderView.hide();
            }
            break;
            // The refresh fails, so the placeholder is shown with three strings: a title, a note
            // and a hint.
            case "single_document_rnot_eceived": {
                hideRefreshing();
                placeholderView.show();
                placeholderView.setMessages(context.getString(R.string.no_internet),
                        context.getString(R.string.all_document_displayed),
                        context.getString(R.string.connect_internet_to_view));
            }
            break;

            case "add_new_attachment_local_request": {
                ChooseDocAddModeDialog dialog = ChooseDocAddModeDialog.newInstance();
                dialog.show(fragmentManager, "choose_document_dialog");
            }
            break;

            // After an approved upload, reloadDocument shows the spinner again until the new copy
            // arrives, so the grid picks up the new attachment.
            case "update_document_approved": {
                hideRefreshing();
                reloadDocument();
                Toast.makeText(context, R.string.img_accepted, Toast.LENGTH_SHORT).show();
            }
            break;
            case "update_document_declined": {
                hideRefreshing();
                Object serverMessage = event.getObject();
                // The server's text is shown when it has any content. Otherwise a fixed message is
                // used.
                if (serverMessage != null && !TextUtils.isEmpty(serverMessage.toString())) {
                    ToastUtils.showShortToast(event.getObject().toString());
                } else {
                    ToastUtils.showToastResource(R.string.create_doc_declined);
                }
            }
            break;
            // After an attachment is removed, a reload brings the grid in step with the server.
            case "remove_attachment_approve":
                reloadDocument();
                break;
            case "remove_attachment_declined":
                Object object = event.getObject();
                if (object != null) {
                    ToastUtils.showShortToast(object.toString());
                }
                break;
        }
    }

    /**
     * Both values are cleared first so that nothing from an earlier document is left over. Each
     * field value is matched by id against the fields of the category whose uniqueId, parsed as a
     * long, equals the document type. Within that category, a "date" field fills dateValue and a
     * "string" field fills remarkValue. If several values share a type, the last one wins.
     * uniqueId and the date value must parse as longs, or parseLong throws.
     */
    public final void bindFieldValues() {
        dateValue = null;
        remarkValue = null;

        if (document.getDocumentFieldValue() != null && document.getDocumentFieldValue().size() > 0) {
            for (DocumentFieldValue fieldValue : document.getDocumentFieldValue()) {
                long fieldId = fieldValue.getId();
                long docType = document.getDocumentType();
                for (DocumentCategory category : DocumentDataManager.getInstance().getDataList()) {
                    long catId = Long.parseLong(category.getUniqueId());
                    if (catId == docType) {
                        for (DocumentCategoryFields field : category.getDocumentCategoryFieldsList()) {
                            if (field.getId() == fieldId) {
                                if (field.getType().equals("date")) {
                                    dateValue = fieldValue.getValue();
                                } else if (field.getType().equals("string")) {
                                    remarkValue = fieldValue.getValue();
                                }
                            }
                        }
                        // Only the first category with a matching id is searched.
                        break;
                    }
                }
            }
        }

        // The date is stored as epoch milliseconds in text form. For example, "86400000" is one
        // day after the epoch and is shown in the slash date format.
        if (dateValue != null && !dateValue.isEmpty()) {
            date.setText(DateFormats.INSTANCE.formatDateSlash().format(
                    new Date(Long.parseLong(dateValue))));
        } else {
            date.setText(context.getString(R.string.no_expiry_set));
        }
        if (remarkValue != null && !remarkValue.isEmpty()) {
            remarkText.setText(remarkValue);
        } else {
            remarkText.setText(context.getString(R.string.no_remarks));
        }
    }

    /**
     * This unregisters without checking, unlike the guarded registration in onAttach.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The spinner stays on until a single_document reply event hides it.
     */
    public final void reloadDocument() {
        showRefreshing();
        presenter.fetchSingleDocument(vehicleId, document.getId());
    }

    /**
     * The grid is updated before the field texts.
     */
    public final void refreshViews() {
        refreshAdapter();
        bindFieldValues();
    }

    public void share() {
        // The thumbnail URIs are gathered at the moment of the call.
        new DocumentShareTask(context, document, getThumbUris()).shareAll();
    }

    /**
     * With a null file or a device below KitKat, an empty part list is still sent to uploadFiles.
     */
    public final void uploadFile(AttachmentFile imageFile) {
        List<MultipartBody.Part> files = new ArrayList<>();
        if (imageFile.getFile() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MultipartBody.Part part = loader.buildFilePart(DocumentRepository.attachmentsFieldName,
                        imageFile.getFile());
                files.add(part);
            }
        }
        presenter.uploadFiles(vehicleId, document.getId(), files);
    }
}
