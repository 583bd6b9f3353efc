package app.stoppage.adapter;

import com.ixlevio.reports.stoppage.StoppageReportController;

import app.reports.data.ReportRepository;
import app.util.MapHelper;
import app.time.TimeProvider;

/**
 * Field injector for StoppageReportController. The ReportRepository goes into httpReportRequest,
 * the MapHelper into mapHelper and the TimeProvider into reportUtil.
 */
public abstract class StoppageReportControllerInjector implements dagger.MembersInjector<StoppageReportController> {
  public static void injectFilter(StoppageReportController instance, ReportRepository filter) {
    instance.httpReportRequest = filter;
  }

  public static void injectSettings(StoppageReportController instance, MapHelper settings) {
    instance.mapHelper = settings;
  }

  public static void injectTimeProvider(StoppageReportController instance,
      TimeProvider timeProvider) {
    instance.reportUtil = timeProvider;
  }
}
