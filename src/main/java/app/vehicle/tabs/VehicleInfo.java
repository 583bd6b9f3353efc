/*
 * Abstract Expirable subtype carrying a vehicle number with a plain getter and setter.
 */
package app.vehicle.tabs;

import app.model.Expirable;

import com.google.gson.annotations.SerializedName;

public abstract class VehicleInfo extends Expirable {
    /**
     * Gson reads and writes this field under the JSON key "number".
     */
    @SerializedName("number")
    public String vehicleNumber;

    public String getVehicleNumber() {
        return this.vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
