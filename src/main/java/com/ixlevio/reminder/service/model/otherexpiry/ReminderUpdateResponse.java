/*
 * Response body for a reminder add or update, filled by Gson from the success, message and
 * reminder keys. success stays a String, and the message key maps to a list of strings.
 */
package com.ixlevio.reminder.service.model.otherexpiry;

import com.ixlevio.reminder.model.Reminder;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReminderUpdateResponse {

    @SerializedName("success")
    public String success;
    /**
     * The JSON key is singular but holds an array, which is why this field is a List.
     */
    @SerializedName("message")
    public List<String> messageList;
    @SerializedName("reminder")
    public Reminder reminder;

    public List<String> getMessageList() {
        return messageList;
    }

    public Reminder getReminder() {
        return reminder;
    }

    public String getSuccess() {
        return success;
    }

    public void setMessageList(List<String> messageList) {
        this.messageList = messageList;
    }

    public void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
