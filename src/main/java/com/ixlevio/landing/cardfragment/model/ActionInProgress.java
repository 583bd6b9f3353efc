/*
 * Gson model of an action running on a card: the action name, which the four constants list, and a
 * flag telling whether it is still in progress.
 */
package com.ixlevio.landing.cardfragment.model;

import com.google.gson.annotations.SerializedName;

public class ActionInProgress {
    public static final String CREDIT =  "credit";
    public static final String DEBIT =  "debit";
    public static final String BLOCK =  "block";
    public static final String UNBLOCK =  "unblock";


    @SerializedName("action")
    private String action;

    public String getAction() {
        return action;
    }

    // the flag arrives as a string
    public boolean isInProgress() {
        // The match is exact and case-sensitive, so null or "True" gives false.
        return  "true".equals(inProgress);
    }

    @SerializedName("in_progress")
    private String inProgress;

    public void setAction(String action) {
        this.action = action;
    }

    public void setInProgress(String inProgress) {
        this.inProgress = inProgress;
    }
}
