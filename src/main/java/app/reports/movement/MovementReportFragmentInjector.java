package app.reports.movement;

import app.util.MapHelper;
import app.time.TimeProvider;

/**
 * Field injector for MovementReportFragment. The TimeProvider goes into reportUtil and the
 * MapHelper into mapUtils.
 */
public abstract class MovementReportFragmentInjector implements dagger.MembersInjector<MovementReportFragment> {
  public static void injectPresenter(MovementReportFragment instance, TimeProvider presenter) {
    instance.reportUtil = presenter;
  }

  public static void injectSettings(MovementReportFragment instance, MapHelper settings) {
    instance.mapUtils = settings;
  }
}
