/*
 * Static setters for member injection of an InputReportFragmentController, each writing one
 * dependency to a public field. The fields do not follow the type names. The DayGrouper goes to
 * dataSource, the ReportRepository to reportTracker, the TimeProvider to eventTracker and the
 * ChartBuilder to chartRenderer, so code reading those fields gets these types.
 */
package app.report.input;

import android.content.Context;

import app.chart.format.ChartBuilder;
import app.reports.data.ReportRepository;
import app.time.TimeProvider;
import com.ixlevio.reports.input.InputReportFragmentController;

public abstract class InputReportInjector implements dagger.MembersInjector<InputReportFragmentController> {
    public static void injectContext(InputReportFragmentController inputReportFragmentController, Context context) {
        inputReportFragmentController.context = context;
    }

    public static void injectChartRenderer(InputReportFragmentController inputReportFragmentController, ChartBuilder chartRenderer) {
        inputReportFragmentController.chartRenderer = chartRenderer;
    }

    public static void injectDayGrouper(InputReportFragmentController inputReportFragmentController, DayGrouper dayGrouper) {
        inputReportFragmentController.dataSource = dayGrouper;
    }

    public static void injectReportRepository(InputReportFragmentController inputReportFragmentController, ReportRepository reportRepository) {
        inputReportFragmentController.reportTracker = reportRepository;
    }

    public static void injectTimeProvider(InputReportFragmentController inputReportFragmentController, TimeProvider timeProvider) {
        inputReportFragmentController.eventTracker = timeProvider;
    }
}
