/*
 * Builds a new document of one category from a chosen date, remark text and attachments taken by
 * camera or file picker, then sends it all in one create call. Each attachment is kept twice. One
 * copy is a DocumentAttachment that points at the local file path, for the grid. The other is a
 * multipart part in parts, for the upload. loadFieldIds finds the category's date and string field
 * ids, and buildFieldValues writes them into the JSON body. submit checks hasInput, builds the
 * body with document_field_values and document_type, calls createDocument with the parts, and
 * posts "finish_activity". Picker and camera events arrive only after registerBus has been called,
 * because onAttach does nothing.
 */
package com.ixlevio.document.fragment.operation.add;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;
import com.ixlevio.document.dialog.ChooseDocAddModeDialog;
import com.ixlevio.document.model.Document;
import com.ixlevio.document.model.DocumentAttachment;
import com.ixlevio.document.model.DocumentUrl;
import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.document.model.category.DocumentCategoryFields;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import app.ui.base.ActivityResult;
import app.main.common.util.FileResultHelper;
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
import app.ui.sheet.dialogs.SublimePickerDialogFragment;
import m.k.s.b.events.CameraNavigationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MultipartBody;

public class DocumentAddController extends SwipeRefreshBaseViewHolder {

    @BindView(R.id.attachment_recycler)
    public RecyclerView recyclerView;

    @BindView(R.id.remark_text)
    public EditText remarkText;

    @BindView(com.quicktrack24.R.id.date)
    public EditText date;

    @BindView(com.quicktrack24.R.id.single_button)
    public Button submitButton;

    @Inject
    public DocumentRepository presenter;

    @Inject
    public FilePartFactory loader;


    /**
     * Zero means no date has been picked yet. hasInput tests for a value above zero.
     */
    public Long selectedDate = 0L;

    /**
     * Upload parts are in the order they were added. Deleting by position assumes this order
     * matches the attachment grid.
     */
    public List<MultipartBody.Part> parts = new ArrayList<>();

    public Context context;

    public Long vehicleId;

    public Long documentTypeId;

    public Document document;

    public ArrayList<DocumentAttachment> attachments = new ArrayList<>();

    public DocumentDisplayAdapter adapter;

    public FragmentManager fragmentManager;

    /**
     * Both field ids stay 0 until loadFieldIds finds this controller's category.
     */
    public long dateFieldId = 0L;

    public long remarkFieldId = 0L;

