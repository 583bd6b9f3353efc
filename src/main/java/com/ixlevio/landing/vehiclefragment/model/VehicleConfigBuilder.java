/*
 * Collects the twelve values the Vehicle constructor takes, with one chained setter per value, and
 * hands them over in build. Each setter returns the builder itself so calls can be strung
 * together. build may be called at any time, and each call makes a new Vehicle from the current
 * values. Fields never set stay at their defaults.
 */
package com.ixlevio.landing.vehiclefragment.model;

import java.util.List;

public class VehicleConfigBuilder {

    public long id;
    public String vehicleNumber;
    public VehicleMake vehicleMake;
    public Location location;
    public int status;
    public int movementStatus;
    public List<Long> cardIdList;
    public List<VehicleSensor> vehicleSensorList;
    public List<Long> tagList;
    /**
     * Becomes the built Vehicle's state id.
     */
    public Integer statesList;
    public String movementSince;
    public HealthSummary healthSummary;

    /**
     * Boxes the primitive id into a Long, so an unset id reaches Vehicle as 0 rather than null.
     * Lists and other objects pass along by reference, so the builder and every Vehicle it built
     * share the same list objects.
     */
    public Vehicle build() {
        return new Vehicle(id, vehicleNumber, vehicleMake, location, status,
                movementStatus, cardIdList, vehicleSensorList, tagList, statesList, movementSince,
                healthSummary);
    }

    public VehicleConfigBuilder setTagList(List<Long> tagList) {
        this.tagList = tagList;
        return this;
    }

    public VehicleConfigBuilder setStatesList(Integer statesList) {
        this.statesList = statesList;
        return this;
    }

    public VehicleConfigBuilder setId(long id) {
        this.id = id;
        return this;
    }

    public VehicleConfigBuilder setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
        return this;
    }

    public VehicleConfigBuilder setVehicleMake(VehicleMake vehicleMake) {
        this.vehicleMake = vehicleMake;
        return this;
    }

    public VehicleConfigBuilder setLocation(Location location) {
        this.location = location;
        return this;
    }

    public VehicleConfigBuilder setMovementStatus(int movementStatus) {
        this.movementStatus = movementStatus;
        return this;
    }

    public VehicleConfigBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    public VehicleConfigBuilder setCardIdList(List<Long> cardIdList) {
        this.cardIdList = cardIdList;
        return this;
    }

    public VehicleConfigBuilder setVehicleSensorList(List<VehicleSensor> vehicleSensor) {
        this.vehicleSensorList = vehicleSensor;
        return this;
    }

    public VehicleConfigBuilder setMovementSince(String movementSince) {
        this.movementSince = movementSince;
        return this;
    }

    public VehicleConfigBuilder setHealthSummary(HealthSummary healthSummary) {
        this.healthSummary = healthSummary;
        return this;
    }


}
