/*
 * Part of the backend stand-in (see StubBackend): the vehicle endpoints (vehicle
 * states, live location, device details, icons, display number, contact info, referrer, ETA and
 * nearest vehicles), answered from VehicleData.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VehicleRoutes {

  private VehicleRoutes() {
  }

  private static StubBackend.Reply ok(Object body) {
    return new StubBackend.Reply(200, body);
  }

  private static StubBackend.Reply error(int status, String message) {
    return new StubBackend.Reply(status, Map.of("message", message));
  }

  private static String text(StubBackend.Request request, String key) {
    JsonElement json = request.json();
    if (json == null || !json.isJsonObject()) return null;
    JsonElement value = ((JsonObject) json).get(key);
    return value == null || value.isJsonNull() ? null : value.getAsString();
  }

  /** Great-circle distance in kilometres. */
  static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLng = Math.toRadians(lng2 - lng1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  /** Compass bearing from one point to the next, in degrees. */
  static float bearing(double lat1, double lng1, double lat2, double lng2) {
    double y = Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2));
    double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
        - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1));
    return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
  }

  /** Google's encoded-polyline form of the points, as the app's map helpers decode it. */
  static String encode(double[]... points) {
    StringBuilder out = new StringBuilder();
    long lastLat = 0;
    long lastLng = 0;
    for (double[] point : points) {
      long lat = Math.round(point[0] * 1e5);
      long lng = Math.round(point[1] * 1e5);
      encodeValue(lat - lastLat, out);
      encodeValue(lng - lastLng, out);
      lastLat = lat;
      lastLng = lng;
    }
    return out.toString();
  }

  private static void encodeValue(long value, StringBuilder out) {
    value = value < 0 ? ~(value << 1) : value << 1;
    while (value >= 0x20) {
      out.append((char) ((0x20 | (value & 0x1f)) + 63));
      value >>= 5;
    }
    out.append((char) (value + 63));
  }

  private static VehicleData.Vehicle find(VehicleData data, StubBackend.Request request) {
    try {
      return data.vehicles.get(Long.parseLong(request.pathParams[0]));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static Map<String, Object> iconJson(VehicleData.Vehicle vehicle) {
    Map<String, Object> icon = new LinkedHashMap<>();
    icon.put("id", vehicle.id);
    icon.put("display_number", vehicle.display_number);
    icon.put("icon_kind", vehicle.icon_kind);
    icon.put("fuel_capacity", vehicle.fuel_capacity);
    return icon;
  }

  /** A lock (2) or unlock (1) command: refused without the immobiliser or while one is pending. */
  private static StubBackend.Reply command(VehicleData data, StubBackend.Request request, int kind) {
    VehicleData.Vehicle vehicle = find(data, request);
    if (vehicle == null) return error(404, "Vehicle not found");
    if (!vehicle.uses_immobilization) return error(422, "This vehicle has no immobiliser");
    if (vehicle.mobilization_request_status != 0) return error(409, "A request is already in progress");
    if ((kind == 2) == vehicle.mobilized) {
      return error(422, kind == 2 ? "The vehicle is already locked" : "The vehicle is already unlocked");
    }
    vehicle.mobilization_request_status = kind;
    return ok(Map.of("success", true, "message", kind == 2 ? "Lock request sent" : "Unlock request sent"));
  }

  /** An epoch-second time the request asks for, or the one given. */
  private static long time(StubBackend.Request request, String key, long otherwise) {
    return Long.parseLong(request.query.getOrDefault(key, String.valueOf(otherwise)));
  }

  /** The recorded positions of the vehicle between two epoch-second times. */
  private static List<double[]> trackBetween(VehicleData.Vehicle vehicle, long start, long end) {
    List<double[]> points = new ArrayList<>();
    for (double[] point : vehicle.track) {
      if (point[2] >= start && point[2] <= end) points.add(point);
    }
    return points;
  }

  /**
   * The period's legs between recorded points, into timeline: moving from a point at a speed above
   * 0, stopped from one at 0 until the vehicle moves on (the last stop until the end asked, or now
   * if that is earlier; a stop under way at the start from the start). Answers their totals: the
   * km moving, the seconds moving and the seconds stopped; with no timeline, only those.
   */
  static double[] legs(VehicleData data, VehicleData.Vehicle vehicle, long start, long end,
      String du, List<Map<String, Object>> timeline) {
    List<double[]> points = trackBetween(vehicle, start, end);
    double[] before = null;
    for (double[] point : vehicle.track) if (point[2] < start) before = point;
    if (before != null && before[3] == 0) {
      points.add(0, before.clone());
      points.get(0)[2] = start;
    }
    end = Math.min(end, System.currentTimeMillis() / 1000L);
    double km = 0;
    long running = 0;
    long stopped = 0;
    Map<String, Object> stop = null;
    for (int i = 0; i < points.size(); i++) {
      double[] a = points.get(i);
      double[] b = i + 1 < points.size() ? points.get(i + 1) : a;
      boolean moving = a[3] > 0;
      if (moving && b == a) break;
      long to = b == a ? Math.max(end, (long) a[2]) : (long) b[2];
      double legKm = distanceKm(a[0], a[1], b[0], b[1]);
      if (moving) {
        km += legKm;
        running += to - (long) a[2];
      } else {
        stopped += to - (long) a[2];
      }
      if (timeline == null) continue;
      if (moving || stop == null) {
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("movement_status", moving ? "Moving" : "Stopped");
        segment.put("start_time", (int) a[2]);
        segment.put("started_ts", (long) a[2]);
        segment.put("start_address", addressNear(data, a[0], a[1]));
        if (moving) {
          segment.put("end_address", addressNear(data, b[0], b[1]));
          segment.put("distance", new VehicleData.Unit(Math.round(UserData.inUnit(legKm, du) * 10) / 10.0, du));
        } else {
          segment.put("end_address", segment.get("start_address"));
          segment.put("sequence", a[0] + "," + a[1]);
          segment.put("location", segment.get("start_address"));
        }
        timeline.add(segment);
        stop = moving ? null : segment;
      }
      timeline.get(timeline.size() - 1).put("end_time", (int) to);
      timeline.get(timeline.size() - 1).put("ended_ts", to);
    }
    return new double[] {km, running, stopped};
  }

  /** A place as an alert gives it: the coordinates (as text) and the address. */
  private static Map<String, Object> place(VehicleData data, double lat, double lng) {
    return Map.of("lat", String.valueOf(lat), "long", String.valueOf(lng), "address", addressNear(data, lat, lng));
  }

  /** The address of the known place nearest to the point, or its coordinates. */
  private static String addressNear(VehicleData data, double lat, double lng) {
    String best = null;
    double bestKm = 2.0;
    for (VehicleData.Vehicle vehicle : data.vehicles.values()) {
      if (vehicle.location == null || vehicle.location.address == null) continue;
      double km = distanceKm(lat, lng, Double.parseDouble(vehicle.location.lat), Double.parseDouble(vehicle.location.lng));
      if (km < bestKm) {
        bestKm = km;
        best = vehicle.location.address;
      }
    }
    return best != null ? best : String.format(java.util.Locale.US, "Near %.4f, %.4f", lat, lng);
  }

  static void register(StubBackend backend) {
    VehicleData data = backend.data.vehicles;

    backend.route("GET", "/v1/vehicle_states", request -> {
      for (VehicleData.State state : data.states) {
        int count = 0;
        for (VehicleData.Vehicle vehicle : data.vehicles.values()) {
          if (state.id.equals(vehicle.state)) count++;
        }
        state.vehicle_count = count;
      }
      return ok(Map.of("success", true, "data", data.states));
    });

    // Each poll moves a running vehicle to the next point of its route.
    backend.route("GET", "/v1/vehicles/{id}/live_location", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      if (!vehicle.has_gps || vehicle.location == null) return error(422, "Vehicle has no device");
      VehicleData.Location location = vehicle.location;
      if (vehicle.movement_status == 3 && !vehicle.route.isEmpty()) {
        double[] next = vehicle.route.get(vehicle.routeIndex % vehicle.route.size());
        vehicle.routeIndex++;
        double lat = Double.parseDouble(location.lat);
        double lng = Double.parseDouble(location.lng);
        location.orientation = bearing(lat, lng, next[0], next[1]);
        location.lat = String.valueOf(next[0]);
        location.lng = String.valueOf(next[1]);
      }
      location.received_ts = System.currentTimeMillis();
      location.movement_status = vehicle.movement_status;
      location.movement_since = vehicle.movement_since;
      location.speed_with_unit = vehicle.speed_with_unit;
      return ok(VehicleData.inUnit(location, backend.data.user.distanceUnit(request)));
    });

    backend.route("GET", "/v1/vehicles/{id}/device_details", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      Map<String, Object> details = new LinkedHashMap<>();
      details.put("id", vehicle.id);
      details.put("display_number", vehicle.display_number);
      details.put("number", vehicle.number);
      details.put("current_odometer_reading", vehicle.current_odometer_reading);
      details.put("device_type", vehicle.has_gps ? vehicle.device_type : null);
      details.put("serial_number", vehicle.has_gps ? vehicle.serial_number : null);
      details.put("installated_ts", vehicle.installated_ts);
      details.put("subscription_starting_ts", vehicle.subscription_starting_ts);
      details.put("subscription_expires_ts", vehicle.expires_at);
      return ok(Map.of("success", true, "data", details));
    });

    backend.route("GET", "/v1/vehicles/{id}/icon", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      return vehicle == null ? error(404, "Vehicle not found") : ok(iconJson(vehicle));
    });

    backend.route("PUT", "/v1/vehicles/{id}/icon", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      String kind = text(request, "icon_kind");
      if (kind == null || kind.isEmpty()) return error(422, "icon_kind is required");
      vehicle.icon_kind = kind;
      return ok(Map.of("success", true, "data", iconJson(vehicle)));
    });

    backend.route("PUT", "/v1/vehicles/icon", request -> {
      String kind = text(request, "icon_kind");
      if (kind == null || kind.isEmpty()) return error(422, "icon_kind is required");
      for (VehicleData.Vehicle vehicle : data.vehicles.values()) {
        vehicle.icon_kind = kind;
      }
      return ok(Map.of("success", true, "message", "Icon changed for " + data.vehicles.size() + " vehicles"));
    });

    backend.route("PUT", "/v1/vehicles/{id}/display_number", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      String name = text(request, "display_number");
      if (name == null || name.trim().isEmpty()) return error(422, "Display number can't be blank");
      vehicle.display_number = name.trim();
      return ok(Map.of("success", true, "message", "Display number changed to " + vehicle.display_number));
    });

    // The phone's contacts, sent once after the contacts permission is granted.
    backend.route("POST", "/v1/contacts", request -> {
      JsonElement json = request.json();
      JsonElement contacts = json != null && json.isJsonObject() ? ((JsonObject) json).get("contacts") : null;
      if (contacts == null || !contacts.isJsonArray()) return error(422, "contacts are required");
      data.uploadedContacts += contacts.getAsJsonArray().size();
      return ok(Map.of("success", true, "message", contacts.getAsJsonArray().size() + " contacts saved"));
    });

    // Lock and unlock: the request is pending until the device answers, which it does by the
    // next status poll.
    backend.route("POST", "/v1/vehicles/{id}/immobilize", request -> command(data, request, 2));
    backend.route("POST", "/v1/vehicles/{id}/mobilize", request -> command(data, request, 1));

    backend.route("GET", "/v1/vehicles/{id}/mobilizer_status", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      Map<String, Object> status = new LinkedHashMap<>();
      status.put("mobilized", vehicle.mobilized ? 1 : 0);
      status.put("mobilization_request_status", vehicle.mobilization_request_status);
      if (vehicle.mobilization_request_status != 0) {
        vehicle.mobilized = vehicle.mobilization_request_status == 2;
        vehicle.mobilization_request_status = 0;
      }
      return ok(Map.of("success", true, "data", status));
    });

    // The dashboard's mileage card over its timeframe: each vehicle with a device, best first.
    backend.route("GET", "/v1/dashboard/cards", request -> {
      long[] range = DashboardRoutes.range(backend.data, request);
      String du = backend.data.user.distanceUnit(request);
      List<Map<String, Object>> rows = new ArrayList<>();
      for (VehicleData.Vehicle vehicle : data.vehicles.values()) {
        if (!vehicle.has_gps || vehicle.expired) continue;
        rows.add(DashboardRoutes.performance(backend.data, vehicle.id, range, du));
      }
      rows.sort(DashboardRoutes.order("mileage", true));
      Map<String, Object> card = new LinkedHashMap<>();
      card.put("type", 0);
      card.put("title", "Mileage");
      card.put("unit", du + "/l");
      card.put("timeframe", "last_7_days");
      card.put("all_timeframes", List.of(Map.of("id", "last_7_days", "value", "Last 7 days")));
      card.put("expand", rows.size() > 1);
      card.put("data", rows);
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("cards", rows.isEmpty() ? List.of() : List.of(card));
      answer.put("banners", List.of());
      answer.put("show_static_banners", false);
      return ok(answer);
    });

    backend.route("GET", "/v1/companies", request -> ok(data.companies));

    // Opens a duty of the vehicle for the company sent (by id).
    backend.route("POST", "/v1/vehicles/{id}/duty", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      String id = text(request, "id");
      for (VehicleData.Company company : data.companies) {
        if (String.valueOf(company.id).equals(id)) {
          vehicle.active_duty = company;
          return ok(company);
        }
      }
      return error(422, "Unknown company");
    });

    backend.route("POST", "/v1/vehicles/batch", request -> {
      JsonElement json = request.json();
      List<VehicleData.Vehicle> found = new ArrayList<>();
      if (json != null && json.isJsonArray()) {
        for (JsonElement id : json.getAsJsonArray()) {
          VehicleData.Vehicle vehicle = data.vehicles.get(id.getAsLong());
          if (vehicle != null) {
            vehicle.todays_stats = VehicleData.todaysStats(data, vehicle, backend.data.user.zone(request));
            found.add(vehicle);
          }
        }
      }
      return ok(VehicleData.inUnit(found, backend.data.user.distanceUnit(request)));
    });

    backend.route("GET", "/v1/vehicles/unfetched",
        request -> ok(VehicleData.inUnit(new ArrayList<>(data.vehicles.values()), backend.data.user.distanceUnit(request))));

    // A public link to the vehicle's live position, valid until the expiry asked for (in the future).
    backend.route("POST", "/v1/vehicles/{id}/share_link", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      long expiresAt = Long.parseLong(request.query.getOrDefault("expires_at", "0"));
      if (expiresAt <= System.currentTimeMillis() / 1000L) return error(422, "The expiry must be in the future");
      String url = "https://track.fleet.test/s/" + vehicle.id + "-" + Long.toString(expiresAt, 36) + "-" + (data.shareLinks.size() + 1);
      data.shareLinks.put(url, new long[] {vehicle.id, expiresAt});
      return ok(Map.of("url", url, "expires_at", expiresAt));
    });

    backend.route("GET", "/v1/vehicles/{id}/polyline", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      List<Map<String, Object>> movements = new ArrayList<>();
      List<double[]> points = trackBetween(vehicle, time(request, "start", 0), time(request, "end", Long.MAX_VALUE));
      String du = backend.data.user.distanceUnit(request);
      for (int i = 0; i < points.size(); i++) {
        double[] p = points.get(i);
        Map<String, Object> movement = new LinkedHashMap<>();
        movement.put("lat", String.valueOf(p[0]));
        movement.put("long", String.valueOf(p[1]));
        movement.put("received_ts", (long) p[2]);
        movement.put("speed_with_unit", new VehicleData.Unit(UserData.inUnit(p[3], du), du + "/h"));
        movement.put("orientation", i + 1 < points.size() ? bearing(p[0], p[1], points.get(i + 1)[0], points.get(i + 1)[1]) : 0f);
        movements.add(movement);
      }
      return ok(Map.of("success", true, "movements", movements));
    });

    // The period's legs; the summary (the history map's) holds only the stops, as the map reads
    // each of its legs as one.
    backend.route("GET", "/v1/vehicles/{id}/timeline", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      List<Map<String, Object>> timeline = new ArrayList<>();
      Map<String, Object> answer = new LinkedHashMap<>();
      String du = backend.data.user.distanceUnit(request);
      double[] totals = legs(data, vehicle, time(request, "start", 0), time(request, "end", Long.MAX_VALUE), du, timeline);
      Map<String, Object> motion = new LinkedHashMap<>();
      motion.put("total_distance", new VehicleData.Unit(Math.round(UserData.inUnit(totals[0], du) * 10) / 10.0, du));
      // in minutes, as the history summary reads them
      motion.put("total_running_time", new VehicleData.Unit(totals[1] / 60.0, "min"));
      motion.put("total_stoppage_time", new VehicleData.Unit(totals[2] / 60.0, "min"));
      answer.put("motion", motion);
      if ("1".equals(request.query.get("summary"))) timeline.removeIf(leg -> !"Stopped".equals(leg.get("movement_status")));
      answer.put("timeline", timeline);
      return ok(answer);
    });

    // The period's alerts, from the track the history draws: each stop, and each entry (in the
    // period) into one of the account's geofences with its exit unless still inside at the end.
    // The summary (the history map's) lists the geofence entries, under the map's name for them.
    backend.route("GET", "/v1/vehicles/{id}/geofence_history", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      boolean summary = "1".equals(request.query.get("summary"));
      List<Map<String, Object>> alerts = new ArrayList<>();
      List<Map<String, Object>> legs = new ArrayList<>();
      if (!summary) legs(data, vehicle, time(request, "start", 0), time(request, "end", Long.MAX_VALUE), "km", legs);
      for (Map<String, Object> leg : legs) {
        if (!"Stopped".equals(leg.get("movement_status"))) continue;
        String[] at = ((String) leg.get("sequence")).split(",");
        Map<String, Object> alert = new LinkedHashMap<>();
        alert.put("event_type", "StoppageAlert");
        alert.put("started_ts", leg.get("started_ts"));
        alert.put("ended_ts", leg.get("ended_ts"));
        alert.put("start_location", Map.of("lat", at[0], "long", at[1], "address", leg.get("location")));
        alerts.add(alert);
      }
      UserData.Account account = backend.data.user.accountByToken(request.headers.get("authorization"));
      long start = time(request, "start", 0);
      long end = time(request, "end", Long.MAX_VALUE);
      for (UserData.Geofence geofence : account == null ? List.<UserData.Geofence>of()
          : backend.data.user.geofences.getOrDefault(account.id, List.of())) {
        boolean in = false;
        Map<String, Object> visit = null;
        for (double[] p : vehicle.track) {
          if (p[2] > end) break;
          boolean inside = distanceKm(p[0], p[1], geofence.lat, geofence.lng) * 1000 <= geofence.radius;
          if (inside && !in && p[2] >= start) {
            visit = new LinkedHashMap<>();
            visit.put("event_type", summary ? "Geofence entry" : "Geofence");
            visit.put("event_time", (long) p[2]);
            visit.put("started_ts", (long) p[2]);
            visit.put("location", place(data, p[0], p[1]));
            visit.put("start_location", visit.get("location"));
            visit.put("polygon", Map.of("id", geofence.id, "name", geofence.name));
            visit.put("value", visit.get("polygon"));
            alerts.add(visit);
          } else if (!inside && in && visit != null && !summary) {
            visit.put("ended_ts", (long) p[2]);
            visit.put("end_location", place(data, p[0], p[1]));
          }
          in = inside;
        }
      }
      return ok(Map.of("success", true, "alerts", alerts));
    });

    backend.route("POST", "/v1/addresses", request -> {
      JsonElement json = request.json();
      List<Map<String, Object>> addresses = new ArrayList<>();
      if (json != null && json.isJsonArray()) {
        for (JsonElement coordinate : json.getAsJsonArray()) {
          String[] parts = coordinate.getAsString().split(",");
          double lat = Double.parseDouble(parts[0].trim());
          double lng = Double.parseDouble(parts[1].trim());
          Map<String, Object> address = new LinkedHashMap<>();
          address.put("address", addressNear(data, lat, lng));
          address.put("lat", parts[0].trim());
          address.put("long", parts[1].trim());
          address.put("coordinate", coordinate.getAsString());
          addresses.add(address);
        }
      }
      return ok(Map.of("success", true, "addresses", addresses));
    });

    backend.route("GET", "/v1/contact_info", request ->
        ok(Map.of("phone_number", data.contactPhone, "email_id", data.contactEmail)));

    backend.route("POST", "/v1/referrer_details", request -> {
      String id = request.body == null ? null : request.body.replaceFirst("^referrer_id=", "");
      if (id == null || id.isEmpty()) return error(422, "referrer_id is required");
      data.referrers.add(id);
      return ok(Map.of("success", true, "message", "Referrer saved"));
    });

    // Straight-line route from the vehicle to the place, driven at its speed (40 km/h when halted).
    backend.route("GET", "/v1/vehicles/{id}/eta", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle == null) return error(404, "Vehicle not found");
      if (vehicle.location == null) return error(422, "Vehicle has no location");
      double lat = Double.parseDouble(request.query.get("lat"));
      double lng = Double.parseDouble(request.query.get("long"));
      double fromLat = Double.parseDouble(vehicle.location.lat);
      double fromLng = Double.parseDouble(vehicle.location.lng);
      double km = distanceKm(fromLat, fromLng, lat, lng);
      double speed = vehicle.speed_with_unit != null && vehicle.speed_with_unit.value != null
          && vehicle.speed_with_unit.value > 0 ? vehicle.speed_with_unit.value : 40.0;
      Map<String, Object> eta = new LinkedHashMap<>();
      eta.put("polyline_points", encode(new double[] {fromLat, fromLng}, new double[] {lat, lng}));
      String du = backend.data.user.distanceUnit(request);
      eta.put("distance_with_unit", new VehicleData.Unit(Math.round(UserData.inUnit(km, du) * 10) / 10.0, du));
      eta.put("eta", (int) Math.round(km / speed * 3600));
      return ok(eta);
    });

    // Vehicles with a device within the radius (km, whatever the account's unit) of the point, nearest first.
    backend.route("GET", "/v1/vehicles/nearest", request -> {
      String du = backend.data.user.distanceUnit(request);
      double lat = Double.parseDouble(request.query.get("lat"));
      double lng = Double.parseDouble(request.query.get("long"));
      double radius = Double.parseDouble(request.query.getOrDefault("radius", "5"));
      List<Map<String, Object>> found = new ArrayList<>();
      for (VehicleData.Vehicle vehicle : data.vehicles.values()) {
        if (!vehicle.has_gps || vehicle.expired || vehicle.location == null) continue;
        double vLat = Double.parseDouble(vehicle.location.lat);
        double vLng = Double.parseDouble(vehicle.location.lng);
        double km = distanceKm(lat, lng, vLat, vLng);
        if (km > radius) continue;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", vehicle.id);
        item.put("vehicle_number", vehicle.number);
        item.put("lat", vehicle.location.lat);
        item.put("long", vehicle.location.lng);
        item.put("icon_kind", vehicle.icon_kind);
        item.put("orientation", String.valueOf(vehicle.location.orientation));
        item.put("distance_with_unit", new VehicleData.Unit(Math.round(UserData.inUnit(km, du) * 10) / 10.0, du));
        // Seconds at 40 km/h, as the list reads it.
        item.put("time", (int) Math.round(km / 40.0 * 3600));
        item.put("polyline_points", encode(new double[] {vLat, vLng}, new double[] {lat, lng}));
        item.put("_km", km);
        found.add(item);
      }
      found.sort((a, b) -> Double.compare((Double) a.get("_km"), (Double) b.get("_km")));
      found.forEach(item -> item.remove("_km"));
      return ok(found);
    });
  
    // Registered last: "/v1/vehicles/batch" and the other fixed paths match before it.
    backend.route("GET", "/v1/vehicles/{id}", request -> {
      VehicleData.Vehicle vehicle = find(data, request);
      if (vehicle != null) vehicle.todays_stats = VehicleData.todaysStats(data, vehicle, backend.data.user.zone(request));
      return vehicle == null ? error(404, "Vehicle not found") : ok(VehicleData.inUnit(vehicle, backend.data.user.distanceUnit(request)));
    });
  }
}
