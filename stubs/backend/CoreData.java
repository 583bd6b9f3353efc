/*
 * Part of the backend stand-in (see StubBackend): what the start-up load, the country list, the
 * ratings, the prepaid cards and the sensors hold. Every write changes later reads.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoreData {

  /** The account's permissions, all granted at first; a test may take one away. */
  public final Map<String, Boolean> permissions = new LinkedHashMap<>();
  /** Features switched off for the account (none at first). */
  public final Map<String, Boolean> disabledFeatures = new LinkedHashMap<>();

  /** One row of the calling-code list. */
  public static class Country {
    public final String name;
    public final String country_code;
    public final String calling_code;

    Country(String name, String countryCode, String callingCode) {
      this.name = name;
      this.country_code = countryCode;
      this.calling_code = callingCode;
    }
  }

  public final List<Country> countries = new ArrayList<>();

  /** The ratings the app has sent: device, stars, comment. */
  public final List<Map<String, Object>> ratings = new ArrayList<>();

  /** The IP-to-place service's table: the region (state code) of each caller address it knows. */
  public final Map<String, String> regionsByIp = new LinkedHashMap<>();

  /** A prepaid card under the JSON names of the app's CardConfig. */
  public static class Card {
    public long id;
    public String number;
    public int type = 1;
    public double balance;
    public boolean blocked;
    public Long assigned_to;
    /** The number the card's notifications go to, and its transactions, newest first. */
    public String notifying_msisdn;
    public final transient List<Map<String, Object>> transactions = new ArrayList<>();
    public Long last_transaction_ts;
    public int state;
  }

  public final Map<Long, Card> cards = new LinkedHashMap<>();

  /** The fuel tank capacity set for each vehicle, in litres. */
  public final Map<Long, Float> fuelCapacities = new LinkedHashMap<>();

  public CoreData() {
    for (String key : new String[] {"card_read", "card_add", "card_assign", "veh_read", "veh_write", "veh_loc",
        "veh_rep", "veh_doc_read", "veh_doc_write", "driver_read", "driver_write", "wal_bal", "wal_load",
        "wal_tran", "polygon_read", "polygon_write", "taltazo_read", "taltazo_write", "veh_rem_read", "veh_rem_write", "veh_duty_write"}) {
      permissions.put(key, true);
    }
    countries.add(new Country("India", "IN", "+91"));
    countries.add(new Country("United Arab Emirates", "AE", "+971"));
    countries.add(new Country("Kenya", "KE", "+254"));
    addCard(5001, "6075 **** **** 1234", 2500.0, null);
    addCard(5002, "6075 **** **** 5678", 800.0, null);
  }

  private void addCard(long id, String number, double balance, Long vehicleId) {
    Card card = new Card();
    card.id = id;
    card.number = number;
    card.balance = balance;
    card.assigned_to = vehicleId;
    cards.put(id, card);
  }
}
