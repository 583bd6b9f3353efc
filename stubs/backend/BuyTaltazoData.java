/*
 * Part of the backend stand-in (see StubBackend): what buying a new TaltaZo works on:
 * the NPCI vehicle classes with their price, the account's delivery addresses and the
 * applications, one per vehicle number. An application stays unpaid until markPaid is called.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BuyTaltazoData {

  public static class CostBreakup {
    public double tag_issuance_fee;
    public double gst_on_tag_issuance_fee;
    public double delivery_charges;
    public String total;
  }

  public static class NpciClass {
    public long id;
    public String name;
    public String image_url;
    public boolean is_private;
    public CostBreakup cost_breakup;
  }

  public static class Address {
    public long id;
    public String house_number;
    public String address_line_1;
    public String city;
    public Integer pincode;
    public String state;
    public String complete_address;
  }

  public static class RcImage {
    public String id;
    public String url;
    public transient byte[] bytes;
  }

  /** 1 payment pending, 3 paid and under verification (as the app reads taltazo_status). */
  public static class Application {
    public transient long id;
    public transient String vehicle_number;
    public transient String taltazo_id;
    public transient boolean paid;
    public NpciClass npci_class;
    public List<RcImage> rc_images = new ArrayList<>();
    public Address delivery_address;
    public int taltazo_status = 1;
  }

  /** An application sent from the legacy apply form for a TaltaZo id; it stays unpaid. */
  public static class LegacyApplication {
    public String taltazo_id;
    public String vehicle_number;
    public int vehicle_class;
    public int images;
    public String dispatch_address;
    public boolean paid;
  }

  public final List<NpciClass> classes = new ArrayList<>();
  public final List<Address> addresses = new ArrayList<>();
  /** Applications by vehicle number. */
  public final Map<String, Application> applications = new LinkedHashMap<>();
  public int issued;
  /** How many RC images have come; each one's id is derived from it. */
  public int rcImages;
  /** Applications from the legacy apply form, in the order they came. */
  public final List<LegacyApplication> legacyApplications = new ArrayList<>();

  public BuyTaltazoData() {
    addClass(4, "Car / Jeep / Van", true, 100, 18, 0);
    addClass(5, "Light commercial vehicle", false, 100, 18, 50);
    addClass(7, "Truck, 3 axles", false, 200, 36, 50);
  }

  private void addClass(long id, String name, boolean isPrivate, double fee, double gst, double delivery) {
    NpciClass c = new NpciClass();
    c.id = id;
    c.name = name;
    c.is_private = isPrivate;
    c.cost_breakup = new CostBreakup();
    c.cost_breakup.tag_issuance_fee = fee;
    c.cost_breakup.gst_on_tag_issuance_fee = gst;
    c.cost_breakup.delivery_charges = delivery;
    c.cost_breakup.total = String.valueOf(fee + gst + delivery);
    classes.add(c);
  }

  public NpciClass npciClass(long id) {
    for (NpciClass c : classes) {
      if (c.id == id) {
        return c;
      }
    }
    return null;
  }

  public Address address(long id) {
    for (Address a : addresses) {
      if (a.id == id) {
        return a;
      }
    }
    return null;
  }

  /** The application with this id (its invoice id), or null. */
  public Application application(String id) {
    for (Application application : applications.values()) {
      if (String.valueOf(application.id).equals(id)) {
        return application;
      }
    }
    return null;
  }

  /** What a payment-gateway stand-in would report once the application's fee is paid. */
  public void markPaid(String vehicleNumber) {
    Application application = applications.get(vehicleNumber);
    application.paid = true;
    application.taltazo_status = 3;
  }
}
