/*
 * Part of the backend stand-in (see StubBackend): what the vehicle, live-location, icon, ETA and
 * nearest-vehicle endpoints hold. Every write changes what later reads return.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VehicleData {

  /** A value with its unit, as the app's UnitModel reads it. */
  public static class Unit {
    public Double value;
    public String unit;

    public Unit(Double value, String unit) {
      this.value = value;
      this.unit = unit;
    }
  }

  /** A position report, under the JSON names the app's Location reads. */
  public static class Location {
    public String lat;
    @SerializedName("long")
    public String lng;
    public Float orientation;
    public Unit speed_with_unit;
    public Long received_ts;
    public String address;
    public int movement_status;
    public String movement_since;
  }

  /** One vehicle, under the JSON names the app's Vehicle reads. */
  public static class Vehicle {
    public Long id;
    public String number;
    public String display_number;
    public String icon_kind = "truck";
    public boolean has_gps = true;
    public int gps_status;
    /** 1 halt, 2 intermittent, 3 running, 4 off, 5 awaiting data, 6 device offline. */
    public int movement_status;
    public String movement_since;
    public Unit speed_with_unit;
    public Integer state;
    public boolean expired;
    public boolean expiring;
    public Long expires_at;
    /** For an expired or expiring vehicle: 0 once a renewal is requested, 1 before. */
    public Integer renewal_status;
    /** Today's distance and running/stopped time (ms), worked out from the track when sent. */
    public Map<String, Object> todays_stats;
    public Long status_last_updated;
    public boolean uses_immobilization;
    /** Whether the immobiliser holds the vehicle (locked). */
    public boolean mobilized;
    /** 0 none, 1 unlock pending, 2 lock pending. */
    public int mobilization_request_status;
    public Location location;
    /** The fuel tank capacity once set (litres), as the sensors screen reads it. */
    public Unit fuel_capacity;
    public Company active_duty;
    /** Device details. */
    public int current_odometer_reading;
    public String device_type = "GT06";
    public String serial_number;
    public Long installated_ts;
    public Long subscription_starting_ts;
    /** Points the vehicle drives through, one per live-location request: {lat, long}. */
    /** Recorded positions for history: {lat, long, epoch seconds, speed km/h}. */
    public transient final List<double[]> track = new ArrayList<>();
    public transient final List<double[]> route = new ArrayList<>();
    public transient int routeIndex;
  }

  /** One vehicle state (a user-defined group). */
  public static class State {
    public Integer id;
    public String name;
    public Integer vehicle_count;
    public String color;

    State(Integer id, String name, String color) {
      this.id = id;
      this.name = name;
      this.color = color;
    }
  }

  /** A consigner company a duty is run for. */
  public static class Company {
    public Long id;
    public String name;

    Company(Long id, String name) {
      this.id = id;
      this.name = name;
    }
  }

  public final Map<Long, Vehicle> vehicles = new LinkedHashMap<>();
  public final List<Company> companies = new ArrayList<>();
  public final List<State> states = new ArrayList<>();
  /** The support contact the app shows. */
  public String contactPhone = "+911800001234";
  public String contactEmail = "support@fleet.test";
  /** Referrer ids the app has reported, in order. */
  public final List<String> referrers = new ArrayList<>();
  /** Share links handed out: url to {vehicle id, expiry in epoch seconds}. */
  public final Map<String, long[]> shareLinks = new LinkedHashMap<>();
  /** How many contacts the app has uploaded. */
  public int uploadedContacts;

  /** The vehicles part of the initial data: the active ones and the expiry counts. */
  public Map<String, Object> superModel() {
    List<Vehicle> active = new ArrayList<>();
    int expired = 0;
    int expiring = 0;
    for (Vehicle vehicle : vehicles.values()) {
      active.add(vehicle);
      if (vehicle.has_gps && vehicle.expired) expired++;
      else if (vehicle.has_gps && vehicle.expiring) expiring++;
    }
    Map<String, Object> model = new LinkedHashMap<>();
    model.put("active_vehicles", active);
    model.put("expired_vehicles_count", expired);
    model.put("expiring_next_week_count", expiring);
    return model;
  }

  /**
   * Since the account's midnight, the history's timeline totals: the distance and time of the
   * moving legs, and the time standing (in ms).
   */
  static Map<String, Object> todaysStats(VehicleData data, Vehicle vehicle, java.time.ZoneId zone) {
    double[] totals = VehicleRoutes.legs(data, vehicle, java.time.LocalDate.now(zone).atStartOfDay(zone).toEpochSecond(),
        Long.MAX_VALUE, "km", null);
    Map<String, Object> stats = new LinkedHashMap<>();
    stats.put("distance_with_unit", new Unit(Math.round(totals[0] * 100) / 100.0, "km"));
    stats.put("running_time", (long) totals[1] * 1000L);
    stats.put("stoppage_time", (long) totals[2] * 1000L);
    return stats;
  }

  /**
   * Vehicles or a location as sent to an account in unit du: the distances and speeds they hold,
   * in km and km/h, in du and du/h (to two decimals); what they hold stays as it is.
   */
  static JsonElement inUnit(Object held, String du) {
    Gson plain = new Gson();
    return new GsonBuilder().registerTypeAdapter(Unit.class, (JsonSerializer<Unit>) (unit, type, context) ->
        plain.toJsonTree("km".equals(unit.unit) || "km/h".equals(unit.unit)
            ? new Unit(Math.round(UserData.inUnit(unit.value, du) * 100) / 100.0, unit.unit.replace("km", du)) : unit))
        .create().toJsonTree(held);
  }

  public VehicleData() {
    long now = System.currentTimeMillis() / 1000L;
    Vehicle truck = vehicle(1L, "MH12AB1234", 3, 18.5204, 73.8567, "Shivaji Nagar, Pune");
    truck.speed_with_unit = new Unit(42.0, "km/h");
    truck.state = 1;
    truck.uses_immobilization = true;
    truck.route.add(new double[] {18.5210, 73.8570});
    truck.route.add(new double[] {18.5230, 73.8590});
    truck.route.add(new double[] {18.5260, 73.8620});
    // The truck drove from Hinjewadi to Shivaji Nagar an hour ago and stopped there.
    long start = now - 2 * 3600L;
    double[][] path = {{18.5600, 73.7800}, {18.5520, 73.8000}, {18.5420, 73.8200}, {18.5320, 73.8400}, {18.5204, 73.8567}};
    for (int i = 0; i < path.length; i++) {
      truck.track.add(new double[] {path[i][0], path[i][1], start + i * 900L, i == path.length - 1 ? 0 : 40});
    }
    Vehicle van = vehicle(2L, "MH14CD5678", 1, 18.5600, 73.7800, "Hinjewadi, Pune");
    van.icon_kind = "car";
    van.state = 1;
    Vehicle old = vehicle(3L, "KA01EF9012", 6, 12.9716, 77.5946, "MG Road, Bengaluru");
    old.expired = true;
    old.expires_at = now - 3 * 24 * 3600L;
    old.renewal_status = 1;
    Vehicle bike = vehicle(4L, "DL05GH3456", 0, 0, 0, null);
    bike.has_gps = false;
    bike.icon_kind = "bike";
    bike.location = null;
    companies.add(new Company(1L, "Sahyadri Logistics"));
    companies.add(new Company(2L, "Deccan Freight"));
    states.add(new State(1, "Pune depot", "#1E88E5"));
    states.add(new State(2, "On trip", "#43A047"));
  }

  private Vehicle vehicle(Long id, String number, int status, double lat, double lng, String address) {
    Vehicle vehicle = new Vehicle();
    long now = System.currentTimeMillis();
    vehicle.id = id;
    vehicle.number = number;
    vehicle.display_number = number;
    vehicle.movement_status = status;
    vehicle.movement_since = String.valueOf(now / 1000L - 1800L);
    vehicle.status_last_updated = now / 1000L;
    vehicle.current_odometer_reading = 12000 + id.intValue() * 1000;
    vehicle.serial_number = "SN-" + number;
    vehicle.installated_ts = now / 1000L - 400L * 24 * 3600;
    vehicle.subscription_starting_ts = vehicle.installated_ts;
    vehicle.expires_at = now / 1000L + 200L * 24 * 3600;
    vehicle.location = new Location();
    vehicle.location.lat = String.valueOf(lat);
    vehicle.location.lng = String.valueOf(lng);
    vehicle.location.orientation = 90f;
    vehicle.location.address = address;
    vehicle.location.received_ts = now;
    vehicle.location.movement_status = status;
    vehicle.location.movement_since = vehicle.movement_since;
    vehicles.put(id, vehicle);
    return vehicle;
  }
}
