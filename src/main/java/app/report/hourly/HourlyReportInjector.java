/*
 * Static setters that put a ReportRepository, TimeProvider and MapHelper into an
 * HourlyReportController. Each writes straight to a public field, and the field names differ from
 * the types: the TimeProvider lands in dateRangeHelper and the MapHelper in configProvider.
 */
package app.report.hourly;

import app.util.MapHelper;
import app.reports.data.ReportRepository;
import app.time.TimeProvider;
import com.ixlevio.reports.hourly.HourlyReportController;

public abstract class HourlyReportInjector implements dagger.MembersInjector<HourlyReportController> {
    public static void injectReportRepository(HourlyReportController hourlyReportController, ReportRepository reportRepository) {
        hourlyReportController.reportRepository = reportRepository;
    }

    public static void injectTimeProvider(HourlyReportController hourlyReportController, TimeProvider timeProvider) {
        hourlyReportController.dateRangeHelper = timeProvider;
    }

    public static void injectMapHelper(HourlyReportController hourlyReportController, MapHelper configProvider) {
        hourlyReportController.configProvider = configProvider;
    }
}
