/*
 * Holds two integer values that Gson fills from the JSON keys named in each @SerializedName, read
 * and written through plain getters and setters.
 */
package com.ixlevio.vehicle1.immoblise.model;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("mobilization_request_status")
    public Integer mobilizationRequestStatus;
    @SerializedName("mobilized")
    public Integer mobilized;

    public Integer getMobilizationRequestStatus() {
        return mobilizationRequestStatus;
    }

    public void setMobilizationRequestStatus(Integer mobilizationRequestStatus) {
        this.mobilizationRequestStatus = mobilizationRequestStatus;
    }

    public Integer getMobilized() {
        return mobilized;
    }

    public void setMobilized(Integer mobilized) {
        this.mobilized = mobilized;
    }
}
