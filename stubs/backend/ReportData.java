/*
 * Part of the backend stand-in (see StubBackend): what the report endpoints compute from:
 * each vehicle's track of position reports and its fuel readings. A vehicle's track is seeded on
 * first use (a working day of driving, every day of the past week); tests may add their own points.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportData {

  /** One position report: time (seconds), speed (km/h), where, and the fuel level (%). */
  public static class Point {
    public final long ts;
    public final double speed;
    public final double lat;
    public final double lng;
    public final String address;
    public final double fuelPercent;

    public Point(long ts, double speed, double lat, double lng, String address, double fuelPercent) {
      this.ts = ts;
      this.speed = speed;
      this.lat = lat;
      this.lng = lng;
      this.address = address;
      this.fuelPercent = fuelPercent;
    }
  }

  /** Today's petrol and diesel prices (rupees a litre) by city, with the city's state code. */
  public final Map<String, double[]> fuelPrices = new java.util.LinkedHashMap<>(Map.of(
      "Bengaluru", new double[] {102.86, 88.94}, "Mumbai", new double[] {104.21, 92.15}));
  public final Map<String, String> cityStates = new HashMap<>(Map.of("Bengaluru", "KA", "Mumbai", "MH"));
  /** Articles of the top stories card: heading, link, published date, type. */
  public final List<String[]> articles = new ArrayList<>(List.of(
      new String[] {"Diesel prices steady this week", "https://news.example/diesel-steady", "2026-12-14", "fuel"},
      new String[] {"New toll plazas go cashless", "https://news.example/toll-cashless", "2026-12-12", "toll"}));

  /** Minutes between two seeded points. */
  public static final int STEP_MINUTES = 10;

  private final Map<Long, List<Point>> tracks = new HashMap<>();

  /** The vehicle's points in time order, seeded on first use. */
  public synchronized List<Point> track(long vehicleId) {
    return tracks.computeIfAbsent(vehicleId, id -> seed(id, System.currentTimeMillis() / 1000));
  }

  public synchronized void addPoint(long vehicleId, Point point) {
    List<Point> track = track(vehicleId);
    int i = track.size();
    while (i > 0 && track.get(i - 1).ts > point.ts) i--;
    track.add(i, point);
  }

  /** Clears a vehicle's track, so a test starts from only the points it adds. */
  public synchronized void clearTrack(long vehicleId) {
    tracks.put(vehicleId, new ArrayList<>());
  }

  /**
   * Seven days up to now: between 09:00 and 17:00 (UTC) the vehicle drives, at a speed that
   * depends on the hour and the vehicle; otherwise it stands at its depot. Fuel falls while driving,
   * by 0.1% of the tank a kilometre and more the faster it goes, and is refilled to 90% each morning.
   */
  private static List<Point> seed(long id, long now) {
    List<Point> points = new ArrayList<>();
    long start = (now / 86400 - 6) * 86400;
    double fuel = 90;
    for (long ts = start; ts <= now; ts += STEP_MINUTES * 60) {
      int hour = (int) (ts % 86400 / 3600);
      boolean driving = hour >= 9 && hour < 17;
      if (hour == 8) fuel = 90;
      double speed = driving ? 15 + (hour * 13 + id * 7) % 95 : 0;
      if (driving) fuel = Math.max(5, fuel - speed * STEP_MINUTES / 60.0 * (0.1 + speed / 2000));
      double lat = 12.90 + (driving ? (ts % 86400 - 9 * 3600) / 360000.0 : 0);
      double lng = 77.50 + id / 1000.0;
      String address = driving ? "Outer Ring Road, km " + (ts % 86400 - 9 * 3600) / 600 : "Depot " + id;
      points.add(new Point(ts, speed, lat, lng, address, Math.round(fuel * 10) / 10.0));
    }
    return points;
  }
}
