package app.document.group;

import com.ixlevio.document.model.Document;
import com.ixlevio.document.model.category.DocumentCategory;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.Searchable;
import app.data.manager.DocumentDataManager;

/**
 * Groups documents under one key. DocumentGrouper fills vehicleId with the document-type key, and
 * doesSearchPresent looks it up as a category id.
 */
public class DocumentGroup implements Searchable {

    public Long vehicleId;
    public List<Document> documents;

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    /** The document-type key the group was made for (DocumentGrouper keeps it in vehicleId). */
    public Long getCategoryId() {
        return vehicleId;
    }


    /**
     * Matching also narrows this group's list: it becomes the matches plus one empty Document, or
     * stays whole when only the category name matches. With no match the list is left unchanged. A
     * second call filters the already narrowed list.
     */
    @Override
    public boolean doesSearchPresent(String text) {
        List<Document> newDocuments = new ArrayList<>();
        for (Document document : getDocuments()) {
            if (document.doesSearchPresent(text)) {
                newDocuments.add(document);
            }
        }
        boolean presentOfResultViaDocument = newDocuments.size() > 0 ? true : false;
        boolean presentOfResultViaVehicle = false;
        // Requires a non-null text.
        if (!presentOfResultViaDocument) {
            // no document matched: fall back to the category name, if the type has a category, and
            // keep every document
            DocumentCategory category = DocumentDataManager.getInstance().getCategoryById(getVehicleId());
            presentOfResultViaVehicle = category != null && category
                    .getName()
                    .toLowerCase()
                    .contains(text.toLowerCase());
            if (presentOfResultViaVehicle) {
                newDocuments.addAll(getDocuments());
                setDocuments(newDocuments);
            }
        } else {
            // matches are followed by an empty document
            newDocuments.add(new Document());
            setDocuments(newDocuments);
        }
        return (presentOfResultViaDocument) || (presentOfResultViaVehicle);
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }
}
