/*
 * Part of the backend stand-in (see StubBackend): what the driver, consent, document, issue,
 * service-request, helpdesk and renewal endpoints hold. Every write changes what later
 * reads return.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentData {

  /** One driver, under the JSON names the app reads. */
  public static class Driver {
    public Long id;
    public String name;
    public String phone_number;
    public String driver_country_code;
    public String aadhar_number;
    public String license_number;
    public String guarantor_name;
    public String guarantor_country_code;
    public String guarantor_phone_number;
    /** The vehicle the driver drives, or null. */
    public Long assigned_to;
    public Long dob;
  }

  public final List<Driver> drivers = new ArrayList<>();
  public long nextDriverId = 1;

  /** Whether the user has accepted the consent agreement, and the devices it was sent from. */
  public boolean consentGiven;
  public final List<String> consentDevices = new ArrayList<>();

  /** One field of a document category: a date or a free text. */
  public static class Field {
    public Long id;
    public String name;
    public String type;

    Field(Long id, String name, String type) {
      this.id = id;
      this.name = name;
      this.type = type;
    }
  }

  /** A document category (the app's DocumentCategory). */
  public static class Category {
    public Long id;
    public String name;
    public boolean multiple_allowed;
    public List<Field> document_field_types = new ArrayList<>();
  }

  public static class FieldValue {
    public long id;
    public String value;
  }

  public static class Urls {
    public String original;
    public String thumb;
    public String small;
    public String medium;
    public String large;
  }

  /** One file attached to a document. */
  public static class Attachment {
    public String id;
    public Urls urls = new Urls();
    public Long updated_at;
    public String attachment_content_type;
    public String attachment_file_name;
    public Double attachment_file_size;
  }

  /** One document of a vehicle, of one category. */
  public static class Document {
    public String id;
    public Long document_type;
    public List<FieldValue> document_field_values = new ArrayList<>();
    public List<Attachment> document_attachments = new ArrayList<>();
  }

  public final List<Category> categories = new ArrayList<>();
  public long nextCategoryId = 1;
  public long nextFieldId = 1;
  /** Documents by vehicle id. */
  public final Map<Long, List<Document>> documents = new LinkedHashMap<>();
  public long nextDocumentId = 1;
  public long nextAttachmentId = 1;
  /** The content of each attached file, by attachment id (served at its URL). */
  public final Map<String, byte[]> files = new LinkedHashMap<>();

  public Category addCategory(String name, boolean multipleAllowed) {
    Category category = new Category();
    category.id = nextCategoryId++;
    category.name = name;
    category.multiple_allowed = multipleAllowed;
    category.document_field_types.add(new Field(nextFieldId++, "Expiry date", "date"));
    category.document_field_types.add(new Field(nextFieldId++, "Remark", "string"));
    categories.add(category);
    return category;
  }

  public List<Document> documentsOf(long vehicleId) {
    return documents.computeIfAbsent(vehicleId, id -> new ArrayList<>());
  }

  /** An issue category the user can report under. */
  public static class IssueCategory {
    public Integer id;
    public String name;

    IssueCategory(Integer id, String name) {
      this.id = id;
      this.name = name;
    }
  }

  public static class IssueAttachment {
    public String id;
    public String url;
  }

  /** A reported issue (the app's ExistingIssuesModel); status 1 open, 2 in progress, 3 resolved. */
  public static class Issue {
    public Long id;
    public String unique_id;
    public String title;
    public String details;
    public Long reported_on;
    public Integer status = 1;
    public Long vehicle_id;
    public Integer category_id;
    public String phone_number;
    public String country_code;
    public List<IssueAttachment> issue_attachments = new ArrayList<>();
  }

  public final List<IssueCategory> issueCategories = new ArrayList<>(List.of(
      new IssueCategory(1, "GPS not updating"), new IssueCategory(2, "Wrong location"),
      new IssueCategory(3, "Fuel data missing")));
  public final List<Issue> issues = new ArrayList<>();
  public long nextIssueId = 1;

  /**
   * The marketplace cards answered by a service request form: the card's key to the form's
   * service; the others have no link and the app shows their dialog.
   */
  public final Map<String, String> marketServices = new LinkedHashMap<>(Map.of(
      "buy_tyres", "tyres", "buy_insurance", "insurance", "buy_sell_vehicles", "sell_vehicle"));
  /** The app's deep-link host, where the form's links point. */
  public String deeplinkHost = "app.ixlevio.com";

  /** Helpdesk queries and service requests received, as the JSON the app sent. */
  public final List<com.google.gson.JsonObject> supportQueries = new ArrayList<>();
  public final List<com.google.gson.JsonObject> serviceRequests = new ArrayList<>();

  // Which vehicles have run out (or run out next week) is read off the vehicles' own data.
  /** Renewal requests made: vehicle id to the contact name given. */
  public final Map<Long, String> renewalRequests = new LinkedHashMap<>();

  public DocumentData() {
    addCategory("Insurance", false);
    addCategory("Registration certificate", false);
    addCategory("Permit", true);
    Driver driver = new Driver();
    driver.id = nextDriverId++;
    driver.name = "Ravi Kumar";
    driver.phone_number = "9812345678";
    driver.driver_country_code = "+91";
    driver.aadhar_number = "1234 5678 9012";
    driver.license_number = "DL-0420110012345";
    driver.guarantor_name = "Suresh Kumar";
    driver.guarantor_country_code = "+91";
    driver.guarantor_phone_number = "9898989898";
    drivers.add(driver);
  }

  public Driver driver(long id) {
    for (Driver driver : drivers) {
      if (driver.id == id) {
        return driver;
      }
    }
    return null;
  }
}
