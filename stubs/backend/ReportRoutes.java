/*
 * Part of the backend stand-in (see StubBackend): the vehicle report endpoints. Every
 * answer is computed from the vehicle's track in ReportData over the window the request names
 * (start_time and end_time in seconds); times in the answers are milliseconds where the app reads
 * them as such.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class ReportRoutes {

  private ReportRoutes() {
  }

  static void register(StubBackend backend) {
    ReportData data = backend.data.reports;
    backend.route("GET", "/v1/vehicles/{id}/reports/cards", r -> cards(data, id(r), backend.data.user.distanceUnit(r)));
    backend.route("GET", "/v1/vehicles/{id}/reports/speed", r -> ok(List.of(speed(window(data, r), backend.data.user.distanceUnit(r)))));
    backend.route("GET", "/v1/vehicles/{id}/reports/hourly", r -> ok(hourly(window(data, r), backend.data.user.distanceUnit(r))));
    backend.route("GET", "/v1/vehicles/{id}/reports/stoppage", r -> ok(stoppages(window(data, r))));
    backend.route("GET", "/v1/vehicles/{id}/reports/movement", r -> ok(trips(window(data, r), backend.data.user.distanceUnit(r))));
    backend.route("GET", "/v1/vehicles/{id}/reports/input", r -> ok(inputReport(window(data, r), r)));
    backend.route("GET", "/v1/assets/{id}/reports", r -> ok(assetReport(window(data, r), r)));
    backend.route("GET", "/v1/vehicles/{id}/reports/obd_fuel_card", r -> obdCard(data, id(r)));
    backend.route("GET", "/v1/vehicles/{id}/reports/obd_fuel", r -> ok(obdReport(window(data, r), r)));
    backend.route("GET", "/v1/fuel/prices", r -> ok(fuelPrices(data)));
    backend.route("GET", "/v1/articles", r -> ok(articles(data)));
    backend.route("POST", "/v1/fuel/statistics", r -> fuelStatistics(backend.data, r));
  }

  /**
   * Fuel statistics of the vehicles the request names, over its time_range (seconds; the last 24
   * hours when missing): the fuel level (litres once a capacity is set, else per cent) at most once
   * per interval_in_minutes, and the refuels (a rise of 5 or more) and possible thefts (a drop of 5
   * or more while standing) between readings.
   */
  private static StubBackend.Reply fuelStatistics(StubData all, StubBackend.Request r) {
    com.google.gson.JsonObject body = r.json() == null ? new com.google.gson.JsonObject() : r.json().getAsJsonObject();
    long now = System.currentTimeMillis() / 1000;
    long start = now - 86400;
    long end = now;
    if (body.has("time_range") && body.get("time_range").isJsonObject()) {
      com.google.gson.JsonObject range = body.getAsJsonObject("time_range");
      if (range.has("start")) start = range.get("start").getAsLong();
      if (range.has("end")) end = range.get("end").getAsLong();
    }
    long step = body.has("interval_in_minutes") ? body.get("interval_in_minutes").getAsLong() * 60 : 0;
    if (!body.has("sensors") || !body.get("sensors").isJsonArray()) {
      return new StubBackend.Reply(400, Map.of("success", false, "message", "No sensors asked for"));
    }
    List<Object> out = new ArrayList<>();
    for (com.google.gson.JsonElement each : body.getAsJsonArray("sensors")) {
      long vehicleId = each.getAsJsonObject().get("vehicle_id").getAsLong();
      Float capacity = all.core.fuelCapacities.get(vehicleId);
      List<Object> values = new ArrayList<>();
      List<Object> refuels = new ArrayList<>();
      List<Object> thefts = new ArrayList<>();
      ReportData.Point previous = null;
      long lastShown = 0;
      for (ReportData.Point p : all.reports.track(vehicleId)) {
        if (p.ts < start || p.ts > end) continue;
        double level = capacity == null ? p.fuelPercent : Math.round(capacity * p.fuelPercent) / 100.0;
        if (step <= 0 || values.isEmpty() || p.ts - lastShown >= step) {
          values.add(Map.of("t", p.ts, "v", level));
          lastShown = p.ts;
        }
        if (previous != null) {
          double before = capacity == null ? previous.fuelPercent : Math.round(capacity * previous.fuelPercent) / 100.0;
          double change = level - before;
          Map<String, Object> event = new LinkedHashMap<>();
          event.put("timestamp", p.ts);
          event.put("value", Math.abs(Math.round(change * 100) / 100.0));
          event.put("location", Map.of("address", p.address, "lat", p.lat, "lng", p.lng));
          if (change >= 5) refuels.add(event);
          else if (change <= -5 && p.speed == 0) thefts.add(event);
        }
        previous = p;
      }
      Map<String, Object> events = new LinkedHashMap<>();
      events.put("refueling_alert", refuels);
      events.put("possible_fuel_theft_alert", thefts);
      Map<String, Object> vehicle = new LinkedHashMap<>();
      vehicle.put("sensors", List.of(Map.of("values", values)));
      vehicle.put("events", events);
      out.add(vehicle);
    }
    return ok(Map.of("success", true, "data", out));
  }

  private static StubBackend.Reply ok(Object body) {
    return new StubBackend.Reply(200, body);
  }

  private static long id(StubBackend.Request r) {
    return Long.parseLong(r.pathParams[0]);
  }

  /** The vehicle's points between start_time and end_time (seconds); a missing bound is open. */
  private static List<ReportData.Point> window(ReportData data, StubBackend.Request r) {
    long start = r.query.containsKey("start_time") ? Long.parseLong(r.query.get("start_time")) : 0;
    long end = r.query.containsKey("end_time") ? Long.parseLong(r.query.get("end_time")) : Long.MAX_VALUE;
    return between(data, id(r), start, end);
  }

  /** The vehicle's points from start to end (seconds), both included. */
  static List<ReportData.Point> between(ReportData data, long vehicleId, long start, long end) {
    List<ReportData.Point> out = new ArrayList<>();
    for (ReportData.Point p : data.track(vehicleId)) {
      if (p.ts >= start && p.ts <= end) out.add(p);
    }
    return out;
  }

  private static List<ReportData.Point> since(ReportData data, long vehicleId, long seconds) {
    long from = System.currentTimeMillis() / 1000 - seconds;
    List<ReportData.Point> out = new ArrayList<>();
    for (ReportData.Point p : data.track(vehicleId)) {
      if (p.ts >= from) out.add(p);
    }
    return out;
  }

  /** Kilometres (or km/h, with per "/h") in the account's unit du, to two decimals. */
  private static Map<String, Object> unit(double km, String du, String per) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("value", Math.round(UserData.inUnit(km, du) * 100) / 100.0);
    m.put("unit", du + per);
    return m;
  }

  /** Kilometres driven: each point's speed held until the next point. */
  static double distance(List<ReportData.Point> points) {
    double km = 0;
    for (int i = 0; i + 1 < points.size(); i++) {
      km += points.get(i).speed * (points.get(i + 1).ts - points.get(i).ts) / 3600.0;
    }
    return km;
  }

  /** Seconds spent where the predicate on speed holds. */
  private static long time(List<ReportData.Point> points, boolean moving) {
    long s = 0;
    for (int i = 0; i + 1 < points.size(); i++) {
      if ((points.get(i).speed > 0) == moving) s += points.get(i + 1).ts - points.get(i).ts;
    }
    return s;
  }

  /** Runs of consecutive points that are all moving (or all standing). */
  private static List<List<ReportData.Point>> runs(List<ReportData.Point> points, boolean moving) {
    List<List<ReportData.Point>> runs = new ArrayList<>();
    List<ReportData.Point> current = null;
    for (ReportData.Point p : points) {
      if ((p.speed > 0) == moving) {
        if (current == null) runs.add(current = new ArrayList<>());
        current.add(p);
      } else if (current != null) {
        current.add(p);
        current = null;
      }
    }
    return runs;
  }

  private static Map<String, Object> card(int type, Map<String, Object> inner) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("card_type", type);
    m.put("data", inner);
    return m;
  }

  /** The summary cards: movement (0-3) and sensors (4 fuel, 5 ignition). */
  private static StubBackend.Reply cards(ReportData data, long vehicleId, String du) {
    List<ReportData.Point> month = since(data, vehicleId, 30L * 86400);
    List<ReportData.Point> day = since(data, vehicleId, 86400);
    List<ReportData.Point> week = since(data, vehicleId, 7L * 86400);
    double sum = 0;
    int moving = 0;
    double max = 0;
    for (ReportData.Point p : month) {
      if (p.speed > 0) {
        sum += p.speed;
        moving++;
      }
    }
    for (ReportData.Point p : day) max = Math.max(max, p.speed);
    List<Object> out = new ArrayList<>();
    out.add(card(0, Map.of("average_speed_with_unit", unit(moving == 0 ? 0 : sum / moving, du, "/h"))));
    out.add(card(1, Map.of("distance_with_unit", unit(distance(day), du, ""),
        "max_speed_with_unit", unit(max, du, "/h"))));
    out.add(card(2, Map.of("stoppage_hours", Math.round(time(day, false) / 36.0) / 100.0)));
    out.add(card(3, Map.of("trips", runs(week, true).size())));
    List<ReportData.Point> all = data.track(vehicleId);
    if (!all.isEmpty()) {
      out.add(card(4, Map.of("fuel", all.get(all.size() - 1).fuelPercent)));
    }
    out.add(card(5, Map.of("ignition", Math.round(time(week, true) / 36.0) / 100.0)));
    return ok(out);
  }

  /**
   * Distance driven in each speed band, in the account's unit du: 0-30, 30-50, 50-70, 70-100,
   * above 100 du/h (the app labels these fixed limits with speed_unit).
   */
  private static Map<String, Object> speed(List<ReportData.Point> points, String du) {
    double[] bands = new double[5];
    for (int i = 0; i + 1 < points.size(); i++) {
      double v = points.get(i).speed;
      if (v <= 0) continue;
      double speed = UserData.inUnit(v, du);
      int band = speed < 30 ? 0 : speed < 50 ? 1 : speed < 70 ? 2 : speed < 100 ? 3 : 4;
      bands[band] += v * (points.get(i + 1).ts - points.get(i).ts) / 3600.0;
    }
    Map<String, Object> m = new LinkedHashMap<>();
    String[] keys = {"low_with_unit", "mid_with_unit", "high_with_unit", "higher_with_unit", "highest_with_unit"};
    for (int i = 0; i < keys.length; i++) m.put(keys[i], unit(bands[i], du, ""));
    m.put("speed_unit", du + "/h");
    return m;
  }

  private static Map<String, Object> location(ReportData.Point p) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("lat", String.valueOf(p.lat));
    m.put("long", String.valueOf(p.lng));
    m.put("address", p.address);
    m.put("received_ts", p.ts * 1000);
    return m;
  }

  /** One row per hour in which the vehicle moved, newest first. */
  private static List<Object> hourly(List<ReportData.Point> points, String du) {
    Map<Long, List<ReportData.Point>> hours = new LinkedHashMap<>();
    for (ReportData.Point p : points) hours.computeIfAbsent(p.ts / 3600, h -> new ArrayList<>()).add(p);
    List<Object> out = new ArrayList<>();
    for (Map.Entry<Long, List<ReportData.Point>> e : hours.entrySet()) {
      List<ReportData.Point> hour = e.getValue();
      double max = 0;
      double sum = 0;
      int moving = 0;
      for (ReportData.Point p : hour) {
        max = Math.max(max, p.speed);
        if (p.speed > 0) {
          sum += p.speed;
          moving++;
        }
      }
      if (moving == 0) continue;
      Map<String, Object> row = new LinkedHashMap<>();
      row.put("location", location(hour.get(hour.size() - 1)));
      row.put("start_time", e.getKey() * 3600 * 1000);
      row.put("end_time", (e.getKey() + 1) * 3600 * 1000);
      row.put("duration", time(hour, true) / 3600.0);
      row.put("max_speed_with_unit", unit(max, du, "/h"));
      row.put("avg_speed_with_unit", unit(sum / moving, du, "/h"));
      row.put("distance_travelled_with_unit", unit(distance(hour), du, ""));
      out.add(0, row);
    }
    return out;
  }

  /** Each stop of at least one step: where, from, to and how many minutes. */
  private static List<Object> stoppages(List<ReportData.Point> points) {
    List<Object> out = new ArrayList<>();
    for (List<ReportData.Point> run : runs(points, false)) {
      ReportData.Point first = run.get(0);
      ReportData.Point last = run.get(run.size() - 1);
      long minutes = (last.ts - first.ts) / 60;
      if (minutes < ReportData.STEP_MINUTES) continue;
      Map<String, Object> row = new LinkedHashMap<>();
      row.put("address", first.address);
      row.put("latitude", first.lat);
      row.put("longitude", first.lng);
      row.put("start_time", first.ts * 1000);
      row.put("end_time", last.ts * 1000);
      row.put("duration", minutes);
      out.add(row);
    }
    return out;
  }

  /** Each trip (a run of moving points): start and end, and the distance. */
  private static List<Object> trips(List<ReportData.Point> points, String du) {
    List<Object> out = new ArrayList<>();
    for (List<ReportData.Point> run : runs(points, true)) {
      ReportData.Point first = run.get(0);
      ReportData.Point last = run.get(run.size() - 1);
      Map<String, Object> row = new LinkedHashMap<>();
      row.put("trip_start_time", first.ts * 1000);
      row.put("trip_end_time", last.ts * 1000);
      row.put("start_point_lat", String.valueOf(first.lat));
      row.put("start_point_long", String.valueOf(first.lng));
      row.put("end_point_lat", String.valueOf(last.lat));
      row.put("end_point_long", String.valueOf(last.lng));
      row.put("start_point_address", first.address);
      row.put("end_point_address", last.address);
      row.put("distance_with_unit", unit(distance(run), du, ""));
      out.add(row);
    }
    return out;
  }

  /**
   * A digital input's ON periods (ms). The track records only the ignition (input 1), which is on
   * while the vehicle moves; compressor, AC, door and drum readings are not held, so none are on.
   */
  private static Map<String, Object> inputReport(List<ReportData.Point> points, StubBackend.Request r) {
    String type = r.query.getOrDefault("input_type", "1");
    List<Object> periods = new ArrayList<>();
    if ("1".equals(type)) {
      for (List<ReportData.Point> run : runs(points, true)) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("start_time", run.get(0).ts * 1000);
        row.put("end_time", run.get(run.size() - 1).ts * 1000);
        periods.add(row);
      }
    }
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("input_type", type);
    out.put("data", periods);
    return out;
  }

  /**
   * An asset sensor's readings: type 0 the fuel level (%) of each point; type 2 temperature, which
   * the track does not hold, so none.
   */
  private static Map<String, Object> assetReport(List<ReportData.Point> points, StubBackend.Request r) {
    String type = r.query.getOrDefault("type", "0");
    List<Object> readings = new ArrayList<>();
    if ("0".equals(type)) {
      for (ReportData.Point p : points) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("location", location(p));
        row.put("fuel_value", p.fuelPercent);
        readings.add(row);
      }
    }
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("input_type", type);
    out.put("data", readings);
    return out;
  }

  private static StubBackend.Reply obdCard(ReportData data, long vehicleId) {
    List<ReportData.Point> all = data.track(vehicleId);
    Map<String, Object> inner = new LinkedHashMap<>();
    inner.put("truck_id", vehicleId);
    inner.put("value_in_percentage", all.isEmpty() ? null : String.valueOf(all.get(all.size() - 1).fuelPercent));
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("success", true);
    m.put("data", inner);
    return ok(m);
  }

  /** The fuel level every `interval` minutes of the window, newest first. */
  private static List<Object> obdReport(List<ReportData.Point> points, StubBackend.Request r) {
    long interval = Long.parseLong(r.query.getOrDefault("interval", "60")) * 60;
    SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    List<Object> out = new ArrayList<>();
    long next = Long.MIN_VALUE;
    for (ReportData.Point p : points) {
      if (p.ts < next) continue;
      next = p.ts + Math.max(interval, 60);
      Map<String, Object> row = new LinkedHashMap<>();
      row.put("time", format.format(new Date(p.ts * 1000)));
      row.put("fuel_level", Map.of("value", p.fuelPercent + " %"));
      row.put("location", p.address);
      out.add(0, row);
    }
    return out;
  }

  /**
   * Each city's prices for today and the six days before: each earlier day is 0.12 cheaper for
   * petrol and 0.08 for diesel, so today's change is positive.
   */
  private static Map<String, Object> fuelPrices(ReportData data) {
    Map<String, Object> out = new LinkedHashMap<>();
    for (Map.Entry<String, double[]> city : data.fuelPrices.entrySet()) {
      List<Object> days = new ArrayList<>();
      for (int daysAgo = 0; daysAgo < 7; daysAgo++) {
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("days_ago", daysAgo);
        day.put("petrol_price", Math.round((city.getValue()[0] - 0.12 * daysAgo) * 100) / 100.0);
        day.put("diesel_price", Math.round((city.getValue()[1] - 0.08 * daysAgo) * 100) / 100.0);
        day.put("state_code", data.cityStates.get(city.getKey()));
        days.add(day);
      }
      out.put(city.getKey(), days);
    }
    return out;
  }

  private static List<Object> articles(ReportData data) {
    List<Object> out = new ArrayList<>();
    for (String[] a : data.articles) {
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("heading", a[0]);
      m.put("link", a[1]);
      m.put("published_on", a[2]);
      m.put("type", a[3]);
      out.add(m);
    }
    return out;
  }
}
