package app.reports.ui;

import com.ixlevio.reports.speed.SpeedReportController;

import app.chart.format.ChartBuilder;
import app.reports.data.ReportRepository;
import app.time.TimeProvider;

/**
 * Field injector for SpeedReportController. The ChartBuilder goes into reportListener, the
 * ReportRepository into httpReportRequest and the TimeProvider into reportUtil.
 */
public abstract class SpeedReportControllerInjector implements dagger.MembersInjector<SpeedReportController> {
  public static void injectAnalytics(SpeedReportController instance, ChartBuilder analytics) {
    instance.reportListener = analytics;
  }

  public static void injectFilter(SpeedReportController instance, ReportRepository filter) {
    instance.httpReportRequest = filter;
  }

  public static void injectTimeProvider(SpeedReportController instance, TimeProvider timeProvider) {
    instance.reportUtil = timeProvider;
  }
}
