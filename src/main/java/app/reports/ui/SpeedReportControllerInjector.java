/*
 * Static setters that put a chart builder, a report repository and a time provider into the public
 * fields of a given SpeedReportController. Each writes one field and nothing more, so a field
 * keeps its old value until its own setter runs on that instance.
 */
package app.reports.ui;

import com.ixlevio.reports.speed.SpeedReportController;

import app.chart.format.ChartBuilder;
import app.reports.data.ReportRepository;
import app.time.TimeProvider;

/**
 * Field injector for SpeedReportController.
 */
public abstract class SpeedReportControllerInjector implements dagger.MembersInjector<SpeedReportController> {
  public static void injectChartBuilder(SpeedReportController instance, ChartBuilder chartBuilder) {
    instance.chartBuilder = chartBuilder;
  }

  public static void injectReportRepository(SpeedReportController instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectTimeProvider(SpeedReportController instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }
}
