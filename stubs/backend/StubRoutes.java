/*
 * Part of the backend stand-in (see StubBackend): registers each area's endpoints.
 */
package backend;

final class StubRoutes {

  private StubRoutes() {
  }

  static void register(StubBackend backend) {
    UserRoutes.register(backend);
    DashboardRoutes.register(backend);
    WalletRoutes.register(backend);
    DocumentRoutes.register(backend);
    VehicleRoutes.register(backend);
    ReportRoutes.register(backend);
    CoreRoutes.register(backend);
    ParivahanRoutes.register(backend);
    OutsidePageRoutes.register(backend);
  }
}
