package com.ixlevio.vehicle1.sharelocation.model;

import com.google.gson.annotations.SerializedName;

/**
 * The public link that shows a vehicle's live location until it expires.
 */
public class ShareLocationResponse {
    @SerializedName("url")
    private String url;
    @SerializedName("expires_at")
    private Long expiresAt;

    public String getUrl() {
        return url;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }
}
