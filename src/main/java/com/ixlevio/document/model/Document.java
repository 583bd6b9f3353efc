/*
 * Models a document that Gson decodes from the JSON keys id, document_type, document_field_values
 * and document_attachments, and lets it pass through Android Parcels and be filtered by a search
 * query. writeToParcel and the Parcel constructor must handle the fields in the same order: id, a
 * presence byte with the type, then the field-value list and the attachment list, each through its
 * element class's CREATOR. Search needs DocumentDataManager to already hold the category list.
 * Each field value is matched by id to a field of the category whose unique id is the document
 * type, and that field's type decides how the value is compared.
 */
package com.ixlevio.document.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.base.Searchable;
import app.data.manager.DocumentDataManager;
import app.util.DateUtils;
import com.google.gson.annotations.SerializedName;
import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.document.model.category.DocumentCategoryFields;

import java.util.List;

public class Document implements Parcelable, Searchable {

    @SerializedName("id")
    public String id;

    /**
     * Also the key into the category list: doesSearchPresent compares its decimal text with each
     * category's unique id.
     */
    @SerializedName("document_type")
    public Long documentType;

    @SerializedName("document_field_values")
    public List<DocumentFieldValue> documentFieldValue;

    @SerializedName("document_attachments")
    public List<DocumentAttachment> documentAttachmentList;

    public List<DocumentAttachment> getDocumentAttachmentList() {
        return documentAttachmentList;
    }

    public List<DocumentFieldValue> getDocumentFieldValue() {
        return documentFieldValue;
    }

    public Long getDocumentType() {
        return documentType;
    }

    public String getId() {
        return id;
    }

    public void setDocumentAttachmentList(List<DocumentAttachment> documentAttachmentList) {
        this.documentAttachmentList = documentAttachmentList;
    }

    public void setDocumentFieldValue(List<DocumentFieldValue> documentFieldValue) {
        this.documentFieldValue = documentFieldValue;
    }

    public void setDocumentType(Long documentType) {
        this.documentType = documentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Document() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a change on one side needs the same
     * change on the other, or later fields read the wrong bytes.
     */
    public Document(Parcel in) {
        id = in.readString();
        // A 0 byte marks a null type, since a Parcel has no null long; a 1 means a long follows.
        if (in.readByte() == 0) {
            documentType = null;
        } else {
            documentType = in.readLong();
        }
        // Each list is rebuilt with its element CREATOR, and a list written as null comes back
        // null rather than empty.
        documentFieldValue = in.createTypedArrayList(DocumentFieldValue.CREATOR);
        documentAttachmentList = in.createTypedArrayList(DocumentAttachment.CREATOR);
    }

    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        if (documentType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(documentType);
        }
        dest.writeTypedList(documentFieldValue);
        dest.writeTypedList(documentAttachmentList);
    }

    @Override
    public boolean doesSearchPresent(String searchQuery) {

        // The query is lower-cased once here and each value is lower-cased too, so matching
        // ignores case: the query "Mar" matches the string value "march rent".
        String lowerCaseQuery = searchQuery.toLowerCase();
        boolean searchContainNumberOrDate = false;
        boolean searchContainString = false;


        if (getDocumentFieldValue() != null && getDocumentFieldValue().size() > 0) {
            for (DocumentFieldValue documentFieldValue : getDocumentFieldValue()) {

                long currentId = documentFieldValue.getId();
                long documentType = getDocumentType();

                // Scans the categories held by the shared DocumentDataManager singleton. The break
                // below stops at the first category whose unique id equals the type, so type 7
                // matches unique id "7".
                for (DocumentCategory documentCategory : DocumentDataManager.getInstance().getDataList()) {

                    if (documentCategory.getUniqueId().equals(String.valueOf(documentType))) {

                        // Each field of that category with the current value's id is checked, and
                        // fields whose type is neither "date" nor "string" never match.
                        for (DocumentCategoryFields documentCategoryFields : documentCategory.getDocumentCategoryFieldsList()) {
                            if (documentCategoryFields.getId() == currentId) {

                                if (documentCategoryFields.getType().equals("date")) {

                                    // Date values are held as the text of a long, which is parsed
                                    // and formatted first, so the query is matched against the
                                    // formatted date and not the stored number.
                                    String date = DateUtils.formatDayOrdinalMonthYear(Long.parseLong(documentFieldValue.getValue()));
                                    if (String.format("%s", date).toLowerCase().contains(lowerCaseQuery)) {
                                        searchContainNumberOrDate = true;
                                    }
                                } else if (documentCategoryFields.getType().equals("string")) {
                                    if (documentFieldValue.getValue().toLowerCase().contains(lowerCaseQuery)) {
                                        searchContainString = true;
                                    }
                                }
                            }

                        }
                        break;
                    }
                }
            }
        }
        // True when a date field or a string field matched. A document with no field values, or
        // none whose category is found, gives false.
        return !(!searchContainNumberOrDate && !searchContainString);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
