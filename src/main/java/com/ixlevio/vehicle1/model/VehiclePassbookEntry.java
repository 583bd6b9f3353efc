/*
 * One passbook entry as Gson reads it from JSON. The int "type" field and the meta transaction
 * type are read against the constant codes declared here. Optional values use boxed fields, so a
 * missing key reads as null rather than as zero. The description is filled in by code after
 * parsing.
 */
package com.ixlevio.vehicle1.model;

import com.google.gson.annotations.SerializedName;

public class VehiclePassbookEntry {

    /**
     * Codes for VehiclePassbookMeta.transactionType, where an absent key reads as 0 and so matches
     * CREDIT.
     */
    public static final int CREDIT = 0;
    public static final int DEBIT = 1;
    /**
     * Codes for the "type" field. An entry whose JSON has no "type" key reads as 0, the same value
     * as TYPE_STOPPAGE_ALERT.
     */
    public static final int TYPE_STOPPAGE_ALERT = 0;
    public static final int TYPE_GEOFENCE_ALERT = 1;
    public static final int TYPE_OVERSPEED_ALERT = 2;
    public static final int TYPE_DEVICE_UNPLUGGED_ALERT = 3;
    public static final int TYPE_CARD_EXPENSE = 4;
    public static final int TYPE_DOOR = 5;

    @SerializedName("type")
    public int type;

    /**
     * A primitive field, so a missing "event_ts" reads as 0 and cannot be told apart from a real
     * zero timestamp.
     */
    @SerializedName("event_ts")
    public long eventTime;

    /**
     * Boxed, like the end time, so entries without a time span keep null here.
     */
    @SerializedName("event_start_time")
    public Long eventStartTs;

    @SerializedName("event_end_time")
    public Long eventEndTs;

    /**
     * Boxed Double, so an entry with no position keeps null here rather than 0.0, which is a valid
     * coordinate.
     */
    @SerializedName("lat")
    public Double latitude;

    @SerializedName("long")
    public Double longitude;

    @SerializedName("meta")
    public VehiclePassbookMeta vehiclePassbookMeta;

    /**
     * Marked transient, so Gson neither reads nor writes it; it only holds what code stores
     * through setDescription.
     */
    public transient String description;

    public VehiclePassbookEntry() {
    }

    public String getDescription() {
        return description;
    }

    public Long getEventEndTs() {
        return eventEndTs;
    }

    public Long getEventStartTs() {
        return eventStartTs;
    }

    public long getEventTime() {
        return eventTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public int getType() {
        return type;
    }

    public VehiclePassbookMeta getVehiclePassbookMeta() {
        return vehiclePassbookMeta;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventEndTs(Long eventEndTs) {
        this.eventEndTs = eventEndTs;
    }

    public void setEventStartTs(Long eventStartTs) {
        this.eventStartTs = eventStartTs;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVehiclePassbookMeta(VehiclePassbookMeta vehiclePassbookMeta) {
        this.vehiclePassbookMeta = vehiclePassbookMeta;
    }
}
