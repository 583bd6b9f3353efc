/*
 * Part of the backend stand-in (see StubBackend): what the wallet, TaltaZo and card endpoints hold
 * (area s5). Every write changes what later reads return.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletData {

  /** One TaltaZo tag, under the JSON names the app reads. */
  public static class Tag {
    public String id;
    public String serial_number;
    public Long vehicle_id;
    public String vehicle_number;
    public String tag_vehicle_class = "VC4";
    public int request_status = 11;
    public boolean user_blocked;
    public boolean admin_blocked;
    public Double last_txn_amount;
    public String last_txn_toll_name;
    public Long last_txn_ts = 0L;
    public Long updated_at = 0L;
    /** The spending limit set on it, or null. */
    public Limit limit;
    /** Its toll transactions, newest first. */
    public final List<Map<String, Object>> transactions = new ArrayList<>();
  }

  /** A spending limit: limit_type 0 active, 1 deactivated, 2 breached. */
  public static class Limit {
    public String name;
    public float amount;
    public long amount_spent;
    public long active_since;
    public Long deactivated_at;
    public Long breached_at;
    public int limit_type;
  }

  /** TaltaZo tags by id, in the order they were issued. */
  public final Map<String, Tag> tags = new LinkedHashMap<>();
  /** Vehicle numbers for which a TaltaZo was requested in bulk. */
  public final List<String> bulkRequests = new ArrayList<>();
  /** Ids handed out so far; each new id is derived from it. */
  public int issued;

  public WalletData() {
    Tag first = tag("MH12AB1234", 101L);
    first.last_txn_amount = 150.0;
    first.last_txn_toll_name = "Khed Shivapur toll";
    first.last_txn_ts = 1_700_000_000_000L;
    for (int i = 0; i < 13; i++) {
      Map<String, Object> txn = new LinkedHashMap<>();
      txn.put("transaction_time", 1_700_000_000_000L - i * 3_600_000L);
      txn.put("transaction_amount", 100.0 + i);
      txn.put("type", 1);
      txn.put("value_point_1", "Toll plaza " + (i + 1));
      txn.put("value_point_2", first.serial_number);
      txn.put("value_point_3", "REF" + (1000 + i));
      first.transactions.add(txn);
    }
    Limit limit = new Limit();
    limit.name = "Monthly tolls";
    limit.amount = 5000f;
    limit.amount_spent = 1290L;
    limit.active_since = 1_699_000_000L;
    limit.limit_type = 0;
    first.limit = limit;
    tag("KA01CD5678", 102L).user_blocked = true;
  }

  /** Issues a new tag for a vehicle. */
  public Tag tag(String vehicleNumber, Long vehicleId) {
    issued++;
    Tag tag = new Tag();
    tag.id = String.valueOf(500 + issued);
    tag.serial_number = "TZ" + (900000 + issued);
    tag.vehicle_number = vehicleNumber;
    tag.vehicle_id = vehicleId;
    tags.put(tag.id, tag);
    return tag;
  }
}