    /**
     * Gaining focus opens the picker too, not only a click, so moving into the field by keyboard
     * also shows it.
     */
    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                openPicker();
            }
        }
    };

    /**
     * The views are used right after super returns, so they must already be bound. vehicleId is
     * still null when the adapter is created.
     */
    public DocumentAddController(View fragmentView, FragmentManager fragmentManager,
                                 long documentTypeId) {
        super(fragmentView);
        bindViews(fragmentView);

        this.documentTypeId = documentTypeId;
        this.fragmentManager = fragmentManager;
        context = fragmentView.getContext();
        ComponentFactory.getInstance().addDocumentComponent().inject(this);

        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);

        // Listeners are set before initData, which builds the empty document, its adapter and the
        // field ids.
        setListeners();
        initData();

        hideRefreshing();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpinnerSelectedItem(KeyValueEvent event) {
        if (event.getMessage().equals("item_selected_listener")) {
            DateRangeItem item = (DateRangeItem) event.getObject();
            long millis = item.getRange().getStart();
            selectedDate = millis;
            date.setText(DateFormats.INSTANCE.formatDateSlash().format(new Date(millis)));
        }
    }

    public final void setListeners() {
        date.setOnClickListener((v) -> {
            openPicker();
        });
        date.setOnFocusChangeListener(focusListener);
        submitButton.setOnClickListener((v) -> {
            submit();
        });
    }

    /**
     * This is true if a date was picked, the remark has text, or the attachment count plus the
     * part count is above one. For example, an empty list with no parts gives 0 and false. After
     * one camera capture, the list holds 1 entry and parts holds 1, which gives 2 and true.
     */
    public final boolean hasInput() {

        return selectedDate > 0 ||
                !remarkText.getText().toString().isEmpty() ||
                document.getDocumentAttachmentList().size()
                        + parts.size() > 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraEvent(CameraNavigationEvent event) {
        String message = event.getMessage();
        switch (message) {
            // The preview entry goes into the grid first, then the upload part is queued. Nothing
            // is sent until submit.
            case "image_accepted_event":
                AttachmentFile imageFile = (AttachmentFile) event.getObject();
                addAttachment(imageFile);
                addUploadPart(imageFile);
                break;
            // Files from the picker are added to both the grid and parts. Gallery results are not
            // handled here.
            case "file_pick_accepted_event":
                ActivityResult result = (ActivityResult) event.getObject();
                ArrayList<File> imageFiles = FileResultHelper.getFiles(context, result);
                addAttachments(imageFiles);
                addUploadParts(imageFiles);

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemListener(DocumentException event) {
        switch (event.getMessage()) {
            // The chooser dialog is shown under the same tag as on the display screen.
            case "add_new_attachment_local_request": {
                ChooseDocAddModeDialog dialog = ChooseDocAddModeDialog.newInstance();
                dialog.show(fragmentManager, "choose_document_dialog");
            }
            break;
            case "document_delete_position": {
                int index = (Integer) event.getObject();
                // index is an int, so List.remove(int) removes by position rather than by value.
                // The position must lie within the list. Its upload part goes with it.
                document.getDocumentAttachmentList().remove(index);
                if (index < parts.size()) parts.remove(index);
                updateAdapter();
            }
        }
    }

    /**
     * Only fields with non-empty text are sent. The date goes out in epoch milliseconds, the unit
     * its readers use. The date id is put as a number and the remark id as a string. On a JSON
     * error, the entries built so far are returned.
     */
    public final JSONArray buildFieldValues() {
        JSONArray body = new JSONArray();
        try {

            // The test is on the shown text. The value sent is selectedDate, which is set together
            // with that text in getSpinnerSelectedItem.
            if (!date.getText().toString().isEmpty()) {
                JSONObject dateBody = new JSONObject();
                dateBody.put("id", dateFieldId);
                dateBody.put("value", String.valueOf(selectedDate));
                body.put(dateBody);
            }
            if (!remarkText.getText().toString().isEmpty()) {
                JSONObject remarkBody = new JSONObject();
                remarkBody.put("id", String.valueOf(remarkFieldId));
                remarkBody.put("value", String.valueOf(remarkText.getText().toString()));
                body.put(remarkBody);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * The first value is always true here, so the toast branch in openPicker is not taken with
     * these options. Range picking is allowed, but only the start is kept.
     */
    public Pair<Boolean, SublimeOptions> createPickerOptions() {

        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
        options.setCanPickDateRange(true);
        return new Pair<>(true, options);
    }

    /**
     * The document's own list is handed to the adapter, and the adapter is set again on every call
     * so that changes to that list are shown.
     */
    public final void updateAdapter() {
        List<DocumentAttachment> attachments = document.getDocumentAttachmentList();

        if (adapter == null) {
            adapter = new DocumentDisplayAdapter(attachments, true, vehicleId, document.getId());
        } else {
            adapter.setAttachments(attachments);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * The attachments field and the document's list are one object, and later additions go through
     * the document.
     */
    public final void createDocument() {
        document = new Document();
        attachments = new ArrayList<>();
        document.setDocumentAttachmentList(attachments);

    }

    /**
     * No break follows a match, so if several fields share a type, the last one's id is used. Each
     * uniqueId must parse as a long. The submit button label is set here whether or not a category
     * matched.
     */
    public void loadFieldIds() {
        for (DocumentCategory category : DocumentDataManager.getInstance().getDataList()) {
            long catId = Long.parseLong(category.getUniqueId());
            if (documentTypeId == catId) {
                for (DocumentCategoryFields field : category.getDocumentCategoryFieldsList()) {
                    if (field.getType().equals("date")) {
                        dateFieldId = field.getId();
                    } else if (field.getType().equals("string")) {
                        remarkFieldId = field.getId();
                    }
                }
            }
        }
        submitButton.setText(context.getString(R.string.add_caps));
    }


    /**
     * The check avoids a second registration, which EventBus rejects by throwing.
     */
    public void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * If a JSONException occurs, the body built so far is still sent. finish_activity is posted
     * right after the create call, without waiting for its reply.
     */
    public final void submit() {

        if (hasInput()) {
            // The body has the form {"document_field_values": [...], "document_type": id}. The
            // parts travel beside it in the same call.
            JSONObject body = new JSONObject();
            try {
                JSONArray values = buildFieldValues();
                body.put("document_field_values", values);
                body.put("document_type", documentTypeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            presenter.createDocument(vehicleId, body, parts);
            EventBus.getDefault().post(new DocumentException("finish_activity"));
        } else {
            Toast.makeText(context, context.getString(R.string.add_one_field), Toast.LENGTH_SHORT).show();

        }
    }

    public final void initData() {
        createDocument();
        updateAdapter();
        loadFieldIds();
    }

    /**
     * The dialog gets a fixed tag in the given fragment manager.
     */
    public final void openPicker() {
        Pair<Boolean, SublimeOptions> result = createPickerOptions();
        if (!result.first) {
            Toast.makeText(context, "No pickers activated",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        SublimePickerDialogFragment pickerFrag = SublimePickerDialogFragment.newInstance(result.second);
        pickerFrag.show(fragmentManager, "SUBLIME_PICKER");
    }

    /**
     * The check keeps this call harmless when the controller is not registered.
     */
    public void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onAttach() {

    }

    /**
     * imageFiles must not be null. Each file goes in just before the last list entry, so that
     * entry stays last; on an empty list it goes first.
     */
    public final void addAttachments(ArrayList<File> imageFiles) {

        for (File file : imageFiles) {
            DocumentAttachment attachment = new DocumentAttachment();
            attachment.setDocumentUrl(toDocumentUrl(file));
            // inserted before the last entry of the list
            int index = Math.max(0, document.getDocumentAttachmentList().size() - 1);
            document.getDocumentAttachmentList().add(index, attachment);

        }
        // The grid is redrawn once, after all the files have been added.
        updateAdapter();
    }

    /**
     * If the list is null or empty, or the device is below KitKat, no parts are added. In that
     * case, grid entries can exist that have no matching part.
     */
    public final void addUploadParts(ArrayList<File> imageFiles) {
        if (imageFiles != null && imageFiles.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                for (File file : imageFiles) {
                    MultipartBody.Part part =
                            loader.buildFilePart(DocumentRepository.attachmentsFieldName, file);
                    parts.add(part);
                }
            }
        }
    }



    /**
     * With a null file or a device below KitKat, no part is queued, although addAttachment has
     * already added a grid entry.
     */
    public final void addUploadPart(AttachmentFile imageFile) {
        if (imageFile.getFile() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MultipartBody.Part part = loader.buildFilePart(DocumentRepository.attachmentsFieldName,
                        imageFile.getFile());
                parts.add(part);
            }
        }
    }



    /**
     * The same rule as addAttachments applies: before the last entry, or first in an empty list.
     */
    public final void addAttachment(AttachmentFile imageFile) {
        DocumentAttachment attachment = new DocumentAttachment();
        attachment.setDocumentUrl(toDocumentUrl(imageFile.getFile()));
        // For example, an empty list gives max(0, -1) = 0, and size 2 gives 1.
        int index = Math.max(0, document.getDocumentAttachmentList().size() - 1);
        document.getDocumentAttachmentList().add(index, attachment);
        updateAdapter();
    }

    /**
     * All five sizes point at the same local absolute path, so the grid shows the file straight
     * from disk before any upload.
     */
    public final DocumentUrl toDocumentUrl(File file) {
        DocumentUrl url = new DocumentUrl();
        url.setLargeUrl(file.getAbsolutePath());
        url.setOriginalUrl(file.getAbsolutePath());
        url.setMediumUrl(file.getAbsolutePath());
        url.setSmallUrl(file.getAbsolutePath());
        url.setThumbUrl(file.getAbsolutePath());
        return url;
    }

}
