/*
 * Holds one attachment's URL strings in five variants, keyed by the JSON names original, thumb,
 * small, medium and large, and carries them across Parcels as five strings.
 */
package com.ixlevio.document.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DocumentUrl implements Parcelable {

    @SerializedName("original")
    public String originalUrl;

    @SerializedName("thumb")
    public String thumbUrl;

    @SerializedName("small")
    public String smallUrl;

    @SerializedName("medium")
    public String mediumUrl;

    @SerializedName("large")
    public String largeUrl;

    public String getLargeUrl() {
        return largeUrl;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public void setMediumUrl(String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public DocumentUrl(){

    }

    /**
     * All five fields are Strings read by position, so the order here must match writeToParcel
     * exactly; a swap would not fail but would quietly put, say, the thumb URL into originalUrl.
     */
    public DocumentUrl(Parcel in) {
        originalUrl = in.readString();
        thumbUrl = in.readString();
        smallUrl = in.readString();
        mediumUrl = in.readString();
        largeUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are allowed for every variant, since writeString and readString carry null
     * through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalUrl);
        dest.writeString(thumbUrl);
        dest.writeString(smallUrl);
        dest.writeString(mediumUrl);
        dest.writeString(largeUrl);
    }

    public static final Creator<DocumentUrl> CREATOR = new Creator<DocumentUrl>() {
        @Override
        public DocumentUrl createFromParcel(Parcel in) {
            return new DocumentUrl(in);
        }

        @Override
        public DocumentUrl[] newArray(int size) {
            return new DocumentUrl[size];
        }
    };
}
