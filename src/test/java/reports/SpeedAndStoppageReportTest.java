/*
 * Seeds an hour of driving at 60 km/h followed by half an hour standing, then asks the report
 * repository for the speed and stoppage reports over a two-hour window. The answer is read off the
 * EventBus. fetch registers a Received subscriber around the request and the settle, then picks
 * the first event with the wanted message.
 */
package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixlevio.reports.speed.SpeedReportRequestResponse;
import com.ixlevio.reports.stoppage.StoppageReportRequestResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.di3.ComponentFactory;
import app.report.base.ReportEvent;
import backend.ReportData;
import support.AppTest;

/**
 * The speed report (distance in each speed band) and the stoppage report of a time window, as the
 * report screens fetch them through the app's ReportRepository.
 */
public class SpeedAndStoppageReportTest extends AppTest {

  private static final long VEHICLE = 9L;

  public static class Received {
    public final List<ReportEvent> events = new ArrayList<>();

    @Subscribe
    public void on(ReportEvent event) {
      events.add(event);
    }
  }

  /** An hour at 60 km/h, then half an hour standing, ending ten minutes ago. */
  private long seedTrack() {
    long end = System.currentTimeMillis() / 1000 - 600;
    backend.data.reports.clearTrack(VEHICLE);
    // Six points at 60 km/h, from 90 to 40 minutes before end, so the driving spans an hour: 60
    // km, which the speed test expects in the high band.
    for (long ts = end - 5400; ts < end - 1800; ts += 600) {
      backend.data.reports.addPoint(VEHICLE, new ReportData.Point(ts, 60, 12.9, 77.5, "Highway", 50));
    }
    // Four points at speed 0, from end - 1800 through end inclusive, make one 30-minute stop at
    // Market Road.
    for (long ts = end - 1800; ts <= end; ts += 600) {
      backend.data.reports.addPoint(VEHICLE, new ReportData.Point(ts, 0, 12.95, 77.5, "Market Road", 50));
    }
    return end;
  }

  private ReportEvent fetch(String message, Runnable request) {
    Received received = new Received();
    EventBus.getDefault().register(received);
    request.run();
    settle();
    EventBus.getDefault().unregister(received);
    // Events with other messages are skipped. If none matches, null comes back and the caller's
    // assertNotNull fails.
    for (ReportEvent event : received.events) {
      if (event.getMessage().equals(message)) return event;
    }
    return null;
  }

  @Test
  public void speedReportPutsTheDistanceInItsBand() {
    long end = seedTrack();
    // The repository takes milliseconds, so seconds are multiplied by 1000: from two hours before
    // end up to end.
    ReportEvent event = fetch("speed_report_received", () -> ComponentFactory.getInstance().getComponent()
        .reportRepository().fetchSpeedReport(VEHICLE, (end - 7200) * 1000, end * 1000));
    assertNotNull(event);
    SpeedReportRequestResponse bands = ((List<SpeedReportRequestResponse>) event.getObject()).get(0);
    assertEquals(60.0, bands.getHighRangeDistance().getValue(), 0.01);
    assertEquals(0.0, bands.getLowRangeDistance().getValue(), 0.01);
  }

  @Test
  public void stoppageReportListsTheStopWithItsLength() {
    long end = seedTrack();
    ReportEvent event = fetch("stoppage_report_received", () -> ComponentFactory.getInstance().getComponent()
        .reportRepository().fetchStoppageReport(VEHICLE, (end - 7200) * 1000, end * 1000));
    assertNotNull(event);
    List<StoppageReportRequestResponse> stops = (List<StoppageReportRequestResponse>) event.getObject();
    assertEquals(1, stops.size());
    assertEquals("Market Road", stops.get(0).getAddress());
    assertEquals(Long.valueOf(30), stops.get(0).getDuration());
  }
}
