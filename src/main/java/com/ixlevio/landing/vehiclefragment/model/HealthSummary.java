package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;

/**
 * Device health of a vehicle as the server reports it.
 */
public class HealthSummary {
    @SerializedName("status")
    public Integer status;
    @SerializedName("message")
    public String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
