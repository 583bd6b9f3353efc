/*
 * Part of the backend stand-in (see StubBackend): the actions on one prepaid card of its detail
 * page: block and unblock, money moved between the prepaid wallet and the card, the
 * linked vehicle, the notifying number and the card's passbook. The cards are CoreData's.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class CardRoutes {

  /** The wallet the money added to a card comes from, and a withdrawal goes back to. */
  static final int PREPAID_WALLET = 1;

  private CardRoutes() {
  }

  /** A CardDetailResponse / CardDefaultResponse body. */
  private static StubBackend.Reply answer(boolean success, String message) {
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("success", success);
    body.put(success ? "message" : "error", message);
    if (!success) {
      body.put("message", message);
    }
    return new StubBackend.Reply(200, body);
  }

  private static StubBackend.Reply notFound() {
    return new StubBackend.Reply(404, Map.of("message", "Card not found"));
  }

  private static JsonObject body(StubBackend.Request request) {
    JsonElement json = request.json();
    return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
  }

  static void register(StubBackend backend) {
    CoreData core = backend.data.core;
    WalletData wallet = backend.data.wallet;

    backend.route("POST", "/v1/cards/{id}/block", request -> {
      CoreData.Card card = core.cards.get(id(request));
      if (card == null) {
        return notFound();
      }
      if (card.blocked) {
        return answer(false, "Card is already blocked");
      }
      card.blocked = true;
      return answer(true, "Card blocked");
    });
    backend.route("POST", "/v1/cards/{id}/unblock", request -> {
      CoreData.Card card = core.cards.get(id(request));
      if (card == null) {
        return notFound();
      }
      if (!card.blocked) {
        return answer(false, "Card is not blocked");
      }
      card.blocked = false;
      return answer(true, "Card unblocked");
    });
    backend.route("POST", "/v1/cards/{id}/add_money", request ->
        move(core, wallet, id(request), body(request), true));
    backend.route("POST", "/v1/cards/{id}/withdraw", request ->
        move(core, wallet, id(request), body(request), false));
    backend.route("POST", "/v1/cards/{id}/vehicle/remove", request -> {
      CoreData.Card card = core.cards.get(id(request));
      if (card == null) {
        return notFound();
      }
      card.assigned_to = null;
      card.state = 1;
      return answer(true, "Vehicle removed");
    });
    backend.route("PUT", "/v1/cards/{id}/vehicle", request -> {
      CoreData.Card card = core.cards.get(id(request));
      if (card == null) {
        return notFound();
      }
      JsonObject body = body(request);
      VehicleData.Vehicle vehicle = body.has("vehicle_id")
          ? backend.data.vehicles.vehicles.get(body.get("vehicle_id").getAsLong()) : null;
      if (vehicle == null || vehicle.expired) {
        return answer(false, "No such active vehicle");
      }
      card.assigned_to = vehicle.id;
      card.state = 0;
      return answer(true, "Card linked to " + vehicle.number);
    });
    backend.route("PUT", "/v1/cards/{id}/notifying_number", request -> {
      CoreData.Card card = core.cards.get(id(request));
      if (card == null) {
        return notFound();
      }
      JsonObject body = body(request);
      String number = body.has("new_number") ? body.get("new_number").getAsString().trim() : "";
      if (!number.matches("[0-9]{10}")) {
        return answer(false, "A mobile number has 10 digits");
      }
      card.notifying_msisdn = number;
      return answer(true, "Notifications go to " + number);
    });
    backend.route("GET", "/v1/cards/{id}/passbook", request -> {
      CoreData.Card card = core.cards.get(id(request));
      if (card == null) {
        return notFound();
      }
      return new StubBackend.Reply(200, Map.of("transactions", WalletRoutes.window(card.transactions, request)));
    });
  }

  private static long id(StubBackend.Request request) {
    return Long.parseLong(request.pathParams[0]);
  }

  /**
   * Adds money to the card from the prepaid wallet, or takes it back to the wallet: refused when
   * the amount is not positive, the card is blocked or the side it comes from holds too little.
   */
  private static StubBackend.Reply move(CoreData core, WalletData wallets, long cardId, JsonObject body,
      boolean add) {
    CoreData.Card card = core.cards.get(cardId);
    if (card == null) {
      return notFound();
    }
    double amount = body.has("amount") && !body.get("amount").isJsonNull() ? body.get("amount").getAsDouble() : 0;
    if (amount <= 0) {
      return answer(false, "Enter an amount above zero");
    }
    if (card.blocked) {
      return answer(false, "Card is blocked");
    }
    WalletData.Wallet prepaid = wallets.wallets.get(PREPAID_WALLET);
    if (add && prepaid.balance < amount) {
      return answer(false, "Not enough balance in the prepaid wallet");
    }
    if (!add && card.balance < amount) {
      return answer(false, "Not enough balance on the card");
    }
    long now = System.currentTimeMillis();
    String reference = "CT" + (7000 + card.transactions.size());
    card.balance += add ? amount : -amount;
    prepaid.balance += add ? -amount : amount;
    card.last_transaction_ts = now;
    Map<String, Object> row = new LinkedHashMap<>();
    row.put("transaction_amount", amount);
    row.put("transaction_type", add ? 0 : 1);
    row.put("reference_id", reference);
    row.put("transacted_at", now);
    row.put("transaction_status", "success");
    row.put("comments", body.has("comments") ? body.get("comments").getAsString() : "");
    card.transactions.add(0, row);
    Map<String, Object> walletRow = new LinkedHashMap<>();
    walletRow.put("transaction_reference_number", reference);
    walletRow.put("transacted_at", now);
    walletRow.put("transaction_amount", amount);
    walletRow.put("transaction_type", add ? 1 : 0);
    walletRow.put("card_display_number", card.number);
    prepaid.passbook.add(0, walletRow);
    return answer(true, (add ? "Added " : "Withdrew ") + amount);
  }
}
