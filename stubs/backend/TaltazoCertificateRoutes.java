/*
 * Part of the backend stand-in (see StubBackend): a TaltaZo's installation certificate (area s5):
 * whether it exists, the owner's details to fill its form, generating it and its download link.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class TaltazoCertificateRoutes {

  private TaltazoCertificateRoutes() {
  }

  private static StubBackend.Reply notFound() {
    return new StubBackend.Reply(404, Map.of("message", "TaltaZo not found"));
  }

  static void register(StubBackend backend) {
    WalletData wallet = backend.data.wallet;

    backend.route("GET", "/v1/taltazo/{id}/certificate/exists", request -> {
      WalletData.Tag tag = wallet.tags.get(request.pathParams[0]);
      if (tag == null) {
        return notFound();
      }
      boolean exists = tag.certificate != null;
      return new StubBackend.Reply(200, Map.of("success", exists, "message", exists
          ? "Certificate of " + tag.serial_number + " is ready"
          : "No installation certificate for " + tag.serial_number + " yet"));
    });

    // The form starts from the signed-in account holder's name, the address the tag was applied
    // for with, and the vehicle's make and chassis number once a certificate has stored them.
    backend.route("GET", "/v1/taltazo/{id}/certificate/user_details", request -> {
      WalletData.Tag tag = wallet.tags.get(request.pathParams[0]);
      if (tag == null) {
        return notFound();
      }
      UserData.Account account = backend.data.user.accountByToken(request.headers.get("authorization"));
      if (account == null) {
        return new StubBackend.Reply(401, Map.of("message", "Please sign in again"));
      }
      String address = "";
      for (BuyTaltazoData.LegacyApplication application : wallet.buy.legacyApplications) {
        if (tag.id.equals(application.taltazo_id)) {
          address = application.dispatch_address;
        }
      }
      Map<String, Object> details = new LinkedHashMap<>();
      details.put("name", account.name);
      details.put("address", address);
      details.put("vehicle_make", tag.certificate == null ? "" : tag.certificate.get("vehicle_make"));
      details.put("chassis_number", tag.certificate == null ? "" : tag.certificate.get("chassis_number"));
      return new StubBackend.Reply(200, details);
    });

    backend.route("POST", "/v1/taltazo/{id}/certificate", request -> {
      WalletData.Tag tag = wallet.tags.get(request.pathParams[0]);
      if (tag == null) {
        return notFound();
      }
      JsonElement json = request.json();
      JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
      Map<String, String> certificate = new LinkedHashMap<>();
      for (String key : new String[] {"name", "address", "vehicle_make", "chassis_number"}) {
        String value = body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString().trim() : "";
        if (value.isEmpty()) {
          return new StubBackend.Reply(422, Map.of("success", false, "message", key + " is needed"));
        }
        certificate.put(key, value);
      }
      if (!certificate.get("chassis_number").matches("[A-Za-z0-9]+")) {
        return new StubBackend.Reply(422, Map.of("success", false, "message", "The chassis number is letters and digits"));
      }
      certificate.put("link", "https://certificates.example/taltazo/" + tag.serial_number + ".png");
      tag.certificate = certificate;
      return new StubBackend.Reply(200, Map.of("success", true, "message", "Certificate generated"));
    });

    backend.route("GET", "/v1/taltazo/{id}/certificate/download", request -> {
      WalletData.Tag tag = wallet.tags.get(request.pathParams[0]);
      if (tag == null || tag.certificate == null) {
        return new StubBackend.Reply(404, Map.of("message", "No certificate to download"));
      }
      return new StubBackend.Reply(200, Map.of("link", tag.certificate.get("link"),
          "message", "Certificate of " + tag.serial_number));
    });
  }
}
