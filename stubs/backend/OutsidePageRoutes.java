/*
 * Part of the backend stand-in (see StubBackend): the outside web pages the app opens, served
 * under the stand-in's own address (each under a folder named for its site), which the settings
 * pg_status_url, pg_apply_taltazo_url, pg_mobikwik_url, taltazo_tracker_url and tellator_info_url
 * point at: the payment gateway's pages (a wallet payment, a TaltaZo fee, their status
 * redirects, the MobiKwik wallet page), the TaltaZo tracker's vehicle-class page and the vehicle
 * records page. They are plain HTML; nothing is paid here: a payment stays as the data holds it
 * (unpaid until a test's own call marks it paid).
 */
package backend;

import static backend.StubBackend.escape;

final class OutsidePageRoutes {

  private OutsidePageRoutes() {
  }

  /** The stand-in's base URL, as the caller reached it. */
  static String base(StubBackend.Request request) {
    return "http://" + request.headers.get("host") + "/";
  }

  static void register(StubBackend backend) {
    StubData data = backend.data;

    // A wallet payment's gateway page (convenience_fee's request_url); done, it redirects to the
    // gateway's status address with the order, which the app catches.
    StubBackend.Handler pay = request -> {
      DashboardData.Payment payment = data.dashboard.payments.get(request.pathParams[0]);
      return payment == null ? missing("No such payment") : page("Payment " + payment.txnId,
          "<p>Amount: ₹" + payment.amount + "</p><p>Status: " + STATES[payment.status / 3] + "</p>"
              + link(base(request) + "pay-gateway/pg_check_status?order_id=" + payment.txnId, "Done"));
    };
    backend.route("GET", "/pay-gateway/pay/{txn_id}", pay);
    backend.route("POST", "/pay-gateway/pay/{txn_id}", pay);
    backend.route("GET", "/pay-gateway/pg_check_status", request -> {
      DashboardData.Payment payment = data.dashboard.payments.get(request.query.getOrDefault("order_id", ""));
      return payment == null ? missing("No such payment")
          : page("Payment " + payment.txnId, "<p>Status: " + STATES[payment.status / 3] + "</p>");
    });

    // A TaltaZo application's fee (the application's deep_link); done, it redirects to the
    // gateway's www address with the invoice (the application), which the app catches.
    backend.route("GET", "/pay-gateway/razorpay/apply_taltazo", request -> {
      BuyTaltazoData.Application application = data.wallet.buy.application(request.query.get("application_id"));
      return application == null ? missing("No such application") : page("TaltaZo fee",
          "<p>Vehicle: " + escape(application.vehicle_number) + "</p><p>Amount: ₹"
              + application.npci_class.cost_breakup.total + "</p><p>Status: " + (application.paid ? "paid" : "unpaid")
              + "</p>" + link(base(request) + "www.pay-gateway/razorpay/apply_taltazo?invoice_id=" + application.id, "Done"));
    });
    backend.route("GET", "/www.pay-gateway/razorpay/apply_taltazo", request -> {
      BuyTaltazoData.Application application = data.wallet.buy.application(request.query.get("invoice_id"));
      return application == null ? missing("No such invoice")
          : page("TaltaZo fee", "<p>Status: " + (application.paid ? "paid" : "unpaid") + "</p>");
    });

    // The MobiKwik wallet page, which the app loads with the session token.
    backend.route("GET", "/pay-gateway/expenses/payments/mobikwik", request -> {
      UserData.Account account = data.user.accountByToken(request.headers.get("authorization"));
      return account == null ? missing("Sign in to pay from MobiKwik")
          : page("MobiKwik wallet", "<p>Paying as " + escape(account.name) + "</p>");
    });

    // The TaltaZo tracker's page on vehicle classes: the classes and what a tag costs for each.
    backend.route("GET", "/tracker/taltazo", request -> {
      StringBuilder rows = new StringBuilder("<table>");
      for (BuyTaltazoData.NpciClass each : data.wallet.buy.classes) {
        rows.append("<tr><td>").append(escape(each.name)).append("</td><td>₹")
            .append(each.cost_breakup.total).append("</td></tr>");
      }
      return page("Know your vehicle class", rows.append("</table>").toString());
    });

    // The vehicle records page, signed with the user's session token (authKey).
    backend.route("GET", "/vehicle-records/embed", request -> {
      if (data.user.accountByToken(request.query.get("authKey")) == null) {
        return missing("Sign in to see your vehicle records");
      }
      StringBuilder rows = new StringBuilder("<ul>");
      for (VehicleData.Vehicle vehicle : data.vehicles.vehicles.values()) {
        rows.append("<li>").append(escape(vehicle.number)).append("</li>");
      }
      return page("Vehicle records", rows.append("</ul>").toString());
    });
  }

  /** A payment's state by its status / 3 (0 pending, 3 paid, 6 failed). */
  private static final String[] STATES = {"unpaid", "paid", "failed"};

  private static String html(String title, String body) {
    return "<!DOCTYPE html><html><head><title>" + escape(title) + "</title></head><body><h3>"
        + escape(title) + "</h3>" + body + "</body></html>";
  }

  private static StubBackend.Reply page(String title, String body) {
    return StubBackend.page(html(title, body));
  }

  /** A page that says what is missing, with the status 404. */
  private static StubBackend.Reply missing(String message) {
    return StubBackend.page(404, html(message, ""));
  }

  private static String link(String url, String text) {
    return "<a href=\"" + escape(url) + "\">" + text + "</a>";
  }
}
