/*
 * Part of the backend stand-in (see StubBackend): the wallet, TaltaZo, payment and card endpoints
 * (area s5), answered from WalletData.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
    backend.route("GET", "/v1/taltazo/{id}", request -> {
      WalletData.Tag tag = data.tags.get(request.pathParams[0]);
      return tag == null ? notFound("TaltaZo") : ok(tag);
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
      return ok(page(tag.transactions, request));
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
      tag.limit.deactivated_at = System.currentTimeMillis() / 1000;
      return ok(message("Limit " + tag.limit.name + " deactivated"));
    });
  }

  /** A new active limit from a create or reapply body; what the body leaves out is kept. */
  private static WalletData.Limit limitFrom(JsonObject body, WalletData.Limit previous) {
    WalletData.Limit limit = new WalletData.Limit();
    limit.name = body.has("limit_name") ? body.get("limit_name").getAsString()
        : previous == null ? "" : previous.name;
    limit.amount = body.has("amount") ? body.get("amount").getAsFloat()
        : previous == null ? 0f : previous.amount;
    limit.active_since = System.currentTimeMillis() / 1000;
    limit.limit_type = 0;
    return limit;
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
