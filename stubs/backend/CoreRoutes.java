/*
 * Part of the backend stand-in (see StubBackend): the start-up load (initial data), country codes,
 * ratings, prepaid cards and vehicle sensors, answered from what the stand-in holds.
 * The initial data is computed from the vehicles, wallets and tags the other areas keep.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreRoutes {

  private CoreRoutes() {
  }

  private static StubBackend.Reply ok(Object body) {
    return new StubBackend.Reply(200, body);
  }

  private static StubBackend.Reply error(int status, String message) {
    return new StubBackend.Reply(status, Map.of("success", false, "message", message));
  }

  private static boolean signedIn(StubData data, StubBackend.Request request) {
    return data.user.accountByToken(request.headers.get("authorization")) != null;
  }

  static void register(StubBackend backend) {
    StubData data = backend.data;
    CoreData core = data.core;

    backend.route("GET", "/v1/initial_data", request -> {
      if (!signedIn(data, request)) {
        return error(401, "Not signed in");
      }
      Map<String, Object> body = new LinkedHashMap<>();
      List<VehicleData.Vehicle> active = new ArrayList<>();
      int expired = 0;
      int expiring = 0;
      long now = System.currentTimeMillis() / 1000L;
      for (VehicleData.Vehicle vehicle : data.vehicles.vehicles.values()) {
        vehicle.todays_stats = VehicleData.todaysStats(data.vehicles, vehicle, data.user.zone(request));
        // Expired and expiring by the subscription's end; the app keeps expired vehicles in its
        // list (flag "expired") and offers their renewal from there.
        vehicle.expired = vehicle.expires_at != null && vehicle.expires_at <= now;
        vehicle.expiring = !vehicle.expired && vehicle.expires_at != null && vehicle.expires_at <= now + 7 * 24 * 3600L;
        active.add(vehicle);
        if (vehicle.expired) {
          expired++;
        } else if (vehicle.expiring) {
          expiring++;
        }
      }
      Map<String, Object> vehicles = new LinkedHashMap<>();
      vehicles.put("active_vehicles", VehicleData.inUnit(active, backend.data.user.distanceUnit(request)));
      vehicles.put("expired_vehicles_count", expired);
      vehicles.put("expiring_next_week_count", expiring);
      body.put("vehicles", vehicles);
      body.put("wallets", new ArrayList<>(data.wallet.wallets.values()));
      body.put("fastags", new ArrayList<>(data.wallet.tags.values()));
      body.put("cards", new ArrayList<>(core.cards.values()));
      body.put("permissions", core.permissions);
      body.put("disable_features", core.disabledFeatures);
      return ok(body);
    });

    backend.route("GET", "/v1/country_codes", request -> ok(core.countries));

    // The IP-to-place service (ip-api.com's /json): the caller's address looked up in the table.
    backend.route("GET", "/ip-api/json", request -> {
      String ip = request.headers.get("x-remote-address");
      String region = core.regionsByIp.get(ip);
      // An address missing from the table gets the fail answer with the message "private range"
      // here, whatever the address is; ip-api.com gives that answer only for private or reserved
      // addresses, and its success answer carries more than region and query, such as the country,
      // city and coordinates.
      return region == null ? ok(Map.of("status", "fail", "message", "private range", "query", ip))
          : ok(Map.of("status", "success", "region", region, "query", ip));
    });

    backend.route("POST", "/v1/ratings", request -> {
      JsonElement json = request.json();
      JsonObject rating = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
      if (!rating.has("stars") || rating.get("stars").getAsInt() < 1 || rating.get("stars").getAsInt() > 5) {
        return ok(Map.of("success", false, "message", "A rating needs 1 to 5 stars"));
      }
      Map<String, Object> stored = new LinkedHashMap<>();
      stored.put("device_identifier", rating.has("device_identifier") ? rating.get("device_identifier").getAsString() : null);
      stored.put("stars", rating.get("stars").getAsInt());
      stored.put("comment", rating.has("comment") && !rating.get("comment").isJsonNull() ? rating.get("comment").getAsString() : null);
      core.ratings.add(stored);
      return ok(Map.of("success", true, "message", "Thanks for rating us " + stored.get("stars") + " stars"));
    });

    backend.route("GET", "/v1/prepaid_cards", request -> {
      List<CoreData.Card> cards = new ArrayList<>();
      String ids = request.query.get("ids");
      for (CoreData.Card card : core.cards.values()) {
        if (ids == null || (("," + ids + ",").contains("," + card.id + ","))) {
          cards.add(card);
        }
      }
      return ok(cards);
    });

    backend.route("GET", "/v1/prepaid_cards/{id}", request -> {
      CoreData.Card card = core.cards.get(Long.parseLong(request.pathParams[0]));
      return card == null ? error(404, "No such card") : ok(card);
    });

    backend.route("GET", "/v1/vehicles/{id}/sensors", request -> {
      long id = Long.parseLong(request.pathParams[0]);
      if (!data.vehicles.vehicles.containsKey(id)) {
        return error(404, "No such vehicle");
      }
      return ok(Map.of("success", true, "data", sensors(data, id, backend.data.user.distanceUnit(request))));
    });

    backend.route("GET", "/v1/sensors", request -> {
      List<Map<String, Object>> all = new ArrayList<>();
      for (String each : request.query.getOrDefault("ids", "").split(",")) {
        if (each.isEmpty()) continue;
        long id = Long.parseLong(each);
        if (!data.vehicles.vehicles.containsKey(id)) continue;
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("truck_id", id);
        vehicle.put("sensor_data", sensors(data, id, backend.data.user.distanceUnit(request)));
        all.add(vehicle);
      }
      return ok(Map.of("success", true, "data", all));
    });

    backend.route("POST", "/v1/vehicles/{id}/fuel_capacity", request -> {
      long id = Long.parseLong(request.pathParams[0]);
      String given = request.query.get("capacity");
      float capacity;
      try {
        capacity = Float.parseFloat(given);
      } catch (RuntimeException e) {
        return error(400, "A capacity in litres is needed");
      }
      if (!data.vehicles.vehicles.containsKey(id) || capacity <= 0) {
        return error(400, "No such vehicle, or the capacity is not positive");
      }
      core.fuelCapacities.put(id, capacity);
      data.vehicles.vehicles.get(id).fuel_capacity = new VehicleData.Unit((double) capacity, "L");
      return ok(Map.of("success", true, "data", Map.of("vehicle_id", id, "fuel_capacity", capacity)));
    });
  }

  /**
   * A vehicle's current readings, from the newest point of its track: the fuel level (and the
   * litres it makes, once a capacity is set) and the speed, in the account's unit du.
   */
  private static Map<String, Object> sensors(StubData data, long vehicleId, String du) {
    List<ReportData.Point> track = data.reports.track(vehicleId);
    ReportData.Point last = track.isEmpty() ? null : track.get(track.size() - 1);
    Map<String, Object> sensors = new LinkedHashMap<>();
    if (last == null) {
      return sensors;
    }
    Map<String, Object> fuel = new LinkedHashMap<>();
    fuel.put("display_name", "Fuel level");
    fuel.put("description", "Fuel in the tank");
    Float capacity = data.core.fuelCapacities.get(vehicleId);
    if (capacity != null) {
      fuel.put("unit", "L");
      fuel.put("value", String.valueOf(Math.round(capacity * last.fuelPercent / 10.0) / 10.0));
    } else {
      fuel.put("unit", "%");
      fuel.put("value", String.valueOf(last.fuelPercent));
    }
    fuel.put("value_in_percentage", String.valueOf(last.fuelPercent));
    // the sensor's id, which the fuel statistics request names
    fuel.put("uuid", vehicleId * 100 + 1);
    sensors.put("fuel_level_obd_value", fuel);
    Map<String, Object> speed = new LinkedHashMap<>();
    speed.put("display_name", "Speed");
    speed.put("description", "Speed at the last report");
    speed.put("unit", du + "/h");
    speed.put("value", String.valueOf(Math.round(UserData.inUnit(last.speed, du) * 10) / 10.0));
    sensors.put("speed", speed);
    return sensors;
  }
}
