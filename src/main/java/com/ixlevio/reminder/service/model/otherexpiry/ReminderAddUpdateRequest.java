/*
 * Request body for adding or updating a reminder, which Gson writes under the keys type, title,
 * note and expiry_date. The constructor divides the expiry it is given by 1000, while
 * setExpiryDate stores its argument unchanged, so callers must pick the scale that matches the
 * path they use.
 */
package com.ixlevio.reminder.service.model.otherexpiry;

import com.google.gson.annotations.SerializedName;

public class ReminderAddUpdateRequest {

    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("note")
    public String note;
    @SerializedName("expiry_date")
    public Long expiryDate;


    public Long getExpiryDate() {
        return expiryDate;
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

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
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

    public ReminderAddUpdateRequest(int type, String title, String note, Long expiryDate) {
        this.type = type;
        this.title = title;
        this.note = note;
        // Integer division truncates, so 1999 becomes 1; a null expiryDate throws here because
        // dividing unboxes it.
        this.expiryDate = expiryDate / 1000;
    }

}
