/*
 * Request body for adding a service reminder, serialized by Gson with snake_case keys. It carries
 * distance and ignition-hour readings on top of the type, title, note and expiry fields.
 */
package com.ixlevio.reminder.service.model.service;

import com.google.gson.annotations.SerializedName;

public class ServiceReminderAddRequest {

    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("note")
    public String note;
    @SerializedName("expiry_date")
    public Long expiryDate;
    @SerializedName("kms_driven")
    public Integer kmsDriven;
    /**
     * Boxed so an unset reading stays null, and Gson leaves null fields out of its output by
     * default.
     */
    @SerializedName("ignition_hours")
    public Integer ignitionsHours;



    public Long getExpiryDate() {
        return expiryDate;
    }

    /**
     * Unboxes the Integer, so calling this while ignitionsHours is null throws
     * NullPointerException; getKmsDriven has the same rule.
     */
    public int getIgnitionsHours() {
        return ignitionsHours;
    }

    public int getKmsDriven() {
        return kmsDriven;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * A null argument leaves the current value as it is rather than clearing it. Otherwise the
     * value is divided by 1000 with truncation, so 2500 is stored as 2.
     */
    public void setExpiryDate(Long expiryDate) {
        if (expiryDate != null) {
            this.expiryDate = expiryDate / 1000;
        }
    }

    public void setIgnitionsHours(Integer ignitionsHours) {
        this.ignitionsHours = ignitionsHours;
    }

    public void setKmsDriven(Integer kmsDriven) {
        this.kmsDriven = kmsDriven;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
