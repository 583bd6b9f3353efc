/*
 * Holds an id and value string pair, filled by Gson from the "id" and "value" keys and copied
 * across Android Parcels. writeToParcel and the Parcel constructor use the same field order, so
 * the two must change together. TimeframeReport uses CREATOR to rebuild its list of these items.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdValueItem implements Parcelable {

    public static final Creator<IdValueItem> CREATOR = new Creator<IdValueItem>() {
        @Override
        public IdValueItem createFromParcel(Parcel in) {
            return new IdValueItem(in);
        }

        @Override
        public IdValueItem[] newArray(int size) {
            return new IdValueItem[size];
        }
    };

    @Expose
    @SerializedName("id")

    public String id;

    @Expose
    @SerializedName("value")

    public String value;

    /**
     * No-argument constructor for JSON deserialisation; it leaves both fields null.
     */
    public IdValueItem() {

    }

    /**
     * Reads the strings in the order writeToParcel wrote them, id then value; a different order
     * would swap the two.
     */
    public IdValueItem(Parcel in) {
        id = in.readString();
        value = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the read order the Parcel constructor depends on.
        parcel.writeString(id);
        parcel.writeString(value);
    }
}
