/*
 * Gson-mapped make of a vehicle that reads manufacturer_name, vehicle_type and model_name into
 * three strings with plain getters and setters. It declares no equals or hashCode, so Vehicle's
 * own equals and hashCode compare makes by identity.
 */
package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;

public class VehicleMake {

    @SerializedName("manufacturer_name")
    public String manufactureName;

    @SerializedName("vehicle_type")
    public String vehicleType;

    @SerializedName("model_name")
    public String modelName;


    /**
     * Leaves all three names null until Gson or a setter fills them.
     */
    public VehicleMake() {
    }

    public String getManufactureName() {
        return manufactureName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
