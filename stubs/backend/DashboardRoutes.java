/*
 * Part of the backend stand-in (see StubBackend): the endpoints of the wallet top-up
 * through the payment gateway (preferences, fees, payment status), push devices and the
 * notification events devices report — answered from DashboardData.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DashboardRoutes {

  private DashboardRoutes() {
  }

  private static StubBackend.Reply ok(Object body) {
    return new StubBackend.Reply(200, body);
  }

  private static JsonObject body(StubBackend.Request request) {
    JsonElement json = request.json();
    return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
  }

  private static Map<String, Object> account(String title, Map<String, Object> content) {
    Map<String, Object> row = new LinkedHashMap<>();
    row.put("title", title);
    row.put("content", content);
    return row;
  }

  /**
   * The range asked, in seconds: start_time and end_time when sent (each date choice of the app
   * sends them), else the timeframe's: last_7_days, the one the cards offer, is the seven days
   * before today in the account's time zone, as the app's date picker counts them.
   */
  static long[] range(StubData all, StubBackend.Request request) {
    long end = Long.parseLong(request.query.getOrDefault("end_time", "0"));
    if (end > 0) {
      return new long[] {Long.parseLong(request.query.getOrDefault("start_time", "0")), end};
    }
    java.time.ZoneId zone = all.user.zone(request);
    java.time.LocalDate today = java.time.LocalDate.now(zone);
    return new long[] {today.minusDays(7).atStartOfDay(zone).toEpochSecond(), today.atStartOfDay(zone).toEpochSecond() - 60};
  }

  /**
   * A vehicle's row over the range, from its track. The mileage: the distance driven over the fuel
   * used (the falls of the level; a refuel is not fuel used) in litres by the tank capacity, or, with
   * no capacity held, in per cent of the tank, as its fuel readings then are; 0 when no fuel was
   * used. The idling hours: standing while the level falls, since the track holds no ignition and
   * fuel burned standing is what shows the engine on (a fall of 5 or more is a possible theft).
   */
  static Map<String, Object> performance(StubData all, long vehicleId, long[] range, String du) {
    List<ReportData.Point> points = ReportRoutes.between(all.reports, vehicleId, range[0], range[1]);
    double used = 0;
    long idling = 0;
    for (int i = 1; i < points.size(); i++) {
      ReportData.Point from = points.get(i - 1);
      ReportData.Point to = points.get(i);
      double fall = Math.max(0, from.fuelPercent - to.fuelPercent);
      used += fall;
      if (from.speed == 0 && to.speed == 0 && fall > 0 && fall < 5) idling += to.ts - from.ts;
    }
    Float capacity = all.core.fuelCapacities.get(vehicleId);
    if (capacity != null) used = used * capacity / 100;
    double mileage = used > 0 ? Math.round(UserData.inUnit(ReportRoutes.distance(points), du) / used * 10) / 10.0 : 0;
    Map<String, Object> row = new LinkedHashMap<>();
    row.put("truck_id", vehicleId);
    row.put("mileage_with_unit", new VehicleData.Unit(mileage, du + (capacity == null ? "/%" : "/l")));
    row.put("idling", Math.round(idling / 36.0) / 100.0);
    row.put("average", mileage);
    return row;
  }

  /** Rows by mileage (or idling hours); mileages per per cent, which don't compare, after those per litre. */
  static Comparator<Map<String, Object>> order(String sortBy, boolean descending) {
    boolean idling = "idling".equals(sortBy);
    Comparator<Map<String, Object>> figure = Comparator.comparingDouble(row -> idling
        ? (Double) row.get("idling") : ((VehicleData.Unit) row.get("mileage_with_unit")).value);
    return Comparator.<Map<String, Object>, Boolean>comparing(row -> !idling
        && ((VehicleData.Unit) row.get("mileage_with_unit")).unit.endsWith("/%"))
        .thenComparing(descending ? figure.reversed() : figure);
  }

  private static DashboardData.Reminder findReminder(DashboardData data, long id) {
    for (DashboardData.Reminder r : data.reminders) {
      if (r.id == id) {
        return r;
      }
    }
    return null;
  }

  /**
   * Copies the fields sent onto the reminder: title and note, the date (a service reminder's
   * expiry_date is its service date; an add sends it in seconds, an edit in milliseconds, the list
   * answers milliseconds), km and hours. False when the result has no title, or (on
   * an add) nothing to remind of.
   */
  private static boolean applyReminder(DashboardData.Reminder r, JsonObject form, long dateUnitMs) {
    boolean isNew = r.title == null;
    if (form.has("title") && !form.get("title").isJsonNull()) {
      r.title = form.get("title").getAsString();
    }
    if (form.has("note") && !form.get("note").isJsonNull()) {
      r.note = form.get("note").getAsString();
    }
    if (form.has("expiry_date") && !form.get("expiry_date").isJsonNull()) {
      long date = form.get("expiry_date").getAsLong() * dateUnitMs;
      if (r.type == 1) {
        r.serviceDate = date;
      } else {
        r.expiryDate = date;
      }
    }
    if (form.has("kms_driven") && !form.get("kms_driven").isJsonNull()) {
      r.kmsDriven = form.get("kms_driven").getAsInt();
    }
    if (form.has("ignition_hours") && !form.get("ignition_hours").isJsonNull()) {
      r.ignitionHours = form.get("ignition_hours").getAsInt();
    }
    if (r.title == null || r.title.isEmpty()) {
      return false;
    }
    return !isNew || r.expiryDate != null || r.serviceDate != null || r.kmsDriven != null || r.ignitionHours != null || r.type == 2;
  }

  private static Map<String, Object> reminder(DashboardData.Reminder r) {
    Map<String, Object> meta = new LinkedHashMap<>();
    meta.put("expiry_date", r.expiryDate);
    meta.put("service_date", r.serviceDate);
    if (r.kmsDriven != null) {
      meta.put("kilometers_driven", Map.of("value", r.kmsDriven, "unit", "km"));
    }
    meta.put("ignition_hour", r.ignitionHours);
    Map<String, Object> row = new LinkedHashMap<>();
    row.put("id", r.id);
    row.put("title", r.title);
    row.put("note", r.note);
    row.put("reminder_type", r.type);
    row.put("meta", meta);
    return row;
  }

  /** The banners still running, of one kind (null: all); static banners are shown when none is. */
  static Map<String, Object> banners(DashboardData data, String kind, long now) {
    List<Object> rows = new ArrayList<>();
    for (DashboardData.Banner b : data.banners) {
      if (b.activeUntil > now && (kind == null || kind.equals(b.kind))) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", b.id);
        row.put("name", b.name);
        row.put("image_path", b.imagePath);
        row.put("deep_link", b.deepLink);
        rows.add(row);
      }
    }
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("banners", rows);
    body.put("show_static_banners", rows.isEmpty());
    return body;
  }

  /** The gateway preferences, computed from the settings, today's payments and the wallet. */
  static Map<String, Object> pgPreferences(StubData all, long now) {
    DashboardData data = all.dashboard;
    Map<String, Object> upi = new LinkedHashMap<>();
    upi.put("active", data.pgStatus == 1);
    upi.put("upi_address", data.upiAddress);
    Map<String, Object> bank = new LinkedHashMap<>();
    bank.put("active", true);
    bank.put("account_name", data.accountName);
    bank.put("account_number", data.accountNumber);
    bank.put("account_type", data.accountType);
    bank.put("bank_name", data.bankName);
    bank.put("ifsc_code", data.ifscCode);
    List<Object> accounts = new ArrayList<>();
    accounts.add(account("UPI", upi));
    accounts.add(account("Bank account", bank));
    DashboardData.Payment pending = data.lastPending();
    Map<String, Object> last = new LinkedHashMap<>();
    last.put("processing", pending != null);
    last.put("amount", pending == null ? 0 : pending.amount);
    WalletData.Wallet wallet = all.wallet.wallets.get(2);
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("account_details", accounts);
    body.put("last_txn_details", last);
    body.put("pg_daily_limit", data.pgDailyLimit);
    body.put("pg_status", data.pgStatus);
    body.put("all_modes_disabled", data.pgStatus != 1);
    body.put("pg_support_phone", data.pgSupportPhone);
    body.put("pg_transferrable_amount", Math.max(0, data.pgDailyLimit - data.paidToday(now)));
    body.put("yap_account_balance", wallet == null ? 0 : wallet.balance);
    return body;
  }

  private static Map<String, Object> method(String title, String subtitle, double amount, double feeRate) {
    double fee = Math.round(amount * feeRate * 100) / 100.0;
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("payment_method_title", title);
    m.put("payment_method_sub_title", subtitle);
    m.put("fee_amount", fee);
    m.put("fee_string", "₹" + fee);
    m.put("total_amount", amount + fee);
    return m;
  }

  private static Map<String, Object> status(DashboardData data, DashboardData.Payment p, String host) {
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("amount", p.amount);
    body.put("pg_support_phone", data.pgSupportPhone);
    body.put("status", p.status);
    // The app keeps asking while the payment is pending.
    body.put("stop_hitting_api", p.status != 0);
    body.put("txn_epoch", p.createdAt); // milliseconds, as the status tray reads it
    body.put("txn_id", p.txnId);
    body.put("deep_link", "https://" + host + "/yes_wallet?wallet_passbook=2&txn_id=" + p.txnId
        + "&amount=" + p.amount + "&pg_support_phone=" + data.pgSupportPhone + "&status=" + p.status
        + "&txn_epoch=" + p.createdAt);
    return body;
  }

  static void register(StubBackend backend) {
    StubData all = backend.data;
    DashboardData data = all.dashboard;
    String host = "app.ixlevio.com";

    backend.route("GET", "/v1/wallet/pg_preferences",
        request -> ok(pgPreferences(all, System.currentTimeMillis())));

    // The methods for an amount: each gets its fee; above the per-transaction limit or what is
    // left of today's limit, all are disabled. A payment is opened for the amount (unpaid).
    backend.route("GET", "/v1/wallet/convenience_fee", request -> {
      double amount = Double.parseDouble(request.query.getOrDefault("amount", "0"));
      long now = System.currentTimeMillis();
      double left = data.pgDailyLimit - data.paidToday(now);
      List<Object> methods = new ArrayList<>();
      methods.add(method("UPI", "Pay from any UPI app", amount, 0));
      methods.add(method("Net banking", "All major banks", amount, 0.01));
      methods.add(method("Debit / credit card", "Visa, Mastercard, RuPay", amount, 0.02));
      Map<String, Object> enabled = new LinkedHashMap<>();
      Map<String, Object> disabled = new LinkedHashMap<>();
      if (data.pgStatus != 1 || amount > data.perTransactionLimit || amount > left) {
        enabled.put("methods", new ArrayList<>());
        disabled.put("methods", methods);
        // LimitWarningCode: 1 per-transaction limit, 2 today's limit already used, 0 the amount
        // would pass today's limit
        disabled.put("error_code", amount > data.perTransactionLimit ? 1 : left <= 0 ? 2 : 0);
        disabled.put("max_amount", (int) Math.min(data.perTransactionLimit, left));
      } else {
        enabled.put("methods", methods);
        disabled.put("methods", new ArrayList<>());
      }
      DashboardData.Payment payment = new DashboardData.Payment();
      payment.txnId = "TXN" + (++data.paymentCount);
      payment.amount = amount;
      payment.createdAt = now;
      data.payments.put(payment.txnId, payment);
      Map<String, Object> paymentMethods = new LinkedHashMap<>();
      paymentMethods.put("enabled", enabled);
      paymentMethods.put("disabled", disabled);
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("payment_methods", paymentMethods);
      body.put("request_method", "POST");
      body.put("request_url", OutsidePageRoutes.base(request) + "pay-gateway/pay/" + payment.txnId);
      return ok(body);
    });

    backend.route("GET", "/v1/payments/{txn_id}/status", request -> {
      DashboardData.Payment p = data.payments.get(request.pathParams[0]);
      if (p == null) {
        return new StubBackend.Reply(404, Map.of("message", "No payment " + request.pathParams[0]));
      }
      p.polls++;
      return ok(status(data, p, host));
    });

    // A TaltaZo application's fee (its invoice is the application): pending until it is paid,
    // then the app goes on to the TaltaZo list.
    backend.route("GET", "/v1/taltazo/invoices/{invoice_id}/status", request -> {
      BuyTaltazoData.Application application = all.wallet.buy.application(request.pathParams[0]);
      if (application == null) {
        return new StubBackend.Reply(404, Map.of("message", "No invoice " + request.pathParams[0]));
      }
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("amount", application.npci_class == null ? 0 : Double.parseDouble(application.npci_class.cost_breakup.total));
      body.put("pg_support_phone", data.pgSupportPhone);
      body.put("status", application.paid ? 3 : 0);
      body.put("stop_hitting_api", application.paid);
      body.put("txn_id", "INV" + application.id);
      body.put("deep_link", "https://" + host + "/taltazo?taltazo_id=" + application.taltazo_id);
      return ok(body);
    });

    // A UPI payment is known by the id the app gave it; the first check records it.
    backend.route("POST", "/v1/payments/upi/{unique_id}/status", request -> {
      String uniqueId = request.pathParams[0];
      DashboardData.Payment p = null;
      for (DashboardData.Payment each : data.payments.values()) {
        if (uniqueId.equals(each.uniqueId)) {
          p = each;
        }
      }
      if (p == null) {
        p = new DashboardData.Payment();
        p.txnId = "TXN" + (++data.paymentCount);
        p.uniqueId = uniqueId;
        JsonElement amount = body(request).get("amount");
        p.amount = amount == null ? 0 : amount.getAsDouble();
        p.createdAt = System.currentTimeMillis();
        data.payments.put(p.txnId, p);
      }
      p.polls++;
      return ok(status(data, p, host));
    });

    // Offline top-ups: a bank transfer's reference, amount, date and mode (0 NEFT, 1 RTGS, 2 IMPS)
    backend.route("POST", "/v1/wallets/{type}/load_requests", request -> {
      JsonObject form = body(request);
      String reference = form.has("txn_reference_number") && !form.get("txn_reference_number").isJsonNull()
          ? form.get("txn_reference_number").getAsString().trim() : "";
      double amount = form.has("amount") && !form.get("amount").isJsonNull() ? form.get("amount").getAsDouble() : 0;
      int mode = form.has("mode") && !form.get("mode").isJsonNull() ? form.get("mode").getAsInt() : -1;
      if (reference.isEmpty() || amount <= 0 || mode < 0 || mode > 2) {
        return new StubBackend.Reply(422, Map.of("message", "Reference number, amount and mode are required"));
      }
      for (DashboardData.LoadRequest existing : data.loadRequests) {
        if (existing.reference.equals(reference)) {
          return new StubBackend.Reply(409, Map.of("message", "This reference number was already sent"));
        }
      }
      DashboardData.LoadRequest row = new DashboardData.LoadRequest();
      row.id = data.loadRequests.size() + 1;
      row.walletType = Integer.parseInt(request.pathParams[0]);
      row.reference = reference;
      row.amount = amount;
      row.transactedAt = form.has("transacted_at") && !form.get("transacted_at").isJsonNull()
          ? form.get("transacted_at").getAsLong() : System.currentTimeMillis();
      row.mode = mode;
      data.loadRequests.add(row);
      return ok(Map.of("success", true, "id", row.id));
    });

    backend.route("GET", "/v1/wallets/{type}/load_requests", request -> {
      int type = Integer.parseInt(request.pathParams[0]);
      List<Object> rows = new ArrayList<>();
      for (DashboardData.LoadRequest r : data.loadRequests) {
        if (r.walletType == type) {
          Map<String, Object> row = new LinkedHashMap<>();
          row.put("id", r.id);
          row.put("amount", r.amount);
          row.put("txn_reference_number", r.reference);
          row.put("transacted_at", r.transactedAt);
          row.put("mode", r.mode);
          row.put("request_status", r.status);
          rows.add(row);
        }
      }
      return ok(rows);
    });

    backend.route("GET", "/v1/wallets/{type}/account_detail", request -> {
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("account_name", data.accountName);
      body.put("account_number", data.accountNumber);
      body.put("account_type", data.accountType);
      body.put("ifsc_code", data.ifscCode);
      body.put("bank_name", data.bankName);
      return ok(body);
    });

    // the mileage / idling list over the range asked: each tracked vehicle, searched by number, sorted, one page
    backend.route("GET", "/v1/dashboard/performance", request -> {
      String query = request.query.get("query");
      String sortBy = request.query.getOrDefault("report_type", "mileage");
      boolean descending = "1".equals(request.query.get("mode"));
      int offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
      int limit = Integer.parseInt(request.query.getOrDefault("limit", "10"));
      long[] range = range(all, request);
      String du = all.user.distanceUnit(request);
      List<Map<String, Object>> rows = new ArrayList<>();
      for (VehicleData.Vehicle v : all.vehicles.vehicles.values()) {
        if (v.has_gps && !v.expired && (query == null || query.isEmpty()
            || v.number.toLowerCase().contains(query.toLowerCase()))) {
          rows.add(performance(all, v.id, range, du));
        }
      }
      Comparator<Map<String, Object>> byNumber =
          Comparator.comparing(row -> all.vehicles.vehicles.get((Long) row.get("truck_id")).number);
      rows.sort("vehicle".equals(sortBy) ? (descending ? byNumber.reversed() : byNumber) : order(sortBy, descending));
      return ok(rows.subList(Math.min(offset, rows.size()), Math.min(rows.size(), offset + limit)));
    });

    // the all-vehicles map: where each tracked vehicle was last seen
    backend.route("GET", "/v1/vehicles/locations", request -> {
      List<Object> rows = new ArrayList<>();
      for (VehicleData.Vehicle v : all.vehicles.vehicles.values()) {
        if (v.expired || !v.has_gps || v.location == null || v.location.lat == null) {
          continue;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", v.id);
        row.put("icon_kind", v.icon_kind);
        row.put("lat", Double.parseDouble(v.location.lat));
        row.put("long", Double.parseDouble(v.location.lng));
        row.put("orientation", v.location.orientation);
        row.put("received_ts", v.location.received_ts);
        row.put("address", v.location.address);
        row.put("movement_status", v.location.movement_status);
        rows.add(row);
      }
      return ok(rows);
    });

    backend.route("GET", "/v1/vehicles/{id}/reminders", request -> {
      long vehicleId = Long.parseLong(request.pathParams[0]);
      List<Object> rows = new ArrayList<>();
      for (DashboardData.Reminder r : data.reminders) {
        if (r.vehicleId == vehicleId) {
          rows.add(reminder(r));
        }
      }
      return ok(rows);
    });

    backend.route("POST", "/v1/vehicles/{id}/reminders", request -> {
      long vehicleId = Long.parseLong(request.pathParams[0]);
      if (!all.vehicles.vehicles.containsKey(vehicleId)) {
        return new StubBackend.Reply(404, Map.of("success", "false", "message", List.of("unknown vehicle")));
      }
      JsonObject form = body(request);
      DashboardData.Reminder r = new DashboardData.Reminder();
      r.vehicleId = vehicleId;
      r.type = form.has("type") ? form.get("type").getAsInt() : 2;
      if (!applyReminder(r, form, 1000)) {
        return new StubBackend.Reply(422, Map.of("success", "false", "message", List.of("title and a date, km or hours are required")));
      }
      r.id = ++data.reminderCount;
      data.reminders.add(r);
      return ok(Map.of("success", "true", "message", List.of("Reminder added"), "reminder", reminder(r)));
    });

    backend.route("PUT", "/v1/reminders/{reminder_id}", request -> {
      DashboardData.Reminder r = findReminder(data, Long.parseLong(request.pathParams[0]));
      if (r == null) {
        return new StubBackend.Reply(404, Map.of("success", "false", "message", List.of("unknown reminder")));
      }
      if (!applyReminder(r, body(request), 1)) {
        return new StubBackend.Reply(422, Map.of("success", "false", "message", List.of("title is required")));
      }
      return ok(Map.of("success", "true", "message", List.of("Reminder updated"), "reminder", reminder(r)));
    });

    backend.route("DELETE", "/v1/reminders/{reminder_id}", request -> {
      DashboardData.Reminder r = findReminder(data, Long.parseLong(request.pathParams[0]));
      if (r == null) {
        return new StubBackend.Reply(404, Map.of("success", "false", "message", List.of("unknown reminder")));
      }
      data.reminders.remove(r);
      return ok(Map.of("success", "true", "message", List.of("Reminder deleted")));
    });

    backend.route("GET", "/v1/dashboard/banners", request -> ok(banners(data, null, System.currentTimeMillis())));

    backend.route("GET", "/v1/dashboard/offers", request ->
        ok(banners(data, request.query.get("filter"), System.currentTimeMillis())));

    backend.route("GET", "/v1/dashboard/campaign", request -> {
      long now = System.currentTimeMillis();
      DashboardData.Campaign best = null;
      for (DashboardData.Campaign c : data.campaigns) {
        if (c.startsAt <= now && now < c.endsAt && (best == null || c.weightage > best.weightage)) {
          best = c;
        }
      }
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("active", best != null);
      if (best != null) {
        body.put("id", best.id);
        body.put("campaign_name", best.name);
        body.put("title", best.title);
        body.put("description", best.description);
        body.put("weightage", best.weightage);
        body.put("trigger_screens", best.triggerScreens);
      }
      return ok(body);
    });

    backend.route("POST", "/v1/fcm/devices", request -> {
      JsonObject config = body(request);
      JsonElement device = config.get("device_identifier");
      JsonElement token = config.get("token");
      if (token == null || token.isJsonNull() || token.getAsString().isEmpty()) {
        return new StubBackend.Reply(422, Map.of("message", "token missing"));
      }
      data.pushTokens.put(device == null || device.isJsonNull() ? "unknown" : device.getAsString(), token.getAsString());
      return ok(Map.of("success", true));
    });

    backend.route("DELETE", "/v1/fcm/devices/{device_id}", request -> {
      boolean removed = data.pushTokens.remove(request.pathParams[0]) != null;
      return removed ? ok(Map.of("success", true)) : new StubBackend.Reply(404, Map.of("message", "unknown device"));
    });

    backend.route("POST", "/v1/notifications/events", request -> {
      JsonObject dto = body(request);
      JsonElement events = dto.get("notifications");
      if (events == null || !events.isJsonArray()) {
        return new StubBackend.Reply(422, Map.of("message", "notifications missing"));
      }
      for (JsonElement e : events.getAsJsonArray()) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
          row.put(field.getKey(), field.getValue().isJsonNull() ? null : field.getValue().getAsString());
        }
        row.put("device_identifier", dto.has("device_identifier") ? dto.get("device_identifier").getAsString() : null);
        data.notificationEvents.add(row);
      }
      return ok(Map.of("success", true, "received", events.getAsJsonArray().size()));
    });
  }
}
