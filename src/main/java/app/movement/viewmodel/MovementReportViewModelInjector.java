package app.movement.viewmodel;

import app.movement.api.MovementReportRepository;

/**
 * Field injector. The repository is stored in the view model's movementReportRepository field.
 */
public abstract class MovementReportViewModelInjector
    implements dagger.MembersInjector<MovementReportViewModel> {
  public static void injectDataSource(MovementReportViewModel instance,
      MovementReportRepository dataSource) {
    instance.movementReportRepository = dataSource;
  }
}
