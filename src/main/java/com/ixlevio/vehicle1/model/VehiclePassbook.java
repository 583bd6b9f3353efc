/*
 * Gson fills this holder from a JSON object's "events" array. If that key is absent, the list
 * stays null, so callers must check it before iterating.
 */
package com.ixlevio.vehicle1.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VehiclePassbook {

    @SerializedName("events")
    public List<VehiclePassbookEvent> vehiclePassbookEventList;

    public VehiclePassbook() {
    }

    public List<VehiclePassbookEvent> getVehiclePassbookEventList() {
        return vehiclePassbookEventList;
    }

    public void setVehiclePassbookEventList(List<VehiclePassbookEvent> vehiclePassbookEventList) {
        this.vehiclePassbookEventList = vehiclePassbookEventList;
    }
}
