/*
 * Gson-mapped response that holds a list of AssetData records under the JSON key "data" and a type
 * string under "input_type". Gson fills the public fields directly, and the accessors only read or
 * replace them.
 */
package com.ixlevio.reports.asset.model;

import java.util.List;

import app.report.asset.model.AssetData;
import com.google.gson.annotations.SerializedName;

public class AssetInputResponse {

    @SerializedName("data")
    public List<AssetData> assetInputResponseDataList;

    @SerializedName("input_type")
    public String type;

    public List<AssetData> getAssetInputResponseDataList() {
        return assetInputResponseDataList;
    }

    public String getType() {
        return type;
    }

    public void setAssetInputResponseDataList(List<AssetData> assetInputResponseDataList) {
        this.assetInputResponseDataList = assetInputResponseDataList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
