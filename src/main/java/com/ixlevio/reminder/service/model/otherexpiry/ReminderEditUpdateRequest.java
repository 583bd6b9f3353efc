package com.ixlevio.reminder.service.model.otherexpiry;

import com.google.gson.annotations.SerializedName;

/** An edited expiry or other reminder: its title, note and expiry date. */
public class ReminderEditUpdateRequest {

  @SerializedName("title")
  public String title;
  @SerializedName("note")
  public String note;
  @SerializedName("expiry_date")
  public Long expiry;
  @SerializedName("id")
  public Long id;

  public ReminderEditUpdateRequest(String title, String note, Long expiry, Long id) {
    this.title = title;
    this.note = note;
    this.expiry = expiry;
    this.id = id;
  }
}
