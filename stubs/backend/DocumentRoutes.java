/*
 * Part of the backend stand-in (see StubBackend): the driver, consent, document, issue,
 * service-request, helpdesk and renewal endpoints, answered from DocumentData.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DocumentRoutes {

  private DocumentRoutes() {
  }

  private static StubBackend.Reply ok(Object body) {
    return new StubBackend.Reply(200, body);
  }

  private static StubBackend.Reply error(int status, String message) {
    return new StubBackend.Reply(status, Map.of("message", message));
  }

  private static String text(JsonObject json, String key) {
    JsonElement value = json == null ? null : json.get(key);
    return value == null || value.isJsonNull() ? null : value.getAsString();
  }

  private static Long number(JsonObject json, String key) {
    JsonElement value = json == null ? null : json.get(key);
    return value == null || value.isJsonNull() ? null : value.getAsLong();
  }

  private static JsonObject body(StubBackend.Request request) {
    JsonElement json = request.json();
    return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
  }

  /** Copies the fields a driver create or update request sends onto the driver. */
  private static void fill(DocumentData.Driver driver, JsonObject json) {
    driver.name = text(json, "name");
    driver.phone_number = text(json, "phone_number");
    driver.driver_country_code = text(json, "driver_country_code");
    driver.license_number = text(json, "license_number");
    driver.guarantor_name = text(json, "guarantor_name");
    driver.guarantor_country_code = text(json, "guarantor_country_code");
    driver.guarantor_phone_number = text(json, "guarantor_phone_number");
    driver.assigned_to = number(json, "assigned_to");
    if (json.has("dob") && !json.get("dob").isJsonNull()) {
      driver.dob = json.get("dob").getAsLong();
    }
  }

  private static Map<String, Object> driverAnswer(DocumentData.Driver driver, String message) {
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("id", driver.id);
    answer.put("message", message);
    return answer;
  }

  /** One part of a multipart request: its form name, file name (or null), bytes and text. */
  static final class Part {
    String name;
    String fileName;
    byte[] bytes;
    String text;
  }

  /** Splits a multipart/form-data body into its parts. */
  static List<Part> parts(StubBackend.Request request) {
    List<Part> parts = new ArrayList<>();
    String type = request.headers.get("content-type");
    if (type == null || !type.contains("boundary=")) {
      return parts;
    }
    String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
    // One char a byte, so that a file part keeps the bytes that were sent.
    String sent = new String(request.bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
    for (String chunk : sent.split(java.util.regex.Pattern.quote(boundary))) {
      int split = chunk.indexOf("\r\n\r\n");
      if (split < 0) {
        continue;
      }
      String head = chunk.substring(0, split);
      java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
      if (!name.find()) {
        continue;
      }
      Part part = new Part();
      part.name = name.group(1);
      java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
      part.fileName = file.find() ? file.group(1) : null;
      String text = chunk.substring(split + 4);
      text = text.endsWith("\r\n") ? text.substring(0, text.length() - 2) : text;
      part.bytes = text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
      part.text = new String(part.bytes, java.nio.charset.StandardCharsets.UTF_8);
      parts.add(part);
    }
    return parts;
  }

  /** The JSON object sent as a text part; a part sent as a JSON string is unwrapped first. */
  private static JsonObject jsonPart(List<Part> parts, String name) {
    for (Part part : parts) {
      if (part.name.equals(name) && part.fileName == null) {
        JsonElement json = com.google.gson.JsonParser.parseString(part.text);
        if (json.isJsonPrimitive()) {
          json = com.google.gson.JsonParser.parseString(json.getAsString());
        }
        return json.isJsonObject() ? json.getAsJsonObject() : null;
      }
    }
    return null;
  }

  /** Adds each file part to the document as an attachment. */
  private static void attach(DocumentData data, DocumentData.Document document, List<Part> parts,
      StubBackend.Request request) {
    for (Part part : parts) {
      if (part.fileName == null) {
        continue;
      }
      DocumentData.Attachment attachment = new DocumentData.Attachment();
      attachment.id = String.valueOf(data.nextAttachmentId++);
      attachment.attachment_file_name = part.fileName;
      attachment.attachment_content_type = part.fileName.toLowerCase().endsWith(".pdf")
          ? "application/pdf" : "image/" + part.fileName.substring(part.fileName.lastIndexOf('.') + 1);
      attachment.attachment_file_size = (double) part.bytes.length;
      attachment.updated_at = System.currentTimeMillis() / 1000;
      String url = "http://" + request.headers.get("host") + "/files/" + attachment.id + "/" + part.fileName;
      attachment.urls.original = url;
      attachment.urls.thumb = url;
      attachment.urls.small = url;
      attachment.urls.medium = url;
      attachment.urls.large = url;
      document.document_attachments.add(attachment);
      data.files.put(attachment.id, part.bytes);
    }
  }

  private static DocumentData.Category category(DocumentData data, Long id) {
    for (DocumentData.Category category : data.categories) {
      if (category.id.equals(id)) {
        return category;
      }
    }
    return null;
  }

  private static DocumentData.Document document(DocumentData data, String vehicleId, String id) {
    for (DocumentData.Document document : data.documentsOf(Long.parseLong(vehicleId))) {
      if (document.id.equals(id)) {
        return document;
      }
    }
    return null;
  }

  /** Sets the field values sent, keeping only fields of the document's category. */
  private static String fillValues(DocumentData.Category category, DocumentData.Document document,
      JsonObject json) {
    document.document_field_values.clear();
    if (json.has("document_field_values")) {
      for (JsonElement element : json.getAsJsonArray("document_field_values")) {
        JsonObject value = element.getAsJsonObject();
        long fieldId = value.get("id").getAsLong();
        boolean known = false;
        for (DocumentData.Field field : category.document_field_types) {
          known |= field.id == fieldId;
        }
        if (!known) {
          return "Unknown field " + fieldId;
        }
        DocumentData.FieldValue fieldValue = new DocumentData.FieldValue();
        fieldValue.id = fieldId;
        fieldValue.value = value.get("value").isJsonNull() ? null : value.get("value").getAsString();
        document.document_field_values.add(fieldValue);
      }
    }
    return null;
  }

  static void register(StubBackend backend) {
    DocumentData data = backend.data.documents;

    // Drivers
    backend.route("GET", "/v1/drivers", request -> ok(data.drivers));
    backend.route("GET", "/v1/drivers/batch", request -> {
      String ids = request.query.get("vehicle_ids");
      List<DocumentData.Driver> found = new ArrayList<>();
      for (DocumentData.Driver driver : data.drivers) {
        if (ids != null && driver.assigned_to != null
            && List.of(ids.split(",")).contains(String.valueOf(driver.assigned_to))) {
          found.add(driver);
        }
      }
      return ok(found);
    });
    backend.route("GET", "/v1/drivers/{id}", request -> {
      DocumentData.Driver driver = data.driver(Long.parseLong(request.pathParams[0]));
      return driver == null ? error(404, "Driver not found") : ok(driver);
    });
    backend.route("POST", "/v1/drivers", request -> {
      JsonObject json = body(request);
      if (text(json, "name") == null || text(json, "name").isEmpty()) {
        return error(422, "Name is required");
      }
      DocumentData.Driver driver = new DocumentData.Driver();
      driver.id = data.nextDriverId++;
      fill(driver, json);
      data.drivers.add(driver);
      return ok(driverAnswer(driver, "Driver created"));
    });
    backend.route("PUT", "/v1/drivers/{id}", request -> {
      DocumentData.Driver driver = data.driver(Long.parseLong(request.pathParams[0]));
      if (driver == null) {
        return error(404, "Driver not found");
      }
      fill(driver, body(request));
      return ok(driverAnswer(driver, "Driver updated"));
    });
    // A vehicle has at most one driver: assigning one takes the vehicle off any other.
    backend.route("POST", "/v1/vehicles/{id}/driver", request -> {
      long vehicleId = Long.parseLong(request.pathParams[0]);
      Long driverId = number(body(request), "driver_id");
      DocumentData.Driver driver = driverId == null ? null : data.driver(driverId);
      if (driver == null) {
        return error(404, "Driver not found");
      }
      for (DocumentData.Driver other : data.drivers) {
        if (other.assigned_to != null && other.assigned_to == vehicleId) {
          other.assigned_to = null;
        }
      }
      driver.assigned_to = vehicleId;
      return ok(driverAnswer(driver, "Driver assigned"));
    });
    backend.route("POST", "/v1/vehicles/{id}/driver/remove", request -> {
      long vehicleId = Long.parseLong(request.pathParams[0]);
      Long driverId = number(body(request), "driver_id");
      DocumentData.Driver driver = driverId == null ? null : data.driver(driverId);
      if (driver == null || driver.assigned_to == null || driver.assigned_to != vehicleId) {
        return error(422, "Driver is not assigned to this vehicle");
      }
      driver.assigned_to = null;
      return ok(driverAnswer(driver, "Driver removed"));
    });

    // Vehicle documents
    backend.route("GET", "/v1/document_types", request -> ok(data.categories));
    backend.route("POST", "/v1/document_types", request -> {
      String name = text(body(request), "name");
      if (name == null || name.trim().isEmpty()) {
        return ok(Map.of("message", "Name is required"));
      }
      for (DocumentData.Category category : data.categories) {
        if (category.name.equalsIgnoreCase(name.trim())) {
          return ok(Map.of("message", "Category " + category.name + " already exists"));
        }
      }
      return ok(Map.of("document_type", data.addCategory(name.trim(), true)));
    });
    backend.route("GET", "/v1/vehicles/{vehicle_id}/documents",
        request -> ok(data.documentsOf(Long.parseLong(request.pathParams[0]))));
    backend.route("GET", "/v1/vehicles/{vehicle_id}/documents/{id}", request -> {
      DocumentData.Document document = document(data, request.pathParams[0], request.pathParams[1]);
      return document == null ? error(404, "Document not found") : ok(document);
    });
    backend.route("POST", "/v1/vehicles/{vehicle_id}/documents", request -> {
      List<Part> parts = parts(request);
      JsonObject json = jsonPart(parts, "document");
      DocumentData.Category category = json == null ? null : category(data, number(json, "document_type"));
      if (category == null) {
        return error(422, "Unknown document type");
      }
      List<DocumentData.Document> documents = data.documentsOf(Long.parseLong(request.pathParams[0]));
      if (!category.multiple_allowed) {
        for (DocumentData.Document other : documents) {
          if (other.document_type.equals(category.id)) {
            return error(422, category.name + " already exists for this vehicle");
          }
        }
      }
      DocumentData.Document document = new DocumentData.Document();
      document.id = String.valueOf(data.nextDocumentId++);
      document.document_type = category.id;
      String problem = fillValues(category, document, json);
      if (problem != null) {
        return error(422, problem);
      }
      attach(data, document, parts, request);
      documents.add(document);
      return ok(document);
    });
    backend.route("PUT", "/v1/vehicles/{vehicle_id}/documents/{id}", request -> {
      DocumentData.Document document = document(data, request.pathParams[0], request.pathParams[1]);
      if (document == null) {
        return error(404, "Document not found");
      }
      List<Part> parts = parts(request);
      JsonObject json = jsonPart(parts, "document");
      if (json != null) {
        String problem = fillValues(category(data, document.document_type), document, json);
        if (problem != null) {
          return error(422, problem);
        }
      }
      attach(data, document, parts, request);
      return ok(document);
    });
    backend.route("POST", "/v1/vehicles/{vehicle_id}/documents/{id}/attachments", request -> {
      DocumentData.Document document = document(data, request.pathParams[0], request.pathParams[1]);
      if (document == null) {
        return error(404, "Document not found");
      }
      List<Part> parts = parts(request);
      if (parts.stream().noneMatch(part -> part.fileName != null)) {
        return error(422, "No file sent");
      }
      attach(data, document, parts, request);
      return ok(document);
    });
    backend.route("GET", "/files/{attachment_id}/{name}", request -> {
      byte[] content = data.files.get(request.pathParams[0]);
      return content == null ? error(404, "No such file") : StubBackend.file(request.pathParams[1], content);
    });
    backend.route("DELETE", "/v1/vehicles/{vehicle_id}/documents/{id}/attachments/{attachment_id}", request -> {
      DocumentData.Document document = document(data, request.pathParams[0], request.pathParams[1]);
      if (document == null
          || !document.document_attachments.removeIf(a -> a.id.equals(request.pathParams[2]))) {
        return error(404, "Attachment not found");
      }
      return ok(document);
    });

    // Issues
    backend.route("GET", "/v1/issues/categories", request -> ok(data.issueCategories));
    backend.route("GET", "/v1/issues", request -> {
      String vehicle = request.query.get("vehicle_id");
      List<DocumentData.Issue> found = new ArrayList<>();
      for (DocumentData.Issue issue : data.issues) {
        if (vehicle == null || vehicle.equals("null") || String.valueOf(issue.vehicle_id).equals(vehicle)) {
          found.add(issue);
        }
      }
      return ok(found);
    });
    backend.route("POST", "/v1/issues", request -> {
      Map<String, String> fields = new LinkedHashMap<>();
      List<Part> parts = parts(request);
      for (Part part : parts) {
        if (part.fileName == null) {
          fields.put(part.name, part.text);
        }
      }
      String phone = fields.get("phone_number");
      if (fields.getOrDefault("category_id", "").isEmpty() || phone == null || !phone.matches("\\d{10}")) {
        return error(422, "Choose an issue and give a 10-digit phone number");
      }
      DocumentData.Issue issue = new DocumentData.Issue();
      issue.id = data.nextIssueId++;
      issue.unique_id = "TKT-" + (1000 + issue.id);
      issue.category_id = Integer.valueOf(fields.get("category_id"));
      issue.title = fields.get("title");
      issue.details = fields.get("description");
      issue.phone_number = phone;
      issue.country_code = fields.get("country_code");
      String truck = fields.get("truck_id");
      issue.vehicle_id = truck == null || truck.equals("null") ? null : Long.valueOf(truck);
      issue.reported_on = System.currentTimeMillis();
      for (Part part : parts) {
        if (part.fileName != null) {
          DocumentData.IssueAttachment attachment = new DocumentData.IssueAttachment();
          attachment.id = issue.unique_id + "-" + issue.issue_attachments.size();
          attachment.url = "http://" + request.headers.get("host") + "/files/" + attachment.id + "/" + part.fileName;
          issue.issue_attachments.add(attachment);
          data.files.put(attachment.id, part.bytes);
        }
      }
      data.issues.add(issue);
      return ok(issue);
    });

    // Helpdesk queries and service requests
    backend.route("POST", "/v1/support_queries", request -> {
      JsonObject json = body(request);
      if (text(json, "title") == null || text(json, "title").trim().isEmpty()) {
        return error(422, "Describe the issue");
      }
      data.supportQueries.add(json);
      return ok(Map.of("success", true, "ticket", "HD-" + data.supportQueries.size()));
    });
    backend.route("GET", "/v1/market_cards", request -> {
      Map<String, String> links = new LinkedHashMap<>();
      for (Map.Entry<String, String> card : data.marketServices.entrySet()) {
        links.put(card.getKey(), "https://" + data.deeplinkHost + "/market?service=" + card.getValue());
      }
      return ok(links);
    });
    backend.route("POST", "/v1/service_requests", request -> {
      JsonObject json = body(request);
      Long quantity = number(json, "quantity");
      if (quantity == null || quantity <= 0 || number(json, "request_type") == null) {
        return error(422, "A service and a quantity above 0 are needed");
      }
      data.serviceRequests.add(json);
      return ok(Map.of("success", true));
    });

    // Subscription renewal
    // The vehicles with GPS whose subscription ran out (or runs out next week) and no renewal asked yet
    backend.route("GET", "/v1/renewals/pending", request -> {
      List<Long> expired = new ArrayList<>();
      List<Long> expiring = new ArrayList<>();
      for (VehicleData.Vehicle vehicle : backend.data.vehicles.vehicles.values()) {
        if (vehicle.has_gps && !Integer.valueOf(0).equals(vehicle.renewal_status)) {
          if (vehicle.expired) expired.add(vehicle.id);
          else if (vehicle.expiring) expiring.add(vehicle.id);
        }
      }
      return ok(Map.of("expired_vehicles_ids", expired, "expiring_next_week_ids", expiring));
    });
    backend.route("POST", "/v1/renewals", request -> {
      Map<String, List<String>> form = new LinkedHashMap<>();
      for (String pair : request.body.split("&")) {
        String[] kv = pair.split("=", 2);
        if (kv.length == 2) {
          form.computeIfAbsent(java.net.URLDecoder.decode(kv[0], java.nio.charset.StandardCharsets.UTF_8),
              k -> new ArrayList<>()).add(java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8));
        }
      }
      String phone = form.containsKey("phone_number") ? form.get("phone_number").get(0) : null;
      Map<String, Object> errors = new LinkedHashMap<>();
      if (phone != null && !phone.matches("\\d{10}")) {
        errors.put("phone_number", "Enter a 10-digit phone number");
      }
      List<Long> renewed = new ArrayList<>();
      Map<String, String> refused = new LinkedHashMap<>();
      for (String id : form.getOrDefault("vehicle_ids[]", List.of())) {
        long vehicleId = Long.parseLong(id);
        VehicleData.Vehicle vehicle = backend.data.vehicles.vehicles.get(vehicleId);
        if (vehicle != null && vehicle.has_gps && (vehicle.expired || vehicle.expiring)) {
          if (errors.isEmpty()) {
            renewed.add(vehicleId);
            data.renewalRequests.put(vehicleId, form.get("name").get(0));
            vehicle.renewal_status = 0;
          }
        } else {
          refused.put(id, "Subscription is active");
        }
      }
      if (!refused.isEmpty()) {
        errors.put("vehicle_ids", refused);
      }
      Map<String, Object> message = new LinkedHashMap<>();
      message.put("success", renewed);
      if (!errors.isEmpty()) {
        message.put("error", errors);
      }
      // Refusals come with an error status, and the body still lists the vehicles renewed.
      return new StubBackend.Reply(errors.isEmpty() ? 200 : 422, Map.of("message", message));
    });

    // Consent agreement: asked for until the user accepts it
    backend.route("GET", "/v1/consent", request -> ok(Map.of("show_agreement", !data.consentGiven)));
    backend.route("POST", "/v1/consent", request -> {
      String device = text(body(request), "device_identifier");
      if (device == null) {
        return error(422, "device_identifier is required");
      }
      data.consentGiven = true;
      data.consentDevices.add(device);
      return ok(Map.of("success", true));
    });
  }
}
