/*
 * Carries an application request as a Gson-mapped object: vehicle number, vehicle class id, a list
 * of attachment strings and a dispatch address. The SerializedName keys set the JSON field names.
 * The Java names can change freely, but changing a key changes the wire format.
 */
package com.ixlevio.fuel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SendTaltazoApplication {

    @SerializedName("vehicle_number")
    public String vehicleNumber;

    @SerializedName("npci_vehicle_class_id")
    public int vehicleClass;

    /**
     * Serialized as the JSON array "attachments". The constructor and the setter store the list
     * reference they are given.
     */
    @SerializedName("attachments")
    public List<String> bitmapsBase64;

    @SerializedName("dispatch_address")
    public String dispatchAddress;

    public SendTaltazoApplication(String vehicleNumber, int vehicleClass, List<String> bitmapsBase64, String dispatchAddress) {
        this.vehicleNumber = vehicleNumber;
        this.vehicleClass = vehicleClass;
        this.bitmapsBase64 = bitmapsBase64;
        this.dispatchAddress = dispatchAddress;
    }

    public List<String> getBitmapsBase64() {
        return bitmapsBase64;
    }

    public String getDispatchAddress() {
        return dispatchAddress;
    }

    public int getVehicleClass() {
        return vehicleClass;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setBitmapsBase64(List<String> bitmapsBase64) {
        this.bitmapsBase64 = bitmapsBase64;
    }

    public void setDispatchAddress(String dispatchAddress) {
        this.dispatchAddress = dispatchAddress;
    }

    public void setVehicleClass(int vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
