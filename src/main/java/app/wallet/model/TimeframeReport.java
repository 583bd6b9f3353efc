/*
 * Holds one report as Gson reads it from JSON: the type, title, unit, expand flag, selected
 * timeframe, latest end time, selectable timeframes and per-truck mileage rows. It can be passed
 * across Android Parcels. writeToParcel and the Parcel constructor walk the fields in the same
 * fixed order, with extra bytes that keep nullable boxed values apart from real values. The nested
 * lists are rebuilt through the CREATOR of IdValueItem and of TruckMileageSummary, so those
 * classes must stay Parcelable. Any field added here has to go into both methods at the same
 * position.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeframeReport implements Parcelable {

    public static final Creator<TimeframeReport> CREATOR = new Creator<TimeframeReport>() {
        @Override
        public TimeframeReport createFromParcel(Parcel in) {
            return new TimeframeReport(in);
        }

        @Override
        public TimeframeReport[] newArray(int size) {
            return new TimeframeReport[size];
        }
    };

    @SerializedName("type")

    public Integer type;

    @SerializedName("title")

    public String title;

    @SerializedName("unit")

    public String unit;

    @SerializedName("expand")

    public Boolean expand;

    @SerializedName("timeframe")

    public String timeframe;

    @SerializedName("max_end_time")

    public Long maxEndTime;

    /**
     * Filled from the JSON key "all_timeframes"; until then it is null.
     */
    @SerializedName("all_timeframes")

    public List<IdValueItem> timeframes = null;

    @SerializedName("data")

    public List<TruckMileageSummary> data;

    /**
     * Mirrors writeToParcel step by step. Each nullable number is preceded by a flag byte, where 0
     * means null and anything else means a value follows.
     */
    public TimeframeReport(Parcel in) {
        if (in.readByte() == 0) {
            type = null;
        } else {
            // Reads the int only after a nonzero flag, because writeToParcel writes no int when
            // type is null.
            type = in.readInt();
        }

        title = in.readString();
        unit = in.readString();

        byte tmpExpand = in.readByte();
        // Decodes the tri-state flag: 0 gives null, 1 gives true, and any other byte, which is 2
        // as written, gives false.
        expand = tmpExpand == 0 ? null : tmpExpand == 1;

        timeframe = in.readString();

        // Uses the same flag-then-value scheme as type, here for a long.
        if (in.readByte() == 0) {
            maxEndTime = null;
        } else {
            maxEndTime = in.readLong();
        }

        // Each list must be read with the CREATOR of its own element type, in write order:
        // timeframes first, then data.
        timeframes = in.createTypedArrayList(IdValueItem.CREATOR);
        data = in.createTypedArrayList(TruckMileageSummary.CREATOR);
    }

    public List<IdValueItem> getTimeframes() {
        return timeframes;
    }

    public List<TruckMileageSummary> getData() {
        return data;
    }

    public Boolean getExpand() {
        return expand;
    }

    public String getTimeframe() {
        return timeframe;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A flag byte of 0 stands in for null, because writeInt cannot carry a null Integer.
        if (type == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(type);
        }
        parcel.writeString(title);
        parcel.writeString(unit);
        // 0: null, 1: true, 2: false
        parcel.writeByte((byte) (expand == null ? 0 : expand ? 1 : 2));
        parcel.writeString(timeframe);

        // maxEndTime has no getter, but it still travels through the parcel, using the same flag
        // scheme.
        if (maxEndTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(maxEndTime);
        }

        // The lists are written last, in the order the constructor reads them back.
        parcel.writeTypedList(timeframes);
        parcel.writeTypedList(data);
    }
}
