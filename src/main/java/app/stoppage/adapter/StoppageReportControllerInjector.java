/*
 * Static setters that store a report repository, a map helper and a time provider in the public
 * fields of a given StoppageReportController. Each one writes exactly one field, so the controller
 * holds each dependency only after its own setter has run on it.
 */
package app.stoppage.adapter;

import com.ixlevio.reports.stoppage.StoppageReportController;

import app.reports.data.ReportRepository;
import app.util.MapHelper;
import app.time.TimeProvider;

/**
 * Field injector for StoppageReportController.
 */
public abstract class StoppageReportControllerInjector implements dagger.MembersInjector<StoppageReportController> {
  public static void injectReportRepository(StoppageReportController instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectMapHelper(StoppageReportController instance, MapHelper mapHelper) {
    instance.mapHelper = mapHelper;
  }

  public static void injectTimeProvider(StoppageReportController instance,
      TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }
}
