/*
 * Holds one vehicle as Gson decodes it from JSON keys such as gps_status and movement_status, and
 * answers free-text searches over it through Searchable. doesSearchPresent tries four things in
 * turn, stopping at the first hit: the vehicle number, the location address, a fixed label chosen
 * by movementStatus, and the name VehicleStateDataManager gives for the state id. The constructor
 * fills only a core subset of fields; the rest arrive from JSON or through setters. equals and
 * hashCode cover every field declared here, so their results change whenever a setter or
 * getMovementSince alters a field.
 */
package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.sensor.model.SensorData;
import com.ixlevio.user.data.model.UnitModel;
import com.ixlevio.vehicle1.duty.model.Company;
import com.ixlevio.vehicle1.model.VehiclePassbook;
import com.ixlevio.vehicle1.model.VehicleState;

import java.util.List;

import app.data.manager.VehicleStateDataManager;
import app.ui.base.Searchable;
import app.util.Logger;
import app.vehicle.tabs.VehicleInfo;

/**
 * The vehicle number is kept by VehicleInfo and reached through its getter and setter; for
 * Searchable, getUniqueId is the id as a string.
 */
public class Vehicle extends VehicleInfo implements Searchable {

    /**
     * Codes for status and movementStatus. Values repeat across names: INACTIVE and HALT are both
     * 1, and LIVE and NO_GPS are both 0, so a stored int cannot tell which of a pair was meant.
     * This class tests only the movement codes 1 and 3 to 7, each against movementStatus.
     */
    public static final int INACTIVE = 1;
    public static final int LIVE = 0;
    public static final int NO_GPS = 0;
    public static final int AWAITING_DATA = 5;
    public static final int DEVICE_OFFLINE = 6;
    public static final int HALT = 1;
    public static final int INTERMITTENT = 2;
    public static final int RUNNING = 3;
    public static final int OFF = 4;
    public static final int TAMPERED = 7;


    /**
     * Lowercase labels that search text is matched against, as substrings, by the status helpers
     * below; each label applies only while movementStatus holds its code.
     */
    public final String awaitingDataText = "awaiting data";
    public final String haltText = "halt";
    public final String movingText = "moving";
    public final String offText = "off";
    public final String tamperedText = "tampered";
    public final String deviceOfflineText = "device offline";

    /**
     * Gson fills each annotated field from the JSON key named in its annotation; an absent key
     * leaves null, false or 0.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("make")
    public VehicleMake vehicleMake;
    @SerializedName("location")
    public Location location;
    @SerializedName("has_gps")
    public boolean gpsInstalled;
    /**
     * GPS status code, kept apart from movementStatus; the search helpers never look at it.
     */
    @SerializedName("gps_status")
    public int status;
    @SerializedName("movement_status")
    public int movementStatus;
    @SerializedName("cards")
    public List<Long> cardIdList;
    @SerializedName("sensors")
    public List<VehicleSensor> vehicleSensorList;
    @SerializedName("tags")
    public List<Long> tagList;
    /**
     * Id of a vehicle state; doesStateMatches turns it into a name through
     * VehicleStateDataManager.
     */
    @SerializedName("state")
    public Integer state;
    @SerializedName("movement_since")
    public String movementSince;
    @SerializedName("health_summary")
    public HealthSummary healthSummary;
    @SerializedName("passbook")
    public VehiclePassbook vehiclePassbookData;
    @SerializedName("distance_travelled")
    public Double distance;
    @SerializedName("speed_with_unit")
    public UnitModel speed;
    @SerializedName("active_duty")
    public Company activeDuty;
    @SerializedName("expired")
    public boolean expired;
    @SerializedName("movements")
    public int movements;
    @SerializedName("distance_travelled_in")
    public DistanceTravelledIn distanceTravelledIn;
    @SerializedName("uses_immobilization")
    public boolean usesImmobilization;
    @SerializedName("mobilized")
    public boolean mobilized;
    /**
     * Read back through getExpires_at, which turns null into 0.
     */
    @SerializedName("expires_at")
    public Long expires_at;
    @SerializedName("status_last_updated")
    public Long statusLastUpdated;
    @SerializedName("mobilization_pending_request")
    public int mobilization_pending_req;
    /**
     * Only the first entry is handed out, by getDriver.
     */
    @SerializedName("assigned_drivers")
    public List<Long> driverList;
    @SerializedName("taltazo_id")
    public String taltazoId;
    @SerializedName("todays_stats")
    public TodayReport todayReport;
    @SerializedName("renewal_status")
    public Integer renewal_status;
    @SerializedName("expiring")
    public boolean isExpiring;
    /**
     * Has no annotation, so Gson reads it from a key spelled like the field name; otherwise it is
     * filled through setSensorDataList.
     */
    public List<SensorData> sensorDataList;
    @SerializedName("fuel_capacity")
    public UnitModel fuelCapacity;

