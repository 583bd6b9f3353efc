/*
 * Gson writes the three fields under the keys title, note and id;
 * ReminderHttpService.editServiceReminder also reads id to address the reminder.
 */
package com.ixlevio.reminder.service.model.service;

import com.google.gson.annotations.SerializedName;

/** An edited service reminder: its title and note. */
public class ServiceReminderUpdateRequest {

  @SerializedName("title")
  public String title;
  @SerializedName("note")
  public String note;
  @SerializedName("id")
  public Long id;

  public ServiceReminderUpdateRequest(String title, String note, Long id) {
    this.title = title;
    this.note = note;
    this.id = id;
  }
}
