/*
 * Runs the edit screen of one existing document over a view it is given. The constructor finds the
 * views, fills the attachment grid from the document, shows the stored date and remark, and wires
 * the date and update buttons. Bus events, received only between registerEventBus and
 * unregisterEventBus, bring the picked date, new files, add-tile taps and delete requests. Each
 * new file is added both to attachments, just before the last entry, and to parts, so the local
 * attachments and parts stay in the same order. submit turns selectedDate and the remark text into
 * field values and sends them with every pending part in one update.
 */
package com.ixlevio.document.fragment.operation.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.ixlevio.R;
import com.ixlevio.document.dialog.ChooseDocAddModeDialog;
import com.ixlevio.document.model.Document;
import com.ixlevio.document.model.DocumentAttachment;
import com.ixlevio.document.model.DocumentFieldValue;
import com.ixlevio.document.model.DocumentUrl;
import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.document.model.category.DocumentCategoryFields;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.data.manager.DocumentDataManager;
import app.dateformat.DateFormats;
import app.di3.ComponentFactory;
import app.document.display.DocumentDisplayAdapter;
import app.document.exception.DocumentException;
import app.document.file.AttachmentFile;
import app.document.service.DocumentRepository;
import app.document.service.FilePartFactory;
import app.main.common.util.FileResultHelper;
import app.report.daterange.DateRangeItem;
import app.report.daterange.KeyValueEvent;
import app.ui.base.ActivityResult;
import m.k.s.b.events.CameraNavigationEvent;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits an existing document: its date and remark, new attachments (sent with the update) and
 * removal of attachments already on the server. Save sends one update request.
 */
public class DocumentEditController {

    /** The vehicle the document belongs to. */
    public Long vehicleId;

    /**
     * Builds the multipart part for each new file under the repository's attachments field name.
     */
    public FilePartFactory uploadManager;

    public DocumentRepository documentPresenter;

    public final Context context;
    public final Document document;
    public final FragmentManager fragmentManager;
    public final RecyclerView recyclerView;
    public final EditText remarkText;
    public final EditText date;
    public final Button submitButton;
    /**
     * One upload part per local attachment, in the order those attachments appear in the list; the
     * delete handler depends on that order to drop the matching part.
     */
    public final List<MultipartBody.Part> parts = new ArrayList<>();
    /** The attachments shown: the document's own, then new local ones, then the add tile. */
    public final List<DocumentAttachment> attachments = new ArrayList<>();
    /**
     * Holds the same list instance as attachments, and setAttachments is called after every change
     * to it.
     */
    public DocumentDisplayAdapter adapter;
    /**
     * Id of the category's "date" field; it stays 0 when the category has none, and if the
     * category has several, the last one wins.
     */
    public long dateFieldId;
    /**
     * Id of the category's "string" field, used for the remark; the same defaults apply as for the
     * date field.
     */
    public long remarkFieldId;
    /** Epoch milliseconds of the expiry date, or 0 when none is set. */
    public long selectedDate;

    /**
     * vehicleId is read only once, when the adapter is built below, so a value set later does not
     * reach the adapter.
     */
    public DocumentEditController(View view, Document document, FragmentManager fragmentManager) {
        this.context = view.getContext();
        this.document = document;
        this.fragmentManager = fragmentManager;
        // Must run before uploadManager or documentPresenter is used.
        ComponentFactory.getInstance().editDocumentComponent().inject(this);
        recyclerView = view.findViewById(R.id.attachment_recycler);
        remarkText = view.findViewById(R.id.remark_text);
        date = view.findViewById(com.quicktrack24.R.id.date);
        submitButton = view.findViewById(com.quicktrack24.R.id.single_button);

        recyclerView.setNestedScrollingEnabled(false);
        // Attachments are shown in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Only the document's own attachments are copied here, and they carry server ids.
        if (document.getDocumentAttachmentList() != null) {
            attachments.addAll(document.getDocumentAttachmentList());
        }
        adapter = new DocumentDisplayAdapter(attachments, true, vehicleId, document.getId());
        recyclerView.setAdapter(adapter);

        // Runs after the views are found, because it writes into the date and remark fields.
        loadFields();
        date.setOnClickListener(v -> openPicker());
        submitButton.setText(context.getString(R.string.update_caps));
        submitButton.setOnClickListener(v -> submit());
    }

    /** Finds the category's date and remark field ids and shows the document's values. */
    public final void loadFields() {
        // An unknown category, or one without a field list, leaves both ids 0 and the inputs
        // empty.
        DocumentCategory category = DocumentDataManager.getInstance().getCategoryById(document.getDocumentType());
        if (category == null || category.getDocumentCategoryFieldsList() == null) {
            return;
        }
        for (DocumentCategoryFields field : category.getDocumentCategoryFieldsList()) {
            String value = valueOf(field.getId());
            if ("date".equals(field.getType())) {
                dateFieldId = field.getId();
                if (!TextUtils.isEmpty(value)) {
                    // The stored value is taken as epoch milliseconds, the same form
                    // buildFieldValues sends, and a non-numeric value throws
                    // NumberFormatException.
                    selectedDate = Long.parseLong(value);
                    date.setText(DateFormats.INSTANCE.formatDateSlash().format(new Date(selectedDate)));
                }
            } else if ("string".equals(field.getType())) {
                remarkFieldId = field.getId();
                remarkText.setText(value);
            }
        }
    }