    /**
     * Sets the vehicle number on VehicleInfo and copies the other eleven arguments into their
     * fields, with the states argument stored in state. Lists are stored as given, not copied.
     * Every field not listed keeps its default of null, false or 0.
     */
    public Vehicle(Long id, String vehicleNumber, VehicleMake vehicleMake, Location location,
                   int status, int movementStatus, List<Long> cardIdList,
                   List<VehicleSensor> vehicleSensorList, List<Long> tagList, Integer states,
                   String movementSince, HealthSummary healthSummary) {

        super();
        // The number is kept by VehicleInfo and read back through getVehicleNumber when searching
        // and when logging a missing state.
        super.setVehicleNumber(vehicleNumber);
        this.id = id;
        this.vehicleMake = vehicleMake;
        this.location = location;
        this.status = status;
        this.movementStatus = movementStatus;
        this.cardIdList = cardIdList;
        this.vehicleSensorList = vehicleSensorList;
        this.tagList = tagList;
        this.state = states;
        this.movementSince = movementSince;
        this.healthSummary = healthSummary;
    }

    public UnitModel getFuelCapacity() {
        return fuelCapacity;
    }

    public List<SensorData> getSensorDataList() {
        return sensorDataList;
    }

    public UnitModel getSpeed() {
        return speed;
    }

    public Long getStatusLastUpdated() {
        return statusLastUpdated;
    }

    public int getMobilization_pending_req() {
        return mobilization_pending_req;
    }

    public Integer getRenewal_status() {
        return renewal_status;
    }

    public boolean isExpiring() {
        return isExpiring;
    }

    public String getTaltazoId() {
        return taltazoId;
    }

    /**
     * On a null, writes the empty string back into the field, so later calls, equals and hashCode
     * all see "" rather than null.
     */
    public String getMovementSince() {
        if (movementSince == null) {
            this.movementSince = "";
        }
        return movementSince;
    }

    public Integer getState() {
        return state;
    }

    public Company getActiveDuty() {
        return activeDuty;
    }

    public TodayReport getTodayReport() {
        return todayReport;
    }


    /**
     * Built with String.valueOf, so id 42 gives "42" and a null id gives "null".
     */
    @Override
    public String getUniqueId() {

        return String.valueOf(this.id);
    }

    public boolean isGpsInstalled() {
        return gpsInstalled;
    }

    public VehicleMake getVehicleMake() {
        return vehicleMake;
    }


    public Location getLocation() {
        return location;
    }


    public int getMovements() {
        return movements;
    }

    public int getStatus() {

        return status;
    }

    public int getMovementStatus() {
        return movementStatus;
    }

    public List<Long> getCardIdList() {
        return cardIdList;
    }

    public List<VehicleSensor> getVehicleSensorList() {
        return vehicleSensorList;
    }

    public List<Long> getTagList() {
        return tagList;
    }

    public VehiclePassbook getVehiclePassbook() {
        return vehiclePassbookData;
    }

    public HealthSummary getHealthSummary() {
        return healthSummary;
    }

