/*
 * Holds one truck's mileage row, which Gson reads from JSON and which moves across Android Parcels
 * inside TimeframeReport's data list. All four fields are nullable, so each one is written as a
 * flag byte followed, only when the field is non-null, by its value. The Parcel constructor reads
 * the same sequence back in the same order. Adding or reordering fields means changing
 * writeToParcel and the constructor together, or every later field would be read out of place.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlevio.user.data.model.UnitModel;

public class TruckMileageSummary implements Parcelable {

    public static final Creator<TruckMileageSummary> CREATOR = new Creator<TruckMileageSummary>() {
        @Override
        public TruckMileageSummary createFromParcel(Parcel in) {
            return new TruckMileageSummary(in);
        }

        @Override
        public TruckMileageSummary[] newArray(int size) {
            return new TruckMileageSummary[size];
        }
    };

    @Expose
    @SerializedName("truck_id")

    public Long truckId;

    @Expose
    @SerializedName("mileage_with_unit")

    public UnitModel mileageWithUnit;

    @Expose
    @SerializedName("idling")

    public Double idling;

    @Expose
    @SerializedName("average")

    public Double average;

    /**
     * Only truckId and mileageWithUnit have getters; idling and average are read through their
     * public fields.
     */
    public UnitModel getMileageWithUnit() {
        return mileageWithUnit;
    }

    public Long getTruckId() {
        return truckId;
    }

    /**
     * Reads four flag and value pairs in writeToParcel's order: truckId, mileageWithUnit, idling,
     * average. A 0 flag leaves the field null and consumes nothing more.
     */
    public TruckMileageSummary(Parcel in) {
        if (in.readByte() == 0) {
            truckId = null;
        } else {
            truckId = in.readLong();
        }

        if (in.readByte() == 0) {
            mileageWithUnit = null;
        } else {
            // The UnitModel class loader is passed so the nested Parcelable can be found and
            // rebuilt.
            mileageWithUnit = in.readParcelable(UnitModel.class.getClassLoader());
        }

        if (in.readByte() == 0) {
            idling = null;
        } else {
            idling = in.readDouble();
        }

        if (in.readByte() == 0) {
            average = null;
        } else {
            average = in.readDouble();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag lets a null Long pass through writeLong, which only takes a primitive.
        if (truckId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(truckId);
        }

        // Presence byte, matching what the Parcel constructor reads
        if (mileageWithUnit == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            // Forwards the caller's flags so that UnitModel is written under the same parcel
            // flags.
            parcel.writeParcelable(mileageWithUnit, i);
        }

        // idling and average use the same scheme, written as doubles.
        if (idling == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(idling);
        }

        if (average == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(average);
        }
    }
}
