/*
 * Gives the input pager controller its report repository, either directly through the static
 * setter or, in injectMembers, by passing the controller to the component that the
 * ComponentFactory singleton returns from getComponent.
 */
package inputcard;

import com.ixlevio.reports.inputcard.InputPagerFragmentController;

import app.reports.data.ReportRepository;

/**
 * Field injector.
 */
public final class InputPagerFragmentControllerInjector implements dagger.MembersInjector<InputPagerFragmentController> {
  public static void injectReportRepository(InputPagerFragmentController instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  @Override
  public void injectMembers(InputPagerFragmentController instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
