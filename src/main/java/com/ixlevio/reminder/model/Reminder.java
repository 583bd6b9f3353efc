/*
 * Gson fills Reminder, its ReminderMeta and the nested Distance from the JSON keys in the
 * SerializedName annotations, and the class is Parcelable so a reminder can be passed between
 * Android components. The Parcel constructor reads exactly the sequence writeToParcel writes: id,
 * title, note and type, then a 0/1 flag for the meta. When the meta is present, its expiry date,
 * service date and engine hours follow, then a second flag for the distance value and unit.
 */
package com.ixlevio.reminder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A vehicle reminder: type 0 an expiry (insurance, permit, ...), 1 a service, 2 anything else.
 * The meta holds the dates and, for a service, the distance and engine hours it falls due at.
 */
public class Reminder implements Parcelable {

  @SerializedName("id")
  public Long id;
  @SerializedName("title")
  public String title;
  @SerializedName("note")
  public String note;
  @SerializedName("reminder_type")
  public int type;
  @SerializedName("meta")
  public ReminderMeta reminderMeta;

  public Reminder() {
  }

  public Long getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getNote() {
    return note;
  }

  public int getType() {
    return type;
  }

  public ReminderMeta getReminderMeta() {
    return reminderMeta;
  }

  /**
   * Every value is boxed, so any key missing from the JSON stays null.
   */
  public static class ReminderMeta {
    @SerializedName("expiry_date")
    public Long expiryDate;
    @SerializedName("service_date")
    public Long serviceDate;
    @SerializedName("kilometers_driven")
    public Distance kilometersDriven;
    @SerializedName("ignition_hour")
    public Double ignitionHour;

    public Long getExpiryDate() {
      return expiryDate;
    }

    public Long getServiceDate() {
      return serviceDate;
    }

    public Distance getKilometersDriven() {
      return kilometersDriven;
    }

    public Double getIgnitionHour() {
      return ignitionHour;
    }
  }

  public static class Distance {
    @SerializedName("value")
    public Double value;
    @SerializedName("unit")
    public String unit;

    /**
     * With value 1200.0 and unit km this gives "1200.0 km"; with a null unit it gives just
     * "1200.0"; with a null value it gives null, whatever the unit.
     */
    public String getValueWithUnit() {
      return value == null ? null : value + (unit == null ? "" : " " + unit);
    }
  }

  protected Reminder(Parcel in) {
    // readValue with a boxed Long keeps a null id as null, matching writeValue.
    id = (Long) in.readValue(Long.class.getClassLoader());
    title = in.readString();
    note = in.readString();
    type = in.readInt();
    // A 1 flag means writeToParcel had a meta to write; on 0, reminderMeta stays null.
    if (in.readInt() == 1) {
      reminderMeta = new ReminderMeta();
      reminderMeta.expiryDate = (Long) in.readValue(Long.class.getClassLoader());
      reminderMeta.serviceDate = (Long) in.readValue(Long.class.getClassLoader());
      reminderMeta.ignitionHour = (Double) in.readValue(Double.class.getClassLoader());
      // The distance has its own flag, so a meta without kilometersDriven round-trips with that
      // field null.
      if (in.readInt() == 1) {
        reminderMeta.kilometersDriven = new Distance();
        reminderMeta.kilometersDriven.value = (Double) in.readValue(Double.class.getClassLoader());
        reminderMeta.kilometersDriven.unit = in.readString();
      }
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeString(title);
    dest.writeString(note);
    dest.writeInt(type);
    // The flag lets the reader tell an absent meta from an empty one; reordering any write here
    // needs the same change in the constructor.
    dest.writeInt(reminderMeta == null ? 0 : 1);
    if (reminderMeta != null) {
      dest.writeValue(reminderMeta.expiryDate);
      dest.writeValue(reminderMeta.serviceDate);
      dest.writeValue(reminderMeta.ignitionHour);
      dest.writeInt(reminderMeta.kilometersDriven == null ? 0 : 1);
      if (reminderMeta.kilometersDriven != null) {
        dest.writeValue(reminderMeta.kilometersDriven.value);
        dest.writeString(reminderMeta.kilometersDriven.unit);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
    @Override
    public Reminder createFromParcel(Parcel in) {
      return new Reminder(in);
    }

    @Override
    public Reminder[] newArray(int size) {
      return new Reminder[size];
    }
  };
}
