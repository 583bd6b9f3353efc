/*
 * Seeds two readings and opens the truck's sensors screen as the navigator does. The tests check
 * the listed rows, the tank-capacity entry that the fuel row opens while no capacity is set, and
 * that entry across a recreate. sensorsScreen returns the ActivityController so a test can
 * recreate the activity, and openSensors takes just its activity.
 */
package sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.sensor.activities.SensorInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ixlevio.sensor.FuelCapacityDialog;

import app.di3.ComponentFactory;
import backend.ReportData;

/**
 * A vehicle's sensors screen, opened from the navigator, lists its current readings; its fuel row,
 * while the tank capacity is unknown, asks for it and saves it.
 */
public class SensorInformationTest extends support.AppTest {

  /** The truck's sensors screen, opened as the navigator opens it, after a drive. */
  private SensorInformationActivity openSensors() {
    return sensorsScreen().get();
  }

  /** The same screen, kept under its controller (to rotate it). */
  private ActivityController<SensorInformationActivity> sensorsScreen() {
    long now = System.currentTimeMillis() / 1000;
    backend.data.reports.clearTrack(1L);
    // The later reading, 42 km/h with 48 % fuel, is the one the rows show.
    backend.data.reports.addPoint(1L, new ReportData.Point(now - 600, 0, 12.9, 77.5, "Depot", 50));
    backend.data.reports.addPoint(1L, new ReportData.Point(now - 60, 42, 12.9, 77.6, "Ring road", 48));
    signInAndStartUp();

    Application app = RuntimeEnvironment.getApplication();
    ComponentFactory.getInstance().getComponent().activityNavigator().openVehicleSensors(app, 1L);
    // Started from the application context, the intent sits in the application's queue rather than
    // an activity's.
    Intent started = shadowOf(app).getNextStartedActivity();
    ActivityController<SensorInformationActivity> screen =
        Robolectric.buildActivity(SensorInformationActivity.class, started).setup();
    settle();
    return screen;
  }

  @Test
  public void sensorScreenListsTheVehicleReadings() {
    SensorInformationActivity screen = openSensors();

    assertEquals("MH12AB1234", ((TextView) screen.findViewById(R.id.vehicle_display_number_tv)).getText().toString());
    RecyclerView sensors = screen.findViewById(R.id.sensor_data_rv);
    assertEquals("fuel level and speed", 2, sensors.getAdapter().getItemCount());
    // The fuel value text holds the latest 48 twice, once in each format.
    assertEquals("48.0 % (48.0%)", SensorJobs.rowText(sensors, "Fuel level"));
    assertEquals("42.0 km/h", SensorJobs.rowText(sensors, "Speed"));
  }

  @Test
  public void fuelRowWithoutTankCapacityAddsTheCapacity() {
    SensorInformationActivity screen = openSensors();
    RecyclerView sensors = screen.findViewById(R.id.sensor_data_rv);
    View fuel = SensorJobs.row(sensors, "Fuel level");
    // With no capacity set, the fuel row shows its caution icon.
    assertEquals(View.VISIBLE, fuel.findViewById(R.id.sensor_caution_icon_iv).getVisibility());

    fuel.performClick();
    settle();
    FuelCapacityDialog entry = (FuelCapacityDialog) screen.getSupportFragmentManager().findFragmentByTag("add_fuel_capacity_dialog_tag");
    assertNotNull("the tank capacity is asked for", entry);
    entry.binding.etCapacity.setText("60");
    entry.binding.tvConfirm.performClick();
    settle();
    // Confirming the entry opens an AlertDialog with the confirm message, and pressing its
    // positive button saves the capacity.
    AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals(screen.getString(R.string.fuel_capacity_confirm), shadowOf(confirm).getMessage().toString());
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();

    // The capacity reaches the stub backend's vehicle record as 60, and the toast matches the
    // success string formatted with 60.0f.
    assertEquals(60.0, backend.data.vehicles.vehicles.get(1L).fuel_capacity.value, 0.001);
    assertEquals(String.format(screen.getString(R.string.fuel_capacity_success), 60.0f), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void capacityEntryOpenOverARotationClosesAndCanBeOpenedAgain() {
    ActivityController<SensorInformationActivity> controller = sensorsScreen();
    SensorJobs.row(controller.get().findViewById(R.id.sensor_data_rv), "Fuel level").performClick();
    settle();
    // The activity is recreated while the entry is open, as a rotation would do.
    controller.recreate();
    settle();

    // the restored entry has lost where to send the capacity, so it closes; the screen stays usable
    SensorInformationActivity screen = controller.get();
    // After the recreate, no fragment with the entry's tag remains and the last dialog shown is no
    // longer showing.
    assertNull(screen.getSupportFragmentManager().findFragmentByTag("add_fuel_capacity_dialog_tag"));
    assertFalse("no entry left on screen", ShadowDialog.getLatestDialog().isShowing());
    // Tapping again must add a fresh entry, which shows the screen still reacts.
    SensorJobs.row(screen.findViewById(R.id.sensor_data_rv), "Fuel level").performClick();
    settle();
    assertTrue(screen.getSupportFragmentManager().findFragmentByTag("add_fuel_capacity_dialog_tag").isAdded());
  }
}
