/*
 * Part of the backend stand-in (see StubBackend): a TaltaZo's installation certificate:
 * whether it exists, the owner's details to fill its form, generating it, its download link and
 * the certificate itself, a PNG drawn from the details stored.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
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
      certificate.put("link", OutsidePageRoutes.base(request) + "certificates/taltazo/" + tag.serial_number + ".png");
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

    // The certificate itself, drawn from what was stored when it was generated.
    backend.route("GET", "/certificates/taltazo/{file}", request -> {
      for (WalletData.Tag tag : wallet.tags.values()) {
        if (tag.certificate != null && request.pathParams[0].equals(tag.serial_number + ".png")) {
          BufferedImage image = new BufferedImage(640, 200, BufferedImage.TYPE_INT_RGB);
          Graphics2D g = image.createGraphics();
          g.setColor(Color.WHITE);
          g.fillRect(0, 0, image.getWidth(), image.getHeight());
          g.setColor(Color.BLACK);
          g.drawString("TaltaZo installation certificate: " + tag.serial_number, 20, 30);
          g.drawString("Name: " + tag.certificate.get("name"), 20, 70);
          g.drawString("Address: " + tag.certificate.get("address"), 20, 100);
          g.drawString("Vehicle make: " + tag.certificate.get("vehicle_make"), 20, 130);
          g.drawString("Chassis number: " + tag.certificate.get("chassis_number"), 20, 160);
          g.dispose();
          return StubBackend.png(image);
        }
      }
      return new StubBackend.Reply(404, Map.of("message", "No such certificate"));
    });
  }
}
