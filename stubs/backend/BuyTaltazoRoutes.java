/*
 * Part of the backend stand-in (see StubBackend): buying a new TaltaZo: the NPCI
 * vehicle classes, the delivery addresses, and the application (multipart, with the RC images)
 * whose answer is the payment link. The application stays unpaid (status 1) until a test marks
 * it paid (BuyTaltazoData.markPaid). Also the legacy apply form's application (unpaid).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BuyTaltazoRoutes {

  private BuyTaltazoRoutes() {
  }

  private static StubBackend.Reply refuse(String message) {
    return new StubBackend.Reply(422, Map.of("message", message));
  }

  static void register(StubBackend backend) {
    BuyTaltazoData data = backend.data.wallet.buy;
    WalletData wallet = backend.data.wallet;

    backend.route("GET", "/v1/taltazo/npci_classes", request -> new StubBackend.Reply(200, withImages(data, request)));
    // The classes' art is missing here: each class shows one plain placeholder.
    backend.route("GET", "/npci/{file}", request -> {
      if (data.classes.stream().noneMatch(c -> (c.id + ".png").equals(request.pathParams[0]))) {
        return new StubBackend.Reply(404, Map.of("message", "No such vehicle class"));
      }
      BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = image.createGraphics();
      g.setColor(new Color(0x1E88E5));
      g.fillRoundRect(0, 0, 96, 64, 16, 16);
      g.dispose();
      return StubBackend.png(image);
    });

    backend.route("GET", "/v1/taltazo/delivery_addresses", request -> new StubBackend.Reply(200, data.addresses));
    backend.route("POST", "/v1/taltazo/delivery_addresses", request -> {
      BuyTaltazoData.Address address = new BuyTaltazoData.Address();
      address.id = 100 + data.addresses.size() + 1;
      String problem = fill(address, request.json());
      if (problem != null) {
        return refuse(problem);
      }
      if (data.addresses.size() >= 10) {
        return refuse("At most 10 delivery addresses");
      }
      data.addresses.add(0, address);
      return new StubBackend.Reply(200, Map.of("address", address));
    });
    backend.route("PUT", "/v1/taltazo/delivery_addresses/{id}", request -> {
      BuyTaltazoData.Address address = data.address(Long.parseLong(request.pathParams[0]));
      if (address == null) {
        return new StubBackend.Reply(404, Map.of("message", "Address not found"));
      }
      BuyTaltazoData.Address edited = new BuyTaltazoData.Address();
      edited.id = address.id;
      String problem = fill(edited, request.json());
      if (problem != null) {
        return refuse(problem);
      }
      data.addresses.set(data.addresses.indexOf(address), edited);
      return new StubBackend.Reply(200, Map.of("address", edited));
    });

    backend.route("GET", "/v1/taltazo/applications/status", request -> {
      BuyTaltazoData.Application application =
          data.applications.get(normalise(request.query.getOrDefault("vehicle_number", "")));
      withImages(data, request);
      return application == null ? new StubBackend.Reply(404, Map.of("message", "No application"))
          : new StubBackend.Reply(200, application);
    });
    backend.route("POST", "/v1/taltazo/applications", request -> {
      Map<String, List<String>> form = form(request);
      String vehicleNumber = normalise(first(form, "vehicle_number"));
      BuyTaltazoData.Application existing = data.applications.get(vehicleNumber);
      if (existing != null) {
        return refuse("An application for " + vehicleNumber + " exists already");
      }
      BuyTaltazoData.Application application = new BuyTaltazoData.Application();
      String problem = apply(data, application, form, vehicleNumber, request);
      if (problem != null) {
        return refuse(problem);
      }
      data.issued++;
      application.id = 800 + data.issued;
      application.vehicle_number = vehicleNumber;
      WalletData.Tag tag = wallet.tag(vehicleNumber, null);
      tag.request_status = 1;
      application.taltazo_id = tag.id;
      data.applications.put(vehicleNumber, application);
      return new StubBackend.Reply(200, paymentLink(request, application));
    });
    backend.route("POST", "/v1/taltazo/{id}/application",
        request -> legacyApplication(data, wallet, request));
    backend.route("PUT", "/v1/taltazo/applications", request -> {
      Map<String, List<String>> form = form(request);
      String vehicleNumber = normalise(first(form, "vehicle_number"));
      BuyTaltazoData.Application application = data.applications.get(vehicleNumber);
      if (application == null) {
        return new StubBackend.Reply(404, Map.of("message", "No application for " + vehicleNumber));
      }
      if (application.paid) {
        return refuse("The application is paid and can no longer change");
      }
      List<String> deleted = form.getOrDefault("delete_image_ids[]", new ArrayList<>());
      application.rc_images.removeIf(image -> deleted.contains(image.id));
      String problem = apply(data, application, form, vehicleNumber, request);
      return problem != null ? refuse(problem) : new StubBackend.Reply(200, paymentLink(request, application));
    });
    // An RC image as the app uploaded it.
    backend.route("GET", "/rc/{id}/{file}", request -> {
      for (BuyTaltazoData.Application application : data.applications.values()) {
        for (BuyTaltazoData.RcImage image : application.rc_images) {
          if (image.id.equals(request.pathParams[0])) {
            return StubBackend.file(request.pathParams[1], image.bytes);
          }
        }
      }
      return new StubBackend.Reply(404, Map.of("message", "No such RC image"));
    });
  }

  /**
   * The legacy apply form: vehicle number, vehicle class (1 to 14), base64 RC images and a
   * dispatch address, for a TaltaZo id (one the server made, e.g. by a bulk request).
   */
  private static StubBackend.Reply legacyApplication(BuyTaltazoData data, WalletData wallet,
      StubBackend.Request request) {
    JsonElement json = request.json();
    JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    String vehicleNumber = normalise(text(body, "vehicle_number"));
    if (!vehicleNumber.matches("[A-Z]{2}.*[0-9]{3}")) {
      return refuse("Enter a valid vehicle number");
    }
    int vehicleClass = body.has("npci_vehicle_class_id") ? body.get("npci_vehicle_class_id").getAsInt() : 0;
    if (vehicleClass < 1 || vehicleClass > 14) {
      return refuse("Choose a vehicle class");
    }
    String address = text(body, "dispatch_address");
    if (address.replace(",", "").trim().isEmpty()) {
      return refuse("Enter the dispatch address");
    }
    int images = 0;
    if (body.has("attachments") && body.get("attachments").isJsonArray()) {
      for (JsonElement image : body.getAsJsonArray("attachments")) {
        if (image.getAsString().startsWith("data:image/")) {
          images++;
        }
      }
    }
    if (images == 0) {
      return refuse("Attach the RC images");
    }
    WalletData.Tag tag = wallet.tags.get(request.pathParams[0]);
    if (tag == null) {
      return new StubBackend.Reply(404, Map.of("message", "No TaltaZo " + request.pathParams[0]));
    } else if (tag.vehicle_number != null && !normalise(tag.vehicle_number).equals(vehicleNumber)) {
      return refuse("TaltaZo " + tag.serial_number + " belongs to " + tag.vehicle_number);
    }
    tag.request_status = 1;
    BuyTaltazoData.LegacyApplication application = new BuyTaltazoData.LegacyApplication();
    application.taltazo_id = tag.id;
    application.vehicle_number = vehicleNumber;
    application.vehicle_class = vehicleClass;
    application.images = images;
    application.dispatch_address = address;
    data.legacyApplications.add(application);
    return new StubBackend.Reply(200, Map.of("success", true,
        "message", "Application for " + vehicleNumber + " received"));
  }

  /** The application's class, address and new RC images from the form; a reason when refused. */
  private static String apply(BuyTaltazoData data, BuyTaltazoData.Application application,
      Map<String, List<String>> form, String vehicleNumber, StubBackend.Request request) {
    if (!vehicleNumber.matches("[A-Z]{2}.*[0-9]{3}")) {
      return "Enter a valid vehicle number";
    }
    String classId = first(form, "npci_vehicle_class_id");
    BuyTaltazoData.NpciClass npciClass = classId.isEmpty() ? application.npci_class
        : data.npciClass(Long.parseLong(classId));
    String addressId = first(form, "delivery_address_id");
    BuyTaltazoData.Address address = addressId.isEmpty() ? application.delivery_address
        : data.address(Long.parseLong(addressId));
    if (npciClass == null) {
      return "Choose a vehicle class";
    }
    if (address == null) {
      return "Choose a delivery address";
    }
    List<String> names = form.getOrDefault("rc_images[]", new ArrayList<>());
    List<byte[]> files = request.files("rc_images[]");
    for (int i = 0; i < names.size(); i++) {
      BuyTaltazoData.RcImage image = new BuyTaltazoData.RcImage();
      image.id = "rc" + (++data.rcImages) + "-" + vehicleNumber;
      image.url = OutsidePageRoutes.base(request) + "rc/" + image.id + "/" + names.get(i);
      image.bytes = files.get(i);
      application.rc_images.add(image);
    }
    if (application.rc_images.isEmpty()) {
      return "Attach the RC images";
    }
    application.npci_class = npciClass;
    application.delivery_address = address;
    return null;
  }

  /** The vehicle classes, each with its image at the stand-in's address as the caller reached it. */
  private static List<BuyTaltazoData.NpciClass> withImages(BuyTaltazoData data, StubBackend.Request request) {
    data.classes.forEach(c -> c.image_url = OutsidePageRoutes.base(request) + "npci/" + c.id + ".png");
    return data.classes;
  }

  /** The answer to an application: the gateway page for its fee, and the tag it will become. */
  private static Map<String, Object> paymentLink(StubBackend.Request request, BuyTaltazoData.Application application) {
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("deep_link", OutsidePageRoutes.base(request) + "pay-gateway/razorpay/apply_taltazo?application_id="
        + application.id + "&amount=" + application.npci_class.cost_breakup.total);
    body.put("taltazo_id", application.taltazo_id);
    return body;
  }

  /** A delivery address from the app's request; a reason when a field is missing or wrong. */
  private static String fill(BuyTaltazoData.Address address, JsonElement json) {
    JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    address.house_number = text(body, "house_number");
    address.address_line_1 = text(body, "address_line_1");
    address.city = text(body, "city");
    String pincode = text(body, "pincode");
    if (address.house_number.isEmpty() || address.address_line_1.isEmpty() || address.city.isEmpty()) {
      return "House number, area and city are needed";
    }
    if (!pincode.matches("[1-9][0-9]{5}")) {
      return "A pincode has 6 digits";
    }
    address.pincode = Integer.parseInt(pincode);
    int state = body.has("state") && !body.get("state").isJsonNull() ? body.get("state").getAsInt() : -1;
    com.ixlevio.taltazo_new.model.CountryStateEnum[] states = com.ixlevio.taltazo_new.model.CountryStateEnum.values();
    if (state < 0 || state >= states.length) {
      return "Choose a state";
    }
    address.state = states[state].getStateName();
    address.complete_address = address.house_number + ", " + address.address_line_1 + ", " + address.city
        + ", " + address.state + " " + address.pincode;
    return null;
  }

  private static String text(JsonObject body, String key) {
    return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString().trim() : "";
  }

  private static String normalise(String vehicleNumber) {
    return vehicleNumber.replaceAll("\\s", "").toUpperCase();
  }

  private static String first(Map<String, List<String>> form, String name) {
    List<String> values = form.get(name);
    return values == null || values.isEmpty() ? "" : values.get(0);
  }

  /** The parts of a multipart body: a field's text, or a file part's file name. */
  static Map<String, List<String>> form(StubBackend.Request request) {
    Map<String, List<String>> form = new LinkedHashMap<>();
    for (DocumentRoutes.Part part : DocumentRoutes.parts(request)) {
      form.computeIfAbsent(part.name, k -> new ArrayList<>()).add(part.fileName != null ? part.fileName : part.text);
    }
    return form;
  }
}
