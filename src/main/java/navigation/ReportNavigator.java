/*
 * Turns a numeric report type into a launch of SubReportActivity for one vehicle. Each open method
 * builds a fresh Bundle holding one long entry, whose key names the report and whose value is the
 * vehicle id, and passes it to the inherited launchActivity. The target activity class is the same
 * for all twelve, so only the key tells the reports apart.
 */
package navigation;

import android.app.Activity;
import android.os.Bundle;

import com.ixlevio.reports.activity.SubReportActivity;

import app.provider.ActivityNavigator;

public class ReportNavigator extends ActivityNavigator {

  // Opens the sub report screen for the given report type
  public void openReport(Activity activity, Long vehicleId, int type) {
    // Types 0 to 11 each map to one open method; for example type 4 calls openFuelReport, which
    // launches with the single entry "fuel_report" set to vehicleId.
    switch (type) {
      case 0:
        openSpeedReport(activity, vehicleId);
        break;
      case 1:
        openHourlyReport(activity, vehicleId);
        break;
      case 2:
        openStoppageReport(activity, vehicleId);
        break;
      case 3:
        openMovementReport(activity, vehicleId);
        break;
      case 4:
        openFuelReport(activity, vehicleId);
        break;
      case 5:
        openEngineReport(activity, vehicleId);
        break;
      case 6:
        openTemperatureReport(activity, vehicleId);
        break;
      case 7:
        openCompressorReport(activity, vehicleId);
        break;
      case 8:
        openAcReport(activity, vehicleId);
        break;
      case 9:
        openDoorReport(activity, vehicleId);
        break;
      case 10:
        openDrumReport(activity, vehicleId);
        break;
      case 11:
        openObdFuelReport(activity, vehicleId);
        break;
      // Any other type, negative or above 11, opens nothing and raises no error.
      default:
        break;
    }
  }


  public void openDrumReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    // putLong takes a primitive long, so the Long is unboxed here and a null vehicleId throws
    // NullPointerException; the same holds for every open method.
    bundle.putLong("drum_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openDoorReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    bundle.putLong("door_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openAcReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    bundle.putLong("ac_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openCompressorReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    bundle.putLong("compressor_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openTemperatureReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    bundle.putLong("temperature_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openEngineReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    bundle.putLong("engine_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openFuelReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    bundle.putLong("fuel_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openMovementReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    bundle.putLong("movement_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openSpeedReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    // Type 0 lands here; the key carries the report name, not the numeric type.
    bundle.putLong("speed_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openStoppageReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    bundle.putLong("stoppage_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openHourlyReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    // Type 1, although it sits near the end; these methods are not ordered by their numeric types.
    bundle.putLong("hourly_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }

  public void openObdFuelReport(Activity activity, Long vehicleId) {
    Bundle bundle = new Bundle();
    // Type 11 uses its own key, distinct from the "fuel_report" key of type 4, so the two fuel
    // reports reach the activity as different entries.
    bundle.putLong("obd_fuel_report", vehicleId);
    launchActivity(activity, SubReportActivity.class, bundle);
  }
}
