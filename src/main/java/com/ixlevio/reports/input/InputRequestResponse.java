/*
 * Gson model of an input report response, mapping the JSON "input_type" and "data" keys onto the
 * type and entry list fields.
 */
package com.ixlevio.reports.input;

import java.util.List;

import app.report.input.ReportEntry;
import com.google.gson.annotations.SerializedName;

public class InputRequestResponse {

    @SerializedName("input_type")
    public String type;

    /**
     * Left null by Gson when the JSON has no "data" key.
     */
    @SerializedName("data")
    public List<ReportEntry> inputRequestResponseDataList;

    public List<ReportEntry> getInputRequestResponseDataList() {
        return inputRequestResponseDataList;
    }

    public void setInputRequestResponseDataList(List<ReportEntry> inputRequestResponseDataList) {
        this.inputRequestResponseDataList = inputRequestResponseDataList;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
