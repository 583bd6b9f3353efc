package app.provider;

/** Every way the app moves between screens: each method starts the screen its name points to. */
public class ActivityNavigator {

  /** Fuel statistics of one sensor of a vehicle. */
  public void openSensorDetail(android.content.Context context, Long vehicleId, Long sensorUuid) {
    context.startActivity(new android.content.Intent().setClassName(context,
            "com.ixlevio.sensor.activities.FuelStatisticsActivity")
        .putExtra("vehicle_id", vehicleId == null ? 0L : vehicleId)
        .putExtra("sensor_uuid", sensorUuid == null ? 0L : sensorUuid));
  }
}
