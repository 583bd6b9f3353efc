/*
 * Static setters that assign MovementReportFragment's timeProvider and mapUtils directly. The
 * fragment calls both in onViewCreated, so those fields must stay non-private.
 */
package app.reports.movement;

import app.util.MapHelper;
import app.time.TimeProvider;

/**
 * Field injector for MovementReportFragment.
 */
public abstract class MovementReportFragmentInjector implements dagger.MembersInjector<MovementReportFragment> {
  public static void injectTimeProvider(MovementReportFragment instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectMapUtils(MovementReportFragment instance, MapHelper mapUtils) {
    instance.mapUtils = mapUtils;
  }
}
