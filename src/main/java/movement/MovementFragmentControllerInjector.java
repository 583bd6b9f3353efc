package movement;

import com.ixlevio.reports.movementcard.MovementFragmentController;

import app.reports.data.ReportRepository;

/**
 * Single static setter that stores the given ReportRepository in the controller's presenter field;
 * nothing else about the controller is touched.
 */
public abstract class MovementFragmentControllerInjector implements dagger.MembersInjector<MovementFragmentController> {
  public static void injectReportRepository(MovementFragmentController instance,
      ReportRepository reportRepository) {
    instance.presenter = reportRepository;
  }
}
