package inputcard;

import com.ixlevio.reports.inputcard.InputPagerFragmentController;

import app.reports.data.ReportRepository;

/**
 * Field injector. The repository is stored in the controller's httpReportRequest field.
 */
public final class InputPagerFragmentControllerInjector implements dagger.MembersInjector<InputPagerFragmentController> {
  public static void injectPagerState(InputPagerFragmentController instance, ReportRepository pagerState) {
    instance.httpReportRequest = pagerState;
  }

  @Override
  public void injectMembers(InputPagerFragmentController instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
