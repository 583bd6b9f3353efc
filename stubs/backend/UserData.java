/*
 * Part of the backend stand-in (see StubBackend): the accounts, their phone numbers, settings and
 * geofences, with the seeded user of StubData.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserData {

  /** One account. */
  public static class Account {
    public int id;
    public String loginId;
    public String name;
    public String email;
    public String password;
    public String entityName = "";
    public String entity = "owner";
    public String timezone = "Asia/Kolkata";
    public String regionName = "India";
    public int distanceUnit = 1;
    public String language = "en";
    public Integer fleetType;
    public Integer fleetSize;
    public Phone phone;
    public boolean signUp;
    /** Valid tokens of this account's sessions, one per signed-in device. */
    public final List<String> tokens = new ArrayList<>();
  }

  /** A phone number known to the backend: an account's, or one being signed up. */
  public static class Phone {
    public long id;
    public String countryCode;
    public String number;
    public boolean verified;
    public Integer accountId;
  }

  public static class Geofence {
    public int id;
    public String name;
    public double lat;
    public double lng;
    public int radius;
    public long updatedAt;
  }

  public final Map<Integer, Account> accounts = new LinkedHashMap<>();
  public final Map<Long, Phone> phones = new LinkedHashMap<>();
  /** Geofences by account id. */
  public final Map<Integer, List<Geofence>> geofences = new LinkedHashMap<>();
  /** Password-reset OTPs by account id. */
  public final Map<Integer, String> resetOtps = new LinkedHashMap<>();
  public final List<String> timezones = List.of("Asia/Kolkata", "Asia/Dubai", "Africa/Nairobi");
  /** Regions: id, name. */
  public final Map<String, String> regions = new LinkedHashMap<>();
  /** Distance units: value, name and abbreviation. */
  public final Map<Integer, String[]> units = new LinkedHashMap<>();
  public String brandName = "Ixlevio";
  public String brandColor = "#1565C0";
  int nextAccountId = 42;
  long nextPhoneId = 501;
  int nextGeofenceId = 7001;

  UserData() {
    regions.put("1", "India");
    regions.put("2", "UAE");
    regions.put("3", "Kenya");
    units.put(1, new String[] {"Kilometre", "km"});
    units.put(2, new String[] {"Mile", "mi"});
  }

  /** The seeded account, signed in by e-mail and password or by its phone number. */
  void seed(StubData data) {
    Account account = newAccount();
    account.loginId = data.userEmail;
    account.email = data.userEmail;
    account.name = data.userName;
    account.password = data.password;
    account.entityName = "Asha Logistics";
    account.phone = newPhone("91", data.userPhone);
    account.phone.verified = true;
    account.phone.accountId = account.id;
    List<Geofence> list = new ArrayList<>();
    list.add(geofence("Depot", 28.6139, 77.2090, 200));
    list.add(geofence("Warehouse", 28.5355, 77.3910, 500));
    geofences.put(account.id, list);
  }

  Account newAccount() {
    Account account = new Account();
    account.id = nextAccountId++;
    accounts.put(account.id, account);
    return account;
  }

  Phone newPhone(String countryCode, String number) {
    Phone phone = new Phone();
    phone.id = nextPhoneId++;
    phone.countryCode = countryCode;
    phone.number = number;
    phones.put(phone.id, phone);
    return phone;
  }

  Geofence geofence(String name, double lat, double lng, int radius) {
    Geofence geofence = new Geofence();
    geofence.id = nextGeofenceId++;
    geofence.name = name;
    geofence.lat = lat;
    geofence.lng = lng;
    geofence.radius = radius;
    geofence.updatedAt = 1700000000000L + geofence.id;
    return geofence;
  }

  Phone phoneByNumber(String number) {
    for (Phone phone : phones.values()) {
      if (phone.number.equals(number)) {
        return phone;
      }
    }
    return null;
  }

  /** The distance unit ("km" or "mi") of the account the request is signed in as; km without one. */
  public String distanceUnit(StubBackend.Request request) {
    Account account = accountByToken(request.headers.get("authorization"));
    return units.get(account == null ? 1 : account.distanceUnit)[1];
  }

  /** The time zone of the account the request is signed in as (UTC without one). */
  public java.time.ZoneId zone(StubBackend.Request request) {
    Account account = accountByToken(request.headers.get("authorization"));
    return java.time.ZoneId.of(account == null ? "UTC" : account.timezone);
  }

  /** Kilometres in that unit (a speed in km/h, or a mileage in km/l, likewise). */
  public static double inUnit(double km, String unit) {
    return "mi".equals(unit) ? km / 1.609344 : km;
  }

  public Account accountByToken(String token) {
    for (Account account : accounts.values()) {
      if (token != null && account.tokens.contains(token)) {
        return account;
      }
    }
    return null;
  }
}
