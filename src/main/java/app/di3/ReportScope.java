/*
 * Answers the report visitor calls for one vehicle on top of the app graph. In the code shown it
 * is built by ComponentFactory.getReportComponent and reportVisitor, and it keeps the id in the
 * inherited IdScope field. Each controller, view model, view holder and adapter visit hands its
 * target to graph.inject. The fragment visits are empty, so report fragments receive nothing
 * through this scope.
 */
package app.di3;

/**
 * The reports of one vehicle (the tree's ReportVisitor): it keeps the vehicle id, sets each report
 * controller's fields through the graph, and the report fragments take nothing from it.
 */
public class ReportScope extends ComponentFactory.IdScope implements app.report.time.ReportVisitor {

  /**
   * The id lives in IdScope.id; the graph is kept only to forward the visits.
   */
  private final AppGraph graph;

  ReportScope(AppGraph graph, long vehicleId) {
    super(vehicleId);
    this.graph = graph;
  }

  @Override
  public void visit(com.ixlevio.reports.inputcard.InputPagerFragmentController viewHolder) {
    // Java picks the graph.inject overload from the parameter's static type, so each visit reaches
    // the graph method for that class. The vehicle id is not passed along.
    graph.inject(viewHolder);
  }

  @Override
  public void visit(com.ixlevio.reports.stoppage.StoppageReportController viewHolder) {
    graph.inject(viewHolder);
  }

  @Override
  public void visit(com.ixlevio.reports.movementcard.MovementFragmentController viewHolder) {
    graph.inject(viewHolder);
  }

  @Override
  public void visit(com.ixlevio.reports.hourly.HourlyReportController viewHolder) {
    graph.inject(viewHolder);
  }

  @Override
  public void visit(com.ixlevio.reports.obd_fuel.viewmodel.OBDFuelReportViewModel viewHolder) {
    graph.inject(viewHolder);
  }

  @Override
  public void visit(com.ixlevio.reports.speed.SpeedReportController viewHolder) {
    graph.inject(viewHolder);
  }

  @Override
  public void visit(com.ixlevio.reports.controller.ReportFragmentController viewHolder) {
    graph.inject(viewHolder);
  }

  @Override
  public void visit(app.vehicle.tabs.VehicleTabsAdapter viewHolder) {
    graph.inject(viewHolder);
  }

  @Override
  public void visit(app.report.asset.AssetReportViewHolder viewHolder) {
    graph.inject(viewHolder);
  }

  /**
   * This visit and every fragment visit after it do nothing, so those fragments get no fields from
   * this scope.
   */
  @Override
  public void visit(app.report.asset.ui.AssetReportFragment viewHolder) {
  }

  @Override
  public void visit(app.report.ui.ReportFragment viewHolder) {
  }

  @Override
  public void visit(app.report.hourly.HourlyReportFragment viewHolder) {
  }

  @Override
  public void visit(inputcard.InputCardFragment viewHolder) {
  }

  @Override
  public void visit(movement.MovementFragment viewHolder) {
  }

  @Override
  public void visit(app.reports.ui.SpeedReportFragment viewHolder) {
  }

  @Override
  public void visit(app.stoppage.adapter.StoppageReportFragment viewHolder) {
  }
}
