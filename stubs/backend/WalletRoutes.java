/*
 * Part of the backend stand-in (see StubBackend): the wallet, TaltaZo, payment and card endpoints,
 * answered from WalletData.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class WalletRoutes {

  private WalletRoutes() {
  }

  private static Map<String, Object> message(String text) {
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("success", true);
    body.put("message", text);
    return body;
  }

  private static StubBackend.Reply notFound(String what) {
    return new StubBackend.Reply(404, Map.of("message", what + " not found"));
  }

  private static StubBackend.Reply ok(Object body) {
    return new StubBackend.Reply(200, body);
  }

  static void register(StubBackend backend) {
    WalletData data = backend.data.wallet;

    // TaltaZo tags
    backend.route("POST", "/v1/taltazo/batch", request -> {
      List<WalletData.Tag> found = new ArrayList<>();
      JsonElement ids = request.json();
      if (ids != null && ids.isJsonArray()) {
        for (JsonElement id : ids.getAsJsonArray()) {
          WalletData.Tag tag = data.tags.get(id.getAsString());
          if (tag != null) {
            found.add(tag);
          }
        }
      }
      return ok(found);
    });
    backend.route("POST", "/v1/taltazo/{id}/block", request -> {
      WalletData.Tag tag = data.tags.get(request.pathParams[0]);
      if (tag == null) {
        return notFound("TaltaZo");
      }
      tag.user_blocked = true;
      return ok(message("TaltaZo " + tag.serial_number + " blocked"));
    });
    backend.route("POST", "/v1/taltazo/{id}/unblock", request -> {
      WalletData.Tag tag = data.tags.get(request.pathParams[0]);
      if (tag == null) {
        return notFound("TaltaZo");
      }
      tag.user_blocked = false;
      return ok(message("TaltaZo " + tag.serial_number + " unblocked"));
    });
    backend.route("GET", "/v1/taltazo/{id}/transactions", request -> {
      WalletData.Tag tag = data.tags.get(request.pathParams[0]);
      if (tag == null) {
        return notFound("TaltaZo");
      }
      // The app's transaction list asks by rows: "page" is the count it holds, "page_size" that
      // count plus the rows it wants.
      int from = Math.min(tag.transactions.size(), Integer.parseInt(request.query.getOrDefault("page", "0")));
      int to = Math.min(tag.transactions.size(), Integer.parseInt(request.query.getOrDefault("page_size", "10")));
      return ok(new ArrayList<>(tag.transactions.subList(from, Math.max(from, to))));
    });
    backend.route("POST", "/v1/taltazo/bulk_request", request -> {
      JsonElement numbers = request.json();
      Map<String, String> accepted = new LinkedHashMap<>();
      if (numbers != null && numbers.isJsonArray()) {
        for (JsonElement number : numbers.getAsJsonArray()) {
          String vehicleNumber = number.getAsString();
          data.bulkRequests.add(vehicleNumber);
          WalletData.Tag tag = data.tag(vehicleNumber, null);
          tag.request_status = 1;
          accepted.put(vehicleNumber, tag.id);
        }
      }
      if (accepted.isEmpty()) {
        return new StubBackend.Reply(422, Map.of("message", "No vehicle numbers sent"));
      }
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("success", true);
      body.put("message", Map.of("success", accepted));
      return ok(body);
    });

    backend.route("GET", "/v1/taltazo/banner", request -> {
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("banner", data.banner);
      body.put("campaign", data.campaign);
      body.put("kyc_status", data.kyc.status);
      return ok(body);
    });

    // Wallets, their passbooks and passbook reports
    backend.route("GET", "/v1/wallets/{type}", request -> {
      WalletData.Wallet wallet = wallet(data, request.pathParams[0]);
      return wallet == null ? notFound("Wallet") : ok(wallet);
    });
    backend.route("GET", "/v1/wallets/{type}/passbook", request -> {
      WalletData.Wallet wallet = wallet(data, request.pathParams[0]);
      if (wallet == null) {
        return notFound("Wallet");
      }
      return ok(window(wallet.passbook, request));
    });
    backend.route("POST", "/v1/wallets/{type}/passbook/search", request -> {
      WalletData.Wallet wallet = wallet(data, request.pathParams[0]);
      if (wallet == null) {
        return notFound("Wallet");
      }
      Map<String, List<String>> form = form(request.body);
      List<Map<String, Object>> matching = new ArrayList<>();
      double credits = 0;
      double debits = 0;
      for (Map<String, Object> row : wallet.passbook) {
        if (!matches(row, form)) {
          continue;
        }
        matching.add(row);
        if (Integer.valueOf(1).equals(row.get("type"))) {
          debits += (Double) row.get("transaction_amount");
        } else {
          credits += (Double) row.get("transaction_amount");
        }
      }
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("txns", window(matching, request));
      body.put("total_credits", credits);
      body.put("total_debits", debits);
      return ok(body);
    });
    backend.route("GET", "/v1/taltazo/vehicles", request -> {
      List<String> numbers = new ArrayList<>();
      for (WalletData.Tag tag : data.tags.values()) {
        if (tag.vehicle_number != null && !numbers.contains(tag.vehicle_number)) {
          numbers.add(tag.vehicle_number);
        }
      }
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("vehicle_numbers", numbers);
      body.put("message", numbers.size() + " vehicles");
      return ok(body);
    });
    backend.route("POST", "/v1/wallet/passbook/report", request -> {
      Map<String, List<String>> form = form(request.body);
      WalletData.Report report = new WalletData.Report();
      report.token = "report-" + (data.reports.size() + 1);
      report.filters = new LinkedHashMap<>();
      form.forEach((key, values) -> {
        if (!key.equals("vehicle_numbers")) {
          report.filters.put(key, String.join(",", values));
        }
      });
      report.vehicles = form.getOrDefault("vehicle_numbers", new ArrayList<>());
      data.reports.put(report.token, report);
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("scheduled", true);
      body.put("token", report.token);
      return ok(body);
    });
    backend.route("GET", "/v1/wallet/passbook/report/{token}", request -> {
      WalletData.Report report = data.reports.get(request.pathParams[0]);
      if (report == null) {
        return notFound("Report");
      }
      // The report is ready from the second poll on.
      report.polls++;
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("performed", report.polls >= 2);
      if (report.polls >= 2) {
        body.put("url", OutsidePageRoutes.base(request) + "reports/" + report.token + ".pdf");
      }
      return ok(body);
    });
    // The report's PDF: the Yes wallet's passbook rows that its filters and vehicles pick, as the
    // passbook search picks them, timed in the signed-in account's timezone.
    backend.route("GET", "/reports/{file}", request -> {
      WalletData.Report report = data.reports.get(request.pathParams[0].replaceFirst("\\.pdf$", ""));
      if (report == null || report.polls < 2) {
        return notFound("Report");
      }
      Map<String, List<String>> form = new LinkedHashMap<>();
      report.filters.forEach((key, value) -> form.put(key, List.of(value)));
      form.put("vehicle_numbers", report.vehicles);
      UserData.Account account = backend.data.user.accountByToken(request.headers.get("authorization"));
      SimpleDateFormat time = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
      time.setTimeZone(TimeZone.getTimeZone(account == null ? "UTC" : account.timezone));
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      Document pdf = new Document();
      PdfWriter.getInstance(pdf, out);
      pdf.open();
      pdf.add(new Paragraph("Passbook report " + report.token + " (" + time.getTimeZone().getID() + ")"));
      for (Map<String, Object> row : data.wallets.get(2).passbook) {
        if (matches(row, form)) {
          pdf.add(new Paragraph(time.format(new Date((Long) row.get("transaction_time"))) + "  " + row.get("value_point_1")
              + "  " + row.get("value_point_2") + "  " + row.get("value_point_3") + "  "
              + (Integer.valueOf(1).equals(row.get("type")) ? "Debit " : "Credit ") + row.get("transaction_amount")));
        }
      }
      pdf.close();
      return StubBackend.file(request.pathParams[0], out.toByteArray());
    });
    backend.route("POST", "/v1/wallet/passbook/report/{token}/email", request -> {
      WalletData.Report report = data.reports.get(request.pathParams[0]);
      if (report == null) {
        return notFound("Report");
      }
      List<String> email = form(request.body).get("email");
      if (email == null || email.isEmpty() || !email.get(0).contains("@")) {
        return new StubBackend.Reply(422, Map.of("message", "A valid e-mail is required"));
      }
      report.emailedTo.add(email.get(0));
      return ok(Map.of("success", true));
    });

    // KYC
    backend.route("GET", "/v1/kyc", request -> ok(kycJson(data.kyc, request)));
    backend.route("POST", "/v1/kyc", request -> {
      Map<String, String> parts = multipart(request);
      for (String field : new String[] {"first_name", "last_name", "pan_number", "email",
          "aadhar_number", "address_line_1", "address_line_2", "pin_code", "city", "state"}) {
        if (!parts.containsKey(field) || parts.get(field).isEmpty()) {
          return new StubBackend.Reply(422, Map.of("message", field + " is required"));
        }
      }
      data.kyc.fields.clear();
      data.kyc.errors.clear();
      storeKyc(data.kyc, parts, request);
      data.kyc.status = 10;
      return ok(kycJson(data.kyc, request));
    });
    backend.route("PUT", "/v1/kyc", request -> {
      if (data.kyc.status != 5) {
        return new StubBackend.Reply(409, Map.of("message", "Only a rejected KYC can be corrected"));
      }
      Map<String, String> parts = multipart(request);
      storeKyc(data.kyc, parts, request);
      // A correction clears the errors of the fields it sends; with none left it goes to review.
      data.kyc.errors.keySet().removeAll(parts.keySet());
      if (data.kyc.errors.isEmpty()) {
        data.kyc.status = 10;
      }
      return ok(kycJson(data.kyc, request));
    });
    backend.route("GET", "/kyc/{field}/{file}", request -> {
      byte[] image = data.kyc.files.get(request.pathParams[0]);
      return image == null ? notFound("KYC image") : StubBackend.file(request.pathParams[1], image);
    });

    // Spending limits
    backend.route("GET", "/v1/taltazo/{id}/limit", request -> {
      WalletData.Tag tag = data.tags.get(request.pathParams[0]);
      if (tag == null || tag.limit == null) {
        return notFound("Limit");
      }
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("success", "true");
      body.put("name", tag.limit.name);
      body.put("amount", tag.limit.amount);
      body.put("transactions", page(tag.transactions, request));
      return ok(body);
    });
    backend.route("POST", "/v1/taltazo/{id}/limit", request -> {
      WalletData.Tag tag = data.tags.get(request.pathParams[0]);
      if (tag == null) {
        return notFound("TaltaZo");
      }
      JsonObject body = request.json().getAsJsonObject();
      if (!body.has("amount") || body.get("amount").getAsFloat() <= 0 || !body.has("limit_name")) {
        return new StubBackend.Reply(422, Map.of("message", "Amount and name are required"));
      }
      tag.limit = limitFrom(body, tag.limit);
      return ok(message("Limit " + tag.limit.name + " created"));
    });
    backend.route("POST", "/v1/taltazo/{id}/limit/reapply", request -> {
      WalletData.Tag tag = data.tags.get(request.pathParams[0]);
      if (tag == null || tag.limit == null) {
        return notFound("Limit");
      }
      tag.limit = limitFrom(request.json().getAsJsonObject(), tag.limit);
      return ok(message("Limit " + tag.limit.name + " reapplied"));
    });
    backend.route("POST", "/v1/taltazo/{id}/limit/deactivate", request -> {
      WalletData.Tag tag = data.tags.get(request.pathParams[0]);
      if (tag == null || tag.limit == null || tag.limit.limit_type != 0) {
        return notFound("Active limit");
      }
      tag.limit.limit_type = 1;
      tag.limit.deactivated_at = System.currentTimeMillis();
      return ok(message("Limit " + tag.limit.name + " deactivated"));
    });

    CardRoutes.register(backend);
    TaltazoCertificateRoutes.register(backend);
    BuyTaltazoRoutes.register(backend);

    // Last, so that the fixed paths under /v1/taltazo/ are matched first.
    backend.route("GET", "/v1/taltazo/{id}", request -> {
      WalletData.Tag tag = data.tags.get(request.pathParams[0]);
      return tag == null ? notFound("TaltaZo") : ok(tag);
    });
  }

  /** A new active limit from a create or reapply body; what the body leaves out is kept. */
  private static WalletData.Limit limitFrom(JsonObject body, WalletData.Limit previous) {
    WalletData.Limit limit = new WalletData.Limit();
    limit.name = body.has("limit_name") ? body.get("limit_name").getAsString()
        : previous == null ? "" : previous.name;
    limit.amount = body.has("amount") ? body.get("amount").getAsFloat()
        : previous == null ? 0f : previous.amount;
    limit.active_since = System.currentTimeMillis();
    limit.limit_type = 0;
    return limit;
  }

  private static WalletData.Wallet wallet(WalletData data, String type) {
    try {
      return data.wallets.get(Integer.parseInt(type));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** The rows from the "from" offset up to the "to" offset. */
  static <T> List<T> window(List<T> list, StubBackend.Request request) {
    int from = Math.min(list.size(), Integer.parseInt(request.query.getOrDefault("from", "0")));
    int to = Math.min(list.size(), Integer.parseInt(request.query.getOrDefault("to", "10")));
    return new ArrayList<>(list.subList(from, Math.max(from, to)));
  }

  /** A form-encoded body, each key with all its values. */
  static Map<String, List<String>> form(String body) {
    Map<String, List<String>> form = new LinkedHashMap<>();
    if (body == null || body.isEmpty()) {
      return form;
    }
    for (String pair : body.split("&")) {
      String[] kv = pair.split("=", 2);
      String key = java.net.URLDecoder.decode(kv[0], java.nio.charset.StandardCharsets.UTF_8);
      String value = kv.length > 1
          ? java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8) : "";
      form.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }
    return form;
  }

  /**
   * Whether a Yes wallet row passes the passbook filters: the credit and debit category codes
   * ("all" takes every category of its side), the vehicles and the timeframe ("from-to" seconds).
   */
  private static boolean matches(Map<String, Object> row, Map<String, List<String>> form) {
    boolean debit = Integer.valueOf(1).equals(row.get("type"));
    List<String> credit = codes(form.get("credit_filters"));
    List<String> debitCodes = codes(form.get("debit_filters"));
    if (!credit.isEmpty() || !debitCodes.isEmpty()) {
      List<String> side = debit ? debitCodes : credit;
      if (!side.contains("all") && !side.contains(String.valueOf(row.get("code")))) {
        return false;
      }
    }
    List<String> vehicles = form.get("vehicle_numbers");
    if (vehicles != null && !vehicles.isEmpty() && !vehicles.contains(String.valueOf(row.get("value_point_2")))) {
      return false;
    }
    List<String> timeframe = form.get("timeframe");
    if (timeframe != null && !timeframe.isEmpty() && timeframe.get(0).contains("-")) {
      String[] range = timeframe.get(0).split("-");
      long at = (Long) row.get("transaction_time") / 1000;
      if (at < Long.parseLong(range[0]) || at > Long.parseLong(range[1])) {
        return false;
      }
    }
    return true;
  }

  private static List<String> codes(List<String> values) {
    List<String> codes = new ArrayList<>();
    if (values != null) {
      for (String value : values) {
        for (String code : value.split(",")) {
          if (!code.isEmpty()) {
            codes.add(code);
          }
        }
      }
    }
    return codes;
  }

  private static void storeKyc(WalletData.Kyc kyc, Map<String, String> parts, StubBackend.Request request) {
    parts.forEach((name, value) -> {
      if (name.endsWith("_url")) {
        kyc.images.put(name, value);
        request.files(name).forEach(file -> kyc.files.put(name, file));
      } else {
        kyc.fields.put(name, value);
      }
    });
  }

  private static Map<String, Object> kycJson(WalletData.Kyc kyc, StubBackend.Request request) {
    Map<String, Object> details = new LinkedHashMap<>(kyc.fields);
    if (details.containsKey("state")) {
      details.put("state", Integer.parseInt(kyc.fields.get("state")));
    }
    kyc.images.forEach((name, file) -> details.put(name, OutsidePageRoutes.base(request) + "kyc/" + name + "/" + file));
    List<Map<String, String>> errors = new ArrayList<>();
    kyc.errors.forEach((field, reason) -> errors.add(Map.of("field_name", field, "reasons", reason)));
    Map<String, Object> meta = new LinkedHashMap<>();
    meta.put("status", kyc.status);
    meta.put("errors", errors);
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("data", kyc.fields.isEmpty() ? null : details);
    body.put("meta", meta);
    return body;
  }

  /**
   * The parts of a multipart body: each text part's value, and for a file part its file name.
   */
  static Map<String, String> multipart(StubBackend.Request request) {
    Map<String, String> parts = new LinkedHashMap<>();
    for (DocumentRoutes.Part part : DocumentRoutes.parts(request)) {
      parts.put(part.name, part.fileName != null ? part.fileName : part.text);
    }
    return parts;
  }

  /** One page of a list, by the page and page_size query values (page 0 first). */
  static <T> List<T> page(List<T> list, StubBackend.Request request) {
    int page = Integer.parseInt(request.query.getOrDefault("page", "0"));
    int size = Integer.parseInt(request.query.getOrDefault("page_size", "10"));
    int from = Math.min(list.size(), page * size);
    int to = Math.min(list.size(), from + size);
    return new ArrayList<>(list.subList(from, to));
  }
}
