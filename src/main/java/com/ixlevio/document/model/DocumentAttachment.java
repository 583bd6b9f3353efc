/*
 * Describes one attachment of a document, as Gson maps it from JSON: its id, a nested set of URLs,
 * an update value, the content type, the file name and the file size. It is parcelled field by
 * field. DocumentUrl is nested as a Parcelable, and the two boxed numbers, which may be null, are
 * each framed with a presence byte.
 */
package com.ixlevio.document.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DocumentAttachment implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("urls")
    public DocumentUrl documentUrl;

    /**
     * Boxed so that a missing updated_at stays null; the parcel code keeps that null through a
     * flag byte.
     */
    @SerializedName("updated_at")
    public Long updatedTs;

    @SerializedName("attachment_content_type")
    public String attachmentContentType;

    @SerializedName("attachment_file_name")
    public String attachmentFileName;

    @SerializedName("attachment_file_size")
    public Double attachmentFileSize;

    public String getAttachmentContentType() {
        return attachmentContentType;
    }

    public String getAttachmentFileName() {
        return attachmentFileName;
    }

    public Double getAttachmentFileSize() {
        return attachmentFileSize;
    }

    public DocumentUrl getDocumentUrl() {
        return documentUrl;
    }

    public String getId() {
        return id;
    }

    public Long getUpdatedTs() {
        return updatedTs;
    }

    public void setAttachmentContentType(String attachmentContentType) {
        this.attachmentContentType = attachmentContentType;
    }

    public void setAttachmentFileName(String attachmentFileName) {
        this.attachmentFileName = attachmentFileName;
    }

    public void setAttachmentFileSize(Double attachmentFileSize) {
        this.attachmentFileSize = attachmentFileSize;
    }

    public void setDocumentUrl(DocumentUrl documentUrl) {
        this.documentUrl = documentUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdatedTs(Long updatedTs) {
        this.updatedTs = updatedTs;
    }

    public DocumentAttachment(){

    }

    /**
     * The order must mirror writeToParcel: id, urls, flag and timestamp, content type, file name,
     * flag and size.
     */
    public DocumentAttachment(Parcel in) {
        id = in.readString();
        // The DocumentUrl class loader lets the Parcel find the CREATOR for the class name that
        // writeParcelable stored, and a null urls object comes back as null.
        documentUrl = in.readParcelable(DocumentUrl.class.getClassLoader());
        if (in.readByte() == 0) {
            updatedTs = null;
        } else {
            updatedTs = in.readLong();
        }
        attachmentContentType = in.readString();
        attachmentFileName = in.readString();
        // Same presence-byte scheme as the timestamp: 0 reads back as null, otherwise a double
        // follows.
        if (in.readByte() == 0) {
            attachmentFileSize = null;
        } else {
            attachmentFileSize = in.readDouble();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(documentUrl, flags);
        if (updatedTs == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(updatedTs);
        }
        dest.writeString(attachmentContentType);
        dest.writeString(attachmentFileName);
        if (attachmentFileSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(attachmentFileSize);
        }
    }

    public static final Creator<DocumentAttachment> CREATOR = new Creator<DocumentAttachment>() {
        @Override
        public DocumentAttachment createFromParcel(Parcel in) {
            return new DocumentAttachment(in);
        }

        @Override
        public DocumentAttachment[] newArray(int size) {
            return new DocumentAttachment[size];
        }
    };
}
