/*
 * Static member-injection helpers: one writes the given ReportRepository into the controller's
 * reportPresenter field, the other writes a Context into its context field, each by direct
 * assignment with no checks, so a null argument is stored as is.
 */
package app.report.controller.inject;

import android.content.Context;

import com.ixlevio.reports.controller.ReportFragmentController;

import app.reports.data.ReportRepository;

import dagger.MembersInjector;

public abstract class ReportFragmentControllerInjector implements MembersInjector<ReportFragmentController> {
  public static void injectReportRepository(ReportFragmentController target, ReportRepository o) {
    target.reportPresenter = o;
  }

  public static void injectContext(ReportFragmentController target, Context o) {
    target.context = o;
  }
}
