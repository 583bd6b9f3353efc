/*
 * Carries a vehicle's last reported position, motion and sensor readings as Gson maps them from
 * the server's JSON, with a getter and setter for each field. getLatLng is the only derived value:
 * it runs both coordinate strings through parse and packs the results into a Maps LatLng.
 */
package com.ixlevio.landing.vehiclefragment.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.ixlevio.user.data.model.UnitModel;

import java.util.List;

/**
 * Last known position of a vehicle, as the server sends it. Coordinates arrive as strings.
 */
public class Location {
    @SerializedName("lat")
    public String latitude;
    @SerializedName("long")
    public String longitude;
    @SerializedName("orientation")
    public Float orientation;
    @SerializedName("speed_with_unit")
    public UnitModel speed;
    @SerializedName("received_ts")
    public Long receivedTs;
    @SerializedName("address")
    public String address;
    /**
     * A primitive, so a body without movement_status leaves it 0, while the boxed Float and Long
     * fields beside it stay null.
     */
    @SerializedName("movement_status")
    public int movementStatus;
    @SerializedName("movement_since")
    public String movementSince;
    @SerializedName("sensors")
    public List<VehicleSensor> vehicleSensorList;

    public Location() {
    }

    /**
     * A missing or unreadable coordinate gives 0.
     */
    public LatLng getLatLng() {
        // Each coordinate is parsed on its own, so latitude "12.5" with longitude "x" gives
        // LatLng(12.5, 0.0) rather than an exception; LatLng itself clamps latitude to the range
        // -90 to 90, so "95" becomes 90.
        return new LatLng(parse(latitude), parse(longitude));
    }

    private static double parse(String value) {
        try {
            // Null is checked first because Double.parseDouble throws NullPointerException on
            // null, which the catch below would not take; parseDouble trims spaces, so " 12.5 "
            // still gives 12.5.
            return value == null ? 0d : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Float getOrientation() {
        return orientation;
    }

    public void setOrientation(Float orientation) {
        this.orientation = orientation;
    }

    public UnitModel getSpeed() {
        return speed;
    }

    public void setSpeed(UnitModel speed) {
        this.speed = speed;
    }

    public Long getReceivedTs() {
        return receivedTs;
    }

    public void setReceivedTs(Long receivedTs) {
        this.receivedTs = receivedTs;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMovementStatus() {
        return movementStatus;
    }

    public void setMovementStatus(int movementStatus) {
        this.movementStatus = movementStatus;
    }

    public String getMovementSince() {
        return movementSince;
    }

    public void setMovementSince(String movementSince) {
        this.movementSince = movementSince;
    }

    public List<VehicleSensor> getVehicleSensorList() {
        return vehicleSensorList;
    }

    public void setVehicleSensorList(List<VehicleSensor> vehicleSensorList) {
        this.vehicleSensorList = vehicleSensorList;
    }
}
