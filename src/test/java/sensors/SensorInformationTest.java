package sensors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.sensor.activities.SensorInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.di3.ComponentFactory;
import backend.ReportData;

/** A vehicle's sensors screen, opened from the navigator, lists its current readings. */
public class SensorInformationTest extends support.AppTest {

  @Test
  public void sensorScreenListsTheVehicleReadings() {
    long now = System.currentTimeMillis() / 1000;
    backend.data.reports.clearTrack(1L);
    backend.data.reports.addPoint(1L, new ReportData.Point(now - 600, 0, 12.9, 77.5, "Depot", 50));
    backend.data.reports.addPoint(1L, new ReportData.Point(now - 60, 42, 12.9, 77.6, "Ring road", 48));
    SensorJobs.signInAndStart(backend, this::settle);

    Application app = RuntimeEnvironment.getApplication();
    ComponentFactory.getInstance().getComponent().activityNavigator().openVehicleSensors(app, 1L);
    Intent started = shadowOf(app).getNextStartedActivity();
    SensorInformationActivity screen =
        Robolectric.buildActivity(SensorInformationActivity.class, started).setup().get();
    settle();

    assertEquals("MH12AB1234", ((TextView) screen.findViewById(R.id.vehicle_display_number_tv)).getText().toString());
    RecyclerView sensors = screen.findViewById(R.id.sensor_data_rv);
    assertEquals("fuel level and speed", 2, sensors.getAdapter().getItemCount());
    assertEquals("48.0 % (48.0%)", SensorJobs.rowText(sensors, "Fuel level"));
    assertEquals("42.0 km/h", SensorJobs.rowText(sensors, "Speed"));
  }
}
