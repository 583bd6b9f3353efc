/*
 * Holds one value of a document field: the id of the category field it belongs to, and its text.
 * Document.doesSearchPresent parses that text as a date or compares it as a string, depending on
 * the field's type.
 */
package com.ixlevio.document.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DocumentFieldValue implements Parcelable {
    /**
     * Primitive, so a JSON record with no id leaves it at 0, and it is parcelled as a plain long
     * with no null flag.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("value")
    public String value;

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public DocumentFieldValue(Parcel in) {
        id = in.readLong();
        value = in.readString();
    }

    public DocumentFieldValue() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(value);
    }

    public static final Creator<DocumentFieldValue> CREATOR = new Creator<DocumentFieldValue>() {
        @Override
        public DocumentFieldValue createFromParcel(Parcel in) {
            return new DocumentFieldValue(in);
        }

        @Override
        public DocumentFieldValue[] newArray(int size) {
            return new DocumentFieldValue[size];
        }
    };
}