    public Double getDistance() {
        return distance;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * Null reads as 0, for example when the JSON had no expires_at; the field itself stays null.
     */
    public Long getExpires_at() {
        return expires_at == null ? 0 : expires_at;
    }

    public boolean isUsesImmobilization() {
        return usesImmobilization;
    }

    public boolean isMobilized() {
        return mobilized;
    }

    public DistanceTravelledIn getDistanceTravelledIn() {
        return distanceTravelledIn;
    }

    /**
     * Returns the first assigned driver id, or null when the list is null or empty.
     */
    public Long getDriver() {
        if (driverList != null && driverList.size() > 0) {
            return driverList.get(0);
        }

        return null;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMovementStatus(int movementStatus) {
        this.movementStatus = movementStatus;
    }

    public void setMovements(int movements) {
        this.movements = movements;
    }

    public void setMovementSince(String movementSince) {
        this.movementSince = movementSince;
    }

    public void setGpsInstalled(boolean gpsInstalled) {
        this.gpsInstalled = gpsInstalled;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * Takes a Boolean but stores it in a primitive field, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public void setExpires_at(Long expires_at) {
        this.expires_at = expires_at;
    }

    public void setVehicleMake(VehicleMake vehicleMake) {
        this.vehicleMake = vehicleMake;
    }

    public void setCardIdList(List<Long> cardIdList) {
        this.cardIdList = cardIdList;
    }

    public void setVehicleSensorList(List<VehicleSensor> vehicleSensorList) {
        this.vehicleSensorList = vehicleSensorList;
    }

    public void setTagList(List<Long> tagList) {
        this.tagList = tagList;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setHealthSummary(HealthSummary healthSummary) {
        this.healthSummary = healthSummary;
    }

    public void setVehiclePassbook(VehiclePassbook vehiclePassbookData) {
        this.vehiclePassbookData = vehiclePassbookData;
    }

    public void setActiveDuty(Company activeDuty) {
        this.activeDuty = activeDuty;
    }

    public void setDistanceTravelledIn(DistanceTravelledIn distanceTravelledIn) {
        this.distanceTravelledIn = distanceTravelledIn;
    }

    public void setStatusLastUpdated(Long statusLastUpdated) {
        this.statusLastUpdated = statusLastUpdated;
    }

    public void setRenewal_status(Integer renewal_status) {
        this.renewal_status = renewal_status;
    }

    public void setTaltazoId(String taltazoId) {
        this.taltazoId = taltazoId;
    }

    public void setTodayReport(TodayReport todayReport) {
        this.todayReport = todayReport;
    }

    public void setSpeed(UnitModel speed) {
        this.speed = speed;
    }

    public void setSensorDataList(List<SensorData> sensorDataList) {
        this.sensorDataList = sensorDataList;
    }

    public void setFuelCapacity(UnitModel fuelCapacity) {
        this.fuelCapacity = fuelCapacity;
    }

    public void setIsExpiring(boolean isExpiring) {
        this.isExpiring = isExpiring;
    }

    /**
     * Case-insensitive check that the text appears inside the address; false when the location or
     * its address is null. Example: "main" matches "12 Main Road".
     */
    private boolean isLocationPresent(String text) {
        boolean isAddressPresent = false;
        if (getLocation() != null) {
            String address = getLocation().getAddress();
            if (address != null) {
                isAddressPresent = address.toLowerCase().contains(text.toLowerCase());
            }
        }
        return isAddressPresent;
    }

    /**
     * Looks the state id up in the shared VehicleStateDataManager and matches the text as a
     * case-insensitive substring of the state's name. A null state id is logged with the vehicle
     * number and gives false. An id the manager does not know also gives false, without a log.
     */
    private boolean doesStateMatches(String text) {
        boolean result = false;
        if (getState() != null) {
            VehicleState vehicleState = VehicleStateDataManager.getInstance().getStateById(getState());
            if ((vehicleState != null && vehicleState.getName().toLowerCase().contains(text.toLowerCase()))) {
                result = true;
            }
        } else {
            Logger.INSTANCE.logError(getVehicleNumber() + "::" + getState());
        }
        return result;
    }


    /**
     * Each status helper needs two things: the matching movementStatus, and the lowercased search
     * text sitting inside the label. The text is therefore the shorter side: "ha" and "HALT" match
     * a halted vehicle, while "halted" does not.
     */
    private boolean isHalted(String text) {
        return movementStatus == HALT && haltText.contains(text.toLowerCase());
    }

    private boolean isRunning(String text) {
        return movementStatus == RUNNING && movingText.contains(text.toLowerCase());
    }

    /**
     * While OFF, text is matched against both the off and the tampered labels. Searching "tamp"
     * therefore finds vehicles whose movementStatus is OFF as well as those that are TAMPERED.
     */
    private boolean isOff(String text) {
        return movementStatus == OFF && (offText.toLowerCase().contains(text.toLowerCase()) || tamperedText.toLowerCase().contains(text.toLowerCase()));
    }

    private boolean isTampered(String text) {
        return movementStatus == TAMPERED && tamperedText.contains(text.toLowerCase());
    }

    private boolean isDeviceOffline(String text) {
        return movementStatus == DEVICE_OFFLINE && deviceOfflineText.contains(text.toLowerCase());
    }

    private boolean isAwaitingData(String text) {
        return movementStatus == AWAITING_DATA && awaitingDataText.contains(text.toLowerCase());
    }

    /**
     * The six codes tested are all different, so at most one helper can return true; the others
     * fail their code check.
     */
    private boolean doesStatusMatch(String text) {
        return isHalted(text) || isRunning(text) || isOff(text) || isTampered(text) || isDeviceOffline(text) || isAwaitingData(text);
    }

    /**
     * Works in the opposite direction from the status labels: the text must appear inside the
     * number, so "ab12" matches "AB12CD34".
     */
    private boolean isVehicleNumberPresent(String text) {
        return getVehicleNumber() != null && getVehicleNumber().toLowerCase().contains(text.toLowerCase());
    }


    /**
     * Null text never matches. The checks run in order and stop at the first hit, so
     * doesStateMatches, with its log for a null state, runs only when the other three fail. Empty
     * text is contained in every string, so it matches any vehicle whose number is non-null.
     */
    @Override
    public boolean doesSearchPresent(String text) {
        return text != null &&
                (isVehicleNumberPresent(text) ||
                        isLocationPresent(text) ||
                        doesStatusMatch(text)
                        || doesStateMatches(text));
    }

    /**
     * An exact class check means a subclass instance never equals a plain Vehicle. Every field
     * declared here is compared, with lists compared by List.equals and so in element order.
     * Nothing held by VehicleInfo takes part, such as the vehicle number, because super.equals is
     * not called.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Vehicle.class != o.getClass()) return false;

        Vehicle vehicle = (Vehicle) o;

        if (gpsInstalled != vehicle.gpsInstalled) return false;
        if (status != vehicle.status) return false;
        if (movementStatus != vehicle.movementStatus) return false;
        if (expired != vehicle.expired) return false;
        if (movements != vehicle.movements) return false;
        if (usesImmobilization != vehicle.usesImmobilization) return false;
        if (mobilized != vehicle.mobilized) return false;
        if (mobilization_pending_req != vehicle.mobilization_pending_req) return false;
        if (isExpiring != vehicle.isExpiring) return false;
        if (vehicleMake != null ? !vehicleMake.equals(vehicle.vehicleMake) : vehicle.vehicleMake != null)
            return false;
        if (id != null ? !id.equals(vehicle.id) : vehicle.id != null) return false;
        if (location != null ? !location.equals(vehicle.location) : vehicle.location != null)
            return false;
        if (cardIdList != null ? !cardIdList.equals(vehicle.cardIdList) : vehicle.cardIdList != null)
            return false;
        if (vehicleSensorList != null ? !vehicleSensorList.equals(vehicle.vehicleSensorList) : vehicle.vehicleSensorList != null)
            return false;
        if (tagList != null ? !tagList.equals(vehicle.tagList) : vehicle.tagList != null)
            return false;
        if (state != null ? !state.equals(vehicle.state) : vehicle.state != null) return false;
        if (movementSince != null ? !movementSince.equals(vehicle.movementSince) : vehicle.movementSince != null)
            return false;
        if (healthSummary != null ? !healthSummary.equals(vehicle.healthSummary) : vehicle.healthSummary != null)
            return false;
        if (vehiclePassbookData != null ? !vehiclePassbookData.equals(vehicle.vehiclePassbookData) : vehicle.vehiclePassbookData != null)
            return false;
        if (distance != null ? !distance.equals(vehicle.distance) : vehicle.distance != null)
            return false;
        if (speed != null ? !speed.equals(vehicle.speed) : vehicle.speed != null) return false;
        if (activeDuty != null ? !activeDuty.equals(vehicle.activeDuty) : vehicle.activeDuty != null)
            return false;
        if (distanceTravelledIn != null ? !distanceTravelledIn.equals(vehicle.distanceTravelledIn) : vehicle.distanceTravelledIn != null)
            return false;
        if (statusLastUpdated != null ? !statusLastUpdated.equals(vehicle.statusLastUpdated) : vehicle.statusLastUpdated != null)
            return false;
        if (expires_at != null ? !expires_at.equals(vehicle.expires_at) : vehicle.expires_at != null)
            return false;
        if (driverList != null ? !driverList.equals(vehicle.driverList) : vehicle.driverList != null)
            return false;
        if (taltazoId != null ? !taltazoId.equals(vehicle.taltazoId) : vehicle.taltazoId != null)
            return false;
        if (todayReport != null ? !todayReport.equals(vehicle.todayReport) : vehicle.todayReport != null)
            return false;
        if (sensorDataList != null ? !sensorDataList.equals(vehicle.sensorDataList) : vehicle.sensorDataList != null)
            return false;
        if (fuelCapacity != null ? !fuelCapacity.equals(vehicle.fuelCapacity) : vehicle.fuelCapacity != null)
            return false;
        return renewal_status != null ? renewal_status.equals(vehicle.renewal_status) : vehicle.renewal_status == null;
    }

    /**
     * Folds in the same fields that equals compares, each step multiplying by 31 and adding the
     * field's hash, with 0 for null and 1 or 0 for booleans, so equal vehicles hash alike. Setters
     * and getMovementSince change these fields, so a vehicle altered while it sits in a hash set
     * or as a map key no longer lands in its bucket.
     */
    @Override
    public int hashCode() {
        int result = vehicleMake != null ? vehicleMake.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (gpsInstalled ? 1 : 0);
        result = 31 * result + status;
        result = 31 * result + movementStatus;
        result = 31 * result + (cardIdList != null ? cardIdList.hashCode() : 0);
        result = 31 * result + (vehicleSensorList != null ? vehicleSensorList.hashCode() : 0);
        result = 31 * result + (tagList != null ? tagList.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (movementSince != null ? movementSince.hashCode() : 0);
        result = 31 * result + (healthSummary != null ? healthSummary.hashCode() : 0);
        result = 31 * result + (vehiclePassbookData != null ? vehiclePassbookData.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (speed != null ? speed.hashCode() : 0);
        result = 31 * result + (activeDuty != null ? activeDuty.hashCode() : 0);
        result = 31 * result + (expired ? 1 : 0);
        result = 31 * result + movements;
        result = 31 * result + (distanceTravelledIn != null ? distanceTravelledIn.hashCode() : 0);
        result = 31 * result + (usesImmobilization ? 1 : 0);
        result = 31 * result + (mobilized ? 1 : 0);
        result = 31 * result + (expires_at != null ? expires_at.hashCode() : 0);
        result = 31 * result + (statusLastUpdated != null ? statusLastUpdated.hashCode() : 0);
        result = 31 * result + mobilization_pending_req;
        result = 31 * result + (driverList != null ? driverList.hashCode() : 0);
        result = 31 * result + (taltazoId != null ? taltazoId.hashCode() : 0);
        result = 31 * result + (todayReport != null ? todayReport.hashCode() : 0);
        result = 31 * result + (renewal_status != null ? renewal_status.hashCode() : 0);
        result = 31 * result + (isExpiring ? 1 : 0);
        result = 31 * result + (sensorDataList != null ? sensorDataList.hashCode() : 0);
        result = 31 * result + (fuelCapacity != null ? fuelCapacity.hashCode() : 0);
        return result;
    }

}
