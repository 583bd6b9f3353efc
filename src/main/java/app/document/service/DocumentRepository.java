/*
 * Wraps the HTTP API service's document calls: each method enqueues an asynchronous Retrofit
 * request and reports the result later. The category list comes back through a LiveData; every
 * other result goes out as an EventBus event. Four public flags record which mutating request is
 * in flight, and isBusy and getProgressMessage read them so a caller can show progress text.
 * apiService and context must be set before use, which DocumentRepositoryFactory does through
 * DocumentRepositoryMembersInjector. Several callbacks also show a Toast, and document creation is
 * timed with a Firebase Performance trace.
 */
package app.document.service;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.perf.metrics.Trace;
import com.ixlevio.R;
import com.ixlevio.document.model.Document;
import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.document.service.model.DocumentCategoryRequest;
import com.ixlevio.document.service.model.DocumentCategoryResponse;
import com.ixlevio.network.http.service.HttpApiService;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import app.core.Outcome;
import app.core.manager.RatingManager;
import m.app.core.util.ActionRunner;
import app.document.exception.DocumentException;
import app.history.error.PassbookEvent;
import app.network.callback.ApiCallback;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Results are passed to EventBus.getDefault().post as DocumentException or PassbookEvent values, not returned to the
 * caller. Each mutating call sets its flag before the request and clears it in both callbacks.
 */
public class DocumentRepository {

    public static String attachmentsFieldName = "attachments[]";
    public boolean removingAttachment = false;
    public boolean creatingDocument = false;
    public boolean uploadingFiles = false;
    public boolean updatingDocument = false;

    /**
     * True from the moment a mutating method sets its flag until one of that request's callbacks
     * clears it.
     */
    public boolean isBusy() {
        return removingAttachment || creatingDocument || uploadingFiles || updatingDocument;
    }


    /**
     * These four getters read string resources through context, so they fail if context was never
     * injected.
     */
    public final String getRemoveAttachmentProgress() {
        return context.getString(R.string.remove_attachment_progress);
    }

    public final String getCreateDocProgress() {
        return context.getString(R.string.create_doc_progress);
    }

    public final String getAddImageProgress() {
        return context.getString(R.string.add_image_progress);
    }

    public final String getUpdateDocProgress() {
        return context.getString(R.string.update_doc_progress);
    }

    public HttpApiService apiService;
    public Context context;

    /**
     * The LiveData is returned at once with no value; observers get the Outcome only when the
     * request finishes.
     */
    public MutableLiveData<Outcome<List<DocumentCategory>>> fetchDocumentCategories() {
        MutableLiveData<Outcome<List<DocumentCategory>>>
                documentCategoryListLiveData = new MutableLiveData<>();

        apiService.getDocumentCategories().enqueue(new ApiCallback<List<DocumentCategory>>() {
            @Override
            public void handleSuccess(Call<List<DocumentCategory>> call, Response<List<DocumentCategory>> response) {
                Outcome<List<DocumentCategory>> outcome = new Outcome<List<DocumentCategory>>();
                // A response without a body becomes an error with the generic something_went_wrong
                // text, so observers only check the Outcome for a value or an error.
                if (response.body() != null)
                    outcome.setValue(response.body());
                else
                    outcome.setError(new Throwable(context.getString(R.string.something_went_wrong)));

                // postValue may be called from any thread, unlike setValue, which must run on the
                // main thread.
                documentCategoryListLiveData.postValue(outcome);
            }

            @Override
            public void handleFailure(Call<List<DocumentCategory>> call, Throwable t) {
                Outcome<List<DocumentCategory>> outcome = new Outcome<List<DocumentCategory>>();
                outcome.setError(t);

                documentCategoryListLiveData.postValue(outcome);
            }
        });
        return documentCategoryListLiveData;
    }

