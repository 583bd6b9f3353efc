/*
 * Part of the backend stand-in (see StubBackend): the Yes-wallet's payment
 * gateway settings, the top-up payments started through it, push devices and the notification
 * events the app reports.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DashboardData {

  /** Gateway state: 1 enabled, 0 disabled. */
  public int pgStatus = 1;
  public double pgDailyLimit = 100000;
  public double perTransactionLimit = 50000;
  public String pgSupportPhone = "1800123456";
  public String upiAddress = "fleet.asha@yesbank";
  public String accountName = "Asha Fleet";
  public String accountNumber = "001122334455";
  public String accountType = "Current";
  public String bankName = "Yes Bank";
  public String ifscCode = "YESB0000001";

  /** One payment started from the app: unpaid until a test marks it paid (or failed). */
  public static class Payment {
    public String txnId;
    public String uniqueId;
    public double amount;
    public long createdAt;
    /** The app's TransactionStatus values: 0 pending, 3 paid, 6 failed. */
    public int status;
    public int polls;
  }

  public final Map<String, Payment> payments = new LinkedHashMap<>();
  public int paymentCount;

  /** An offline top-up request: a bank transfer the user reports, reviewed later. */
  public static class LoadRequest {
    public long id;
    public int walletType;
    public String reference;
    public double amount;
    public long transactedAt;
    public int mode;
    /** 0 pending, 1 approved, 2 rejected. */
    public int status;
  }

  public final List<LoadRequest> loadRequests = new ArrayList<>();

  /** Push tokens registered, by device. */
  public final Map<String, String> pushTokens = new LinkedHashMap<>();
  /** Notification events reported by devices (each one a map of the event's fields). */
  public final List<Map<String, Object>> notificationEvents = new ArrayList<>();

  /** A dashboard banner; "kind" is the marketplace service it offers (gps, taltazo, ...). */
  public static class Banner {
    public long id;
    public String name;
    public String kind;
    public String imagePath;
    public String deepLink;
    /** Shown until this time (ms). */
    public long activeUntil;
  }

  public final List<Banner> banners = new ArrayList<>();

  /** An in-app campaign: shown on the trigger screens while running; the heaviest one wins. */
  public static class Campaign {
    public int id;
    public String name;
    public String title;
    public String description;
    public int weightage;
    public long startsAt;
    public long endsAt;
    public List<Integer> triggerScreens = new ArrayList<>();
  }

  public final List<Campaign> campaigns = new ArrayList<>();

  /** A vehicle reminder: 0 expiry, 1 service (date, km, ignition hours), 2 other. */
  public static class Reminder {
    public long id;
    public long vehicleId;
    public int type;
    public String title;
    public String note;
    public Long expiryDate;
    public Long serviceDate;
    public Integer kmsDriven;
    public Integer ignitionHours;
  }

  public final List<Reminder> reminders = new ArrayList<>();
  public long reminderCount;

  /** The wallets a paid load goes into (the Yes wallet). */
  private final WalletData wallets;

  public DashboardData(WalletData wallets) {
    this.wallets = wallets;
  }

  /** Marks a payment paid, as the gateway would once the money arrives: the Yes wallet is credited. */
  public void markPaid(String txnId) {
    Payment payment = payments.get(txnId);
    payment.status = 3;
    WalletData.Wallet wallet = wallets.wallets.get(2);
    long now = System.currentTimeMillis();
    Map<String, Object> row = new LinkedHashMap<>();
    row.put("transaction_time", now);
    row.put("transaction_amount", payment.amount);
    row.put("type", 0);
    row.put("value_point_1", "Money added");
    row.put("value_point_3", payment.txnId);
    row.put("code", "e_collect");
    wallet.passbook.add(0, row);
    wallet.balance += payment.amount;
    wallet.last_txn_ts = now;
    wallet.last_txn_type = 0;
    wallet.last_txn_amount = payment.amount;
  }

  public void markFailed(String txnId) {
    payments.get(txnId).status = 6;
  }

  /** What has been paid in today, which counts against the daily limit. */
  public double paidToday(long now) {
    double sum = 0;
    for (Payment p : payments.values()) {
      if (p.status == 3 && now - p.createdAt < 24L * 3600 * 1000) {
        sum += p.amount;
      }
    }
    return sum;
  }

  public Payment lastPending() {
    Payment last = null;
    for (Payment p : payments.values()) {
      if (p.status == 0) {
        last = p;
      }
    }
    return last;
  }
}
