package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.reports.activity.SubReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.ReportData;
import support.AppTest;

/** The sub-report host opened on the stoppage report of a vehicle lists that vehicle's stops. */
public class SubReportHostTest extends AppTest {

  @Test
  public void stoppageReportTabListsTheLastStop() {
    long vehicle = 11L;
    long now = System.currentTimeMillis() / 1000;
    backend.data.reports.clearTrack(vehicle);
    backend.data.reports.addPoint(vehicle, new ReportData.Point(now - 1800, 0, 12.9, 77.5, "Depot 11", 80));
    backend.data.reports.addPoint(vehicle, new ReportData.Point(now - 60, 40, 12.9, 77.5, "Depot 11", 79));

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubReportActivity.class)
        .putExtra("stoppage_report", vehicle);
    SubReportActivity host = Robolectric.buildActivity(SubReportActivity.class, intent).setup().get();
    settle();

    RecyclerView stops = host.findViewById(R.id.stoppage_report_recycler);
    assertNotNull(stops.getAdapter());
    assertEquals(1, stops.getAdapter().getItemCount());
  }
}