    /**
     * Flags are checked in a fixed order, so when several are set the first wins. For example,
     * with uploadingFiles and updatingDocument both true it returns the add-image text. With no
     * flag set it returns an empty string.
     */
    public String getProgressMessage() {
        if (removingAttachment) {
            return getRemoveAttachmentProgress();
        }
        if (creatingDocument) {
            return getCreateDocProgress();
        }
        if (uploadingFiles) {
            return getAddImageProgress();
        }
        if (updatingDocument) {
            return getUpdateDocProgress();
        }
        return "";
    }

    /**
     * Sets no busy flag. The success event carries response.body(), which is null when the
     * response has no body. The failure event carries no payload.
     */
    public void fetchVehicleDocuments(Long vehicleId) {
        apiService.getVehicleDocumentInit(vehicleId).enqueue(new ApiCallback<List<Document>>() {
            @Override
            public void handleFailure(Call<List<Document>> call, Throwable t) {
                EventBus.getDefault().post(new PassbookEvent("vehicle_document_init_not_received"));
            }

            @Override
            public void handleSuccess(
                    Call<List<Document>> call, Response<List<Document>> response) {
                EventBus.getDefault().post(
                        new PassbookEvent("vehicle_document_init_received", response.body()));
            }
        });
    }

    /**
     * Listeners tell success from failure only by the event string, and the received document may
     * be null.
     */
    public void fetchSingleDocument(Long vehicleId, String documentId) {
        apiService.getVehicleSingleDocument(vehicleId, documentId).enqueue(new ApiCallback<Document>() {
            @Override
            public void handleSuccess(Call<Document> call, Response<Document> response) {
                EventBus.getDefault().post(
                        new DocumentException("single_document_received", response.body()));
            }

            @Override
            public void handleFailure(Call<Document> call, Throwable t) {
                EventBus.getDefault().post(new DocumentException("single_document_rnot_eceived"));
            }
        });
    }

    public void createDocumentCategory(DocumentCategoryRequest documentCategoryRequest) {
        apiService.createDocumentCategory(documentCategoryRequest).enqueue(new ApiCallback<DocumentCategoryResponse>() {
            @Override
            public void handleSuccess(Call<DocumentCategoryResponse> call, Response<DocumentCategoryResponse> response) {
                // A null message in the body marks success, and the whole body is posted. A
                // non-null message is posted as the reason the category was not created.
                if (response.body().getMessage() == null)
                    EventBus.getDefault().post(new DocumentException("document_category_created", response.body()));
                else
                    EventBus.getDefault().post(new DocumentException("document_category_not_created", response.body().getMessage()));
            }

            @Override
            public void handleFailure(Call<DocumentCategoryResponse> call, Throwable t) {
                // A transport failure posts the same not-created name but with no message, so
                // listeners must allow a missing reason.
                EventBus.getDefault().post(new DocumentException("document_category_not_created"));
            }
        });
    }

    public void removeAttachment(Long vehicleId, String documentId, String attachmentFileName) {
        // Set before enqueue, so isBusy is already true while the request is pending.
        removingAttachment = true;
        apiService.removeAttachment(vehicleId, documentId, attachmentFileName)
                .enqueue(new ApiCallback<Void>() {
                    @Override
                    public void handleSuccess(Call<Void> call, Response<Void> response) {
                        EventBus
                                .getDefault()
                                .post(new DocumentException("remove_attachment_approve"));
                        // Cleared only after posting, so a subscriber that runs inside post still
                        // sees the flag set.
                        removingAttachment = false;
                    }

                    @Override
                    public void handleFailure(Call<Void> call, Throwable t) {
                        EventBus
                                .getDefault()
                                .post(new DocumentException(
                                        "remove_attachment_declined",
                                        t.getMessage()
                                ));
                        removingAttachment = false;
                    }
                });
    }

