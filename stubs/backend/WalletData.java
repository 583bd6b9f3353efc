/*
 * Part of the backend stand-in (see StubBackend): what the wallet, TaltaZo and card endpoints hold.
 * Every write changes what later reads return.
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
    /** Its installation certificate's details and download link, once generated. */
    public transient Map<String, String> certificate;
  }

  /** A spending limit: limit_type 0 active, 1 deactivated, 2 breached; times in epoch milliseconds, as the app reads them. */
  public static class Limit {
    public String name;
    public float amount;
    public long amount_spent;
    public long active_since;
    public Long deactivated_at;
    public Long breached_at;
    public int limit_type;
  }

  /** Buying a new TaltaZo: vehicle classes, delivery addresses, applications (BuyTaltazoRoutes). */
  public final BuyTaltazoData buy = new BuyTaltazoData();

  /** TaltaZo tags by id, in the order they were issued. */
  public final Map<String, Tag> tags = new LinkedHashMap<>();
  /** Vehicle numbers for which a TaltaZo was requested in bulk. */
  public final List<String> bulkRequests = new ArrayList<>();
  /** Ids handed out so far; each new id is derived from it. */
  public int issued;

  /** A wallet (0 fuel, 1 prepaid, 2 Yes wallet) and its passbook. */
  public static class Wallet {
    public int type;
    public double balance;
    public long last_txn_ts;
    public int last_txn_type;
    public double last_txn_amount;
    /** Passbook rows, newest first, under the JSON names of the wallet's passbook. */
    public final transient List<Map<String, Object>> passbook = new ArrayList<>();
    /** The wallet's options: show_load_money_form (money loaded by a reported bank transfer), mab (the minimum balance, rupees). */
    public final Map<String, Object> meta = new LinkedHashMap<>();
  }

  /** A passbook report being prepared: the filters it was asked with and how often it was polled. */
  public static class Report {
    public String token;
    public Map<String, String> filters;
    public List<String> vehicles;
    public int polls;
    public final List<String> emailedTo = new ArrayList<>();
  }

  /** The user's KYC: status 0 none, 10 in review, 15 verified, 5 rejected, with field errors. */
  public static class Kyc {
    public int status;
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** Names of the image parts received, by field. */
    public final Map<String, String> images = new LinkedHashMap<>();
    /** The images' bytes as they were sent, by field. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Rejection reasons by field name. */
    public final Map<String, String> errors = new LinkedHashMap<>();
  }

  public final Kyc kyc = new Kyc();

  /** The card list's TaltaZo promo banner (deep_link, dismissable, id, image_path, name); null: none runs. */
  public Map<String, Object> banner;
  /** The campaign shown over the TaltaZo list (image_path, title, description, cta: text, deep_link); null: none runs. */
  public Map<String, Object> campaign;

  /** Wallets by type. */
  public final Map<Integer, Wallet> wallets = new LinkedHashMap<>();
  /** Passbook reports by token. */
  public final Map<String, Report> reports = new LinkedHashMap<>();

  private void seedWallets() {
    long day = 24 * 3600_000L;
    long start = 1_700_000_000_000L;
    for (int type = 0; type < 3; type++) {
      Wallet wallet = new Wallet();
      wallet.type = type;
      // the fuel wallet is loaded by bank transfer, reported on its load-money form
      wallet.meta.put("show_load_money_form", type == 0);
      wallet.meta.put("mab", 100);
      wallets.put(type, wallet);
    }
    for (int i = 0; i < 14; i++) {
      boolean credit = i % 3 == 0;
      double amount = 500 + 25 * i;
      Map<String, Object> row = new LinkedHashMap<>();
      row.put("transaction_reference_number", "FW" + (2000 + i));
      row.put("transacted_at", start - i * day);
      row.put("transaction_amount", amount);
      row.put("transaction_type", credit ? 0 : 1);
      row.put("card_display_number", "XXXX" + (4100 + i % 4));
      wallets.get(0).passbook.add(row);
      wallets.get(0).balance += credit ? amount : -amount;
    }
    wallets.get(0).balance += 20_000;
    String[] vehicles = {"MH12AB1234", "MH14CD5678"};
    String[] debitCodes = {"nfc", "wrong_vc_mapping"};
    String[] creditCodes = {"e_collect", "npci_cashback", "settlement"};
    for (int i = 0; i < 12; i++) {
      boolean credit = i % 4 == 0;
      Map<String, Object> row = new LinkedHashMap<>();
      // Dated back from today (two days ago onwards), so the passbook's default range, the last 30 days, holds them.
      row.put("transaction_time", System.currentTimeMillis() - (i + 2) * day);
      row.put("transaction_amount", credit ? 1000.0 : 120.0 + 10 * i);
      row.put("type", credit ? 0 : 1);
      row.put("value_point_1", credit ? "Money added" : "Toll debit");
      row.put("value_point_2", vehicles[i % 2]);
      row.put("value_point_3", "YW" + (3000 + i));
      row.put("code", credit ? creditCodes[i % 3] : debitCodes[i % 2]);
      wallets.get(2).passbook.add(row);
      wallets.get(2).balance += credit ? 1000.0 : -(120.0 + 10 * i);
    }
    wallets.get(2).balance += 5_000;
    for (Wallet wallet : wallets.values()) {
      if (!wallet.passbook.isEmpty()) {
        Map<String, Object> last = wallet.passbook.get(0);
        Object ts = last.containsKey("transacted_at") ? last.get("transacted_at") : last.get("transaction_time");
        Object type = last.containsKey("transaction_type") ? last.get("transaction_type") : last.get("type");
        wallet.last_txn_ts = (Long) ts;
        wallet.last_txn_type = (Integer) type;
        wallet.last_txn_amount = (Double) last.get("transaction_amount");
      }
    }
  }

  public WalletData() {
    Tag first = tag("MH12AB1234", 1L);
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
    limit.active_since = 1_699_000_000_000L;
    limit.limit_type = 0;
    first.limit = limit;
    tag("MH14CD5678", 2L).user_blocked = true;
    seedWallets();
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