    /**
     * Returns the value of the first field value matching the id, or null when the document has no
     * values, the id is null or nothing matches.
     */
    private String valueOf(Long fieldId) {
        if (document.getDocumentFieldValue() != null && fieldId != null) {
            for (DocumentFieldValue value : document.getDocumentFieldValue()) {
                if (value.getId() == fieldId) {
                    return value.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Opens a date-only picker with range picking off, so a result carries a single day.
     */
    public final void openPicker() {
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
        options.setCanPickDateRange(false);
        app.ui.sheet.dialogs.SublimePickerDialogFragment.newInstance(options).show(fragmentManager, "SUBLIME_PICKER");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateSelected(KeyValueEvent event) {
        // Other message types are ignored; only the range start is used, since one day is picked.
        if (event.getMessage().equals("item_selected_listener")) {
            DateRangeItem item = (DateRangeItem) event.getObject();
            selectedDate = item.getRange().getStart();
            date.setText(DateFormats.INSTANCE.formatDateSlash().format(new Date(selectedDate)));
        }
    }

    /**
     * The camera delivers one file, while the file picker and the gallery deliver a list read
     * through FileResultHelper; a null camera file is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraEvent(CameraNavigationEvent event) {
        switch (event.getMessage()) {
            case "image_accepted_event":
                File file = ((AttachmentFile) event.getObject()).getFile();
                if (file != null) {
                    addLocal(file);
                }
                break;
            case "file_pick_accepted_event":
            case "gallery_image_accepted_event":
                for (File picked : FileResultHelper.getFiles(context, (ActivityResult) event.getObject())) {
                    addLocal(picked);
                }
                break;
            default:
                break;
        }
    }

    /** A new file goes before the add tile, and its upload part is kept for the update. */
    public final void addLocal(File file) {
        // The new attachment has no id, which is how the delete handler tells it apart from one
        // already on the server.
        DocumentAttachment attachment = new DocumentAttachment();
        DocumentUrl url = new DocumentUrl();
        url.setOriginalUrl(file.getAbsolutePath());
        url.setThumbUrl(file.getAbsolutePath());
        attachment.setDocumentUrl(url);
        attachment.setAttachmentFileName(file.getName());
        // The insert index is one before the end: [a, b, tile] becomes [a, b, new, tile], and an
        // empty list takes the file at index 0.
        attachments.add(Math.max(0, attachments.size() - 1), attachment);
        // Parts are appended in the same order as local attachments are inserted.
        parts.add(uploadManager.buildFilePart(DocumentRepository.attachmentsFieldName, file));
        adapter.setAttachments(attachments);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDocumentEvent(DocumentException event) {
        switch (event.getMessage()) {
            case "add_new_attachment_local_request":
                // Files chosen in this dialog come back as CameraNavigationEvent.
                ChooseDocAddModeDialog.newInstance().show(fragmentManager, "choose_document_dialog");
                break;
            case "document_delete_position": {
                // The event object is an index into attachments; an out-of-range index makes
                // remove throw.
                int index = (Integer) event.getObject();
                DocumentAttachment attachment = attachments.remove(index);
                if (attachment.getId() != null) {
                    // Already on the server: removed there at once.
                    documentPresenter.removeAttachment(vehicleId, document.getId(), attachment.getId());
                } else {
                    // A local one: its part is the one at the same place among the new files.
                    int local = index - countServerAttachmentsBefore(index);
                    // Example: with [s1, s2, n1, n2, tile], deleting index 3 counts 2 server
                    // entries before it, so it removes part 1, the one for n2. Removing at index
                    // leaves the earlier entries in place, so the count stays valid.
                    if (local >= 0 && local < parts.size()) {
                        parts.remove(local);
                    }
                }
                adapter.setAttachments(attachments);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Counts entries with a server id among the first index positions.
     */
    private int countServerAttachmentsBefore(int index) {
        int count = 0;
        for (int i = 0; i < index && i < attachments.size(); i++) {
            if (attachments.get(i).getId() != null) {
                count++;
            }
        }
        return count;
    }

    /** The field values in the form the create call uses; the date in epoch milliseconds. */
    public final JSONArray buildFieldValues() throws JSONException {
        // The date is left out when none is set, and the remark when it is empty, so the array can
        // be empty.
        JSONArray values = new JSONArray();
        if (selectedDate > 0) {
            values.put(new JSONObject().put("id", dateFieldId).put("value", String.valueOf(selectedDate)));
        }
        if (!remarkText.getText().toString().isEmpty()) {
            values.put(new JSONObject().put("id", remarkFieldId).put("value", remarkText.getText().toString()));
        }
        return values;
    }

    /**
     * Sends the document type and field values with every part added so far; parts is not cleared
     * here.
     */
    public final void submit() {
        try {
            JSONObject body = new JSONObject();
            body.put("document_field_values", buildFieldValues());
            body.put("document_type", document.getDocumentType());
            documentPresenter.updateDocument(vehicleId, document.getId(), body, parts);
        } catch (JSONException e) {
            Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EventBus throws when an already registered subscriber registers again, so the check makes
     * repeated calls harmless.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