    /**
     * Success posts the same update_document_approved event as createDocument and updateDocument,
     * so listeners cannot tell from the event which request finished.
     */
    public void uploadFiles(Long vehicleId, String documentId, List<okhttp3.MultipartBody.Part> fileParts) {
        uploadingFiles = true;

        apiService.uploadMultipleFilesDynamic(vehicleId, documentId, fileParts)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void handleSuccess(Call<Object> call, Response<Object> response) {
                        EventBus
                                .getDefault()
                                .post(new DocumentException("update_document_approved"));
                        uploadingFiles = false;
                    }

                    @Override
                    public void handleFailure(Call<Object> call, Throwable t) {
                        // The failure Toast is wrapped in an ActionRunner before the decline event
                        // is posted.
                        new ActionRunner(
                                () -> Toast
                                        .makeText(context,
                                                context.getString(R.string.add_img_req_declined),
                                                Toast.LENGTH_SHORT
                                        )
                                        .show(), true);
                        EventBus
                                .getDefault()
                                .post(new DocumentException("update_document_declined"));
                        uploadingFiles = false;
                    }
                });
    }

    public void createDocument(
            Long vehicleID, JSONObject documentDataObj, List<okhttp3.MultipartBody.Part> fileParts) {
        // The trace is started before enqueue and stopped in both callbacks, so it spans the
        // request from start to callback.
        Trace documentCreateTrace = com.google.firebase.perf.FirebasePerformance.getInstance().newTrace("document_create_api");
        creatingDocument = true;
        documentCreateTrace.start();
        apiService.createDocument(vehicleID, documentDataObj.toString(), fileParts)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void handleSuccess(Call<Object> call, Response<Object> response) {
                        documentCreateTrace.stop();
                        // On success the rating screen is set to VEHICLE_DETAIL before the
                        // approval event goes out.
                        RatingManager.RatingHelper.setScreen("VEHICLE_DETAIL");
                        EventBus
                                .getDefault()
                                .post(new DocumentException("update_document_approved"));
                        new ActionRunner(
                                () -> Toast
                                        .makeText(context,
                                                context.getString(R.string.document_create_success
                                                ),
                                                Toast.LENGTH_SHORT
                                        )
                                        .show(), true);
                        creatingDocument = false;
                    }

                    @Override
                    public void handleFailure(Call<Object> call, Throwable t) {
                        documentCreateTrace.stop();
                        // On failure the flag is cleared before the Toast and the event. On
                        // success it is cleared last.
                        creatingDocument = false;
                        new ActionRunner(
                                () -> Toast
                                        .makeText(context,
                                                context.getString(R.string.create_doc_declined),
                                                Toast.LENGTH_SHORT
                                        )
                                        .show(), true);
                        // The decline event carries t.getMessage(), which can be null.
                        EventBus
                                .getDefault()
                                .post(new DocumentException("update_document_declined",
                                        t.getMessage()
                                ));
                    }
                });
    }

    public void updateDocument(
            Long vehicleID,
            String documentID,
            JSONObject documentDataObj,
            List<okhttp3.MultipartBody.Part> fileParts) {
        updatingDocument = true;
        // The document data travels as its JSON text next to the file parts.
        apiService.updateDocument(vehicleID, documentID, documentDataObj.toString(), fileParts)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void handleSuccess(Call<Object> call, Response<Object> response) {
                        EventBus
                                .getDefault()
                                .post(new DocumentException("update_document_approved"));
                        // finish_activity follows the outcome event in both callbacks, so
                        // listeners get it whether the update succeeded or failed.
                        EventBus
                                .getDefault()
                                .post(new DocumentException("finish_activity"));
                        new ActionRunner(
                                () -> Toast
                                        .makeText(context,
                                                context.getString(R.string.document_update_success
                                                ),
                                                Toast.LENGTH_SHORT
                                        )
                                        .show(), true);
                        RatingManager.RatingHelper.setScreen("VEHICLE_DETAIL");
                        updatingDocument = false;
                    }

                    @Override
                    public void handleFailure(Call<Object> call, Throwable t) {
                        EventBus
                                .getDefault()
                                .post(new DocumentException("update_document_declined",
                                        t.getMessage()
                                ));
                        EventBus
                                .getDefault()
                                .post(new DocumentException("finish_activity"));
                        // Cleared after both events are posted, matching the success path.
                        updatingDocument = false;
                    }
                });
    }
}
