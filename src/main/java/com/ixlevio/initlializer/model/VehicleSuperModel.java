/*
 * Holds the vehicle summary that InitialDataModel reads under its vehicles key. It has a list read
 * from the active_vehicles key and two counts read from their own keys.
 */
package com.ixlevio.initlializer.model;

import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VehicleSuperModel {
    /**
     * Every vehicle of the account; an expired one is listed with its flag "expired" and counted too.
     */
    @SerializedName("active_vehicles")
    public List<Vehicle> vehicleList;
    /**
     * Both counts come straight from the JSON and are zero when the key is absent. Nothing here
     * derives them from vehicleList, so they need not match its size.
     */
    @SerializedName("expired_vehicles_count")
    public int expiredVehiclesCount;
    @SerializedName("expiring_next_week_count")
    public int expiringVehiclesCount;

    public int getExpiredVehiclesCount() {
        return expiredVehiclesCount;
    }

    public int getExpiringVehiclesCount() {
        return expiringVehiclesCount;
    }

    public List<Vehicle> getVehicleList() {
        return vehicleList;
    }

    public void setExpiredVehiclesCount(int expiredVehiclesCount) {
        this.expiredVehiclesCount = expiredVehiclesCount;
    }

    public void setExpiringVehiclesCount(int expiringVehiclesCount) {
        this.expiringVehiclesCount = expiringVehiclesCount;
    }

    public void setVehicleList(List<Vehicle> vehicleList) {
        this.vehicleList = vehicleList;
    }
}
