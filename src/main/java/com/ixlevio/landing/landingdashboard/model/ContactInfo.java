package com.ixlevio.landing.landingdashboard.model;

import com.google.gson.annotations.SerializedName;

/**
 * The support contact the app shows: phone number and email id.
 */
public class ContactInfo {
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("email_id")
    private String emailId;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmailId() {
        return emailId;
    }
}
