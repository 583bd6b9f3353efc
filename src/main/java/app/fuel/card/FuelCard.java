/*
 * Gson-mapped fuel card record whose SerializedName keys tie each public field to its JSON name.
 * It extends Expirable and implements Searchable. doesSearchPresent lowercases the query once,
 * then tries the balance text, the card number and the assigned vehicle's number in turn. The
 * vehicle number is found through the VehicleManager singleton. equals and hashCode cover the same
 * set of declared fields, so equal cards always hash alike; the rest are plain accessors.
 */
package app.fuel.card;

import app.core.ErrorReporter;
import app.ui.base.Searchable;
import app.vehicle.manager.VehicleManager;
import app.model.Expirable;
import app.vehicle.tabs.VehicleInfo;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.cards.model.CardPassbook;
import com.ixlevio.landing.cardfragment.model.ActionInProgress;

public class FuelCard extends Expirable implements Searchable {
  /**
   * Gson matches JSON keys by these strings, so renaming a Java field is harmless but changing a
   * key string breaks parsing of that field.
   */
  @SerializedName("id")
  public Long cardId;
  @SerializedName("number")
  public String cardNumber;
  @SerializedName("type")
  public int cardType;
  @SerializedName("created_at")
  public Long createdTs;
  @SerializedName("last_transaction_ts")
  public Long lastTxnTs;
  @SerializedName("last_transaction_amount")
  public double lastTxnAmount;
  @SerializedName("state")
  public int state;
  @SerializedName("blocked")
  public boolean blocked;
  @SerializedName("transaction_limits")
  public Long transactionLimit;
  @SerializedName("balance")
  public double balance;
  /**
   * A single nullable vehicle id, read and written through getVehicleIdList and setVehicleIdList.
   */
  @SerializedName("assigned_to")
  public Long assignedVehicleId;
  @SerializedName("notifying_msisdn")
  public String notifyingNumber;
  @SerializedName("passbook")
  public CardPassbook cardPassbook;
  @SerializedName("action_in_progress")
  public ActionInProgress actionInProgress;

  public void setCardId(Long id) {
    cardId = id;
  }

  /**
   * Matches against String.valueOf(double): a balance of 250.0 gives "250.0", so the query "250"
   * or ".0" matches. The query is used as passed in.
   */
  public final boolean doesBalanceMatches(String s) {
    return String.valueOf(balance).contains(s);
  }

  /**
   * Only the card number is lowercased here, so callers must pass a lowercase query, as
   * doesSearchPresent does.
   */
  public final boolean doesCardNumberMatches(String s) {
    return cardNumber.toLowerCase().contains(s);
  }

  @Override
  public boolean doesSearchPresent(String s) {
    String search = s.toLowerCase();
    // Short-circuits, so the vehicle lookup and its not-found report run only when both the
    // balance and the card number miss.
    return doesBalanceMatches(search)
        || doesCardNumberMatches(search)
        || doesVehicleNumberMatches(search);
  }

  public final boolean doesVehicleNumberMatches(String s) {
    VehicleInfo vehicleInfo = VehicleManager.getInstance().getItemFromId(assignedVehicleId);
    // Returns false and reports through ErrorReporter when either the id is unset or the manager
    // has no vehicle for it. A null id is reported as the text "null".
    if (assignedVehicleId != null && vehicleInfo != null) {
      // Lowercasing the vehicle number here makes the match case-insensitive against the already
      // lowercased query.
      return vehicleInfo.getVehicleNumber().toLowerCase().contains(s);
    } else {
      ErrorReporter.logVehicleNotFound(String.valueOf(assignedVehicleId));
      return false;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // Comparing getClass means a subclass instance never equals a plain FuelCard.
    if (obj == null || getClass() != obj.getClass()) return false;
    FuelCard fuelCard = (FuelCard) obj;

    if (cardType != fuelCard.cardType) return false;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches the
    // bit-based hashing below.
    if (Double.compare(fuelCard.lastTxnAmount, lastTxnAmount) != 0) return false;
    if (state != fuelCard.state) return false;
    if (blocked != fuelCard.blocked) return false;
    if (Double.compare(fuelCard.balance, balance) != 0) return false;
    // Null-safe comparison: two null ids count as equal, while null against a value does not.
    if (cardId != null ? !cardId.equals(fuelCard.cardId) : fuelCard.cardId != null) return false;
    if (cardNumber != null
        ? !cardNumber.equals(fuelCard.cardNumber)
        : fuelCard.cardNumber != null) return false;
    if (createdTs != null
        ? !createdTs.equals(fuelCard.createdTs)
        : fuelCard.createdTs != null) return false;
    if (lastTxnTs != null
        ? !lastTxnTs.equals(fuelCard.lastTxnTs)
        : fuelCard.lastTxnTs != null) return false;
    if (transactionLimit != null
        ? !transactionLimit.equals(fuelCard.transactionLimit)
        : fuelCard.transactionLimit != null) return false;
    if (assignedVehicleId != null
        ? !assignedVehicleId.equals(fuelCard.assignedVehicleId)
        : fuelCard.assignedVehicleId != null) return false;
    if (notifyingNumber != null
        ? !notifyingNumber.equals(fuelCard.notifyingNumber)
        : fuelCard.notifyingNumber != null) return false;
    if (cardPassbook != null
        ? !cardPassbook.equals(fuelCard.cardPassbook)
        : fuelCard.cardPassbook != null) return false;
    return actionInProgress != null
        ? actionInProgress.equals(fuelCard.actionInProgress)
        : fuelCard.actionInProgress == null;
  }

  public ActionInProgress getActionInProgress() {
    return actionInProgress;
  }

  public double getBalance() {
    return balance;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public int getCardType() {
    return cardType;
  }

  public Long getLastTxnTs() {
    return lastTxnTs;
  }

  public String getNotifyingNumber() {
    return notifyingNumber;
  }

  public int getState() {
    return state;
  }

  @Override
  public String getUniqueId() {
    // cardId must be set before calling, since toString is invoked on it directly.
    return cardId.toString();
  }

  public Long getVehicleIdList() {
    return assignedVehicleId;
  }

  @Override
  public int hashCode() {
    // Builds the usual 31-multiplier hash over the fields that equals compares, with a null field
    // contributing 0.
    int result = cardId != null ? cardId.hashCode() : 0;
    result = 31 * result + (cardNumber != null ? cardNumber.hashCode() : 0);
    result = 31 * result + cardType;
    result = 31 * result + (createdTs != null ? createdTs.hashCode() : 0);
    result = 31 * result + (lastTxnTs != null ? lastTxnTs.hashCode() : 0);
    long temp;
    // Folds the high and low 32 bits of the double's bit pattern, the same way Double.hashCode
    // does.
    temp = Double.doubleToLongBits(lastTxnAmount);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + state;
    result = 31 * result + (blocked ? 1 : 0);
    result = 31 * result + (transactionLimit != null ? transactionLimit.hashCode() : 0);
    temp = Double.doubleToLongBits(balance);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (assignedVehicleId != null ? assignedVehicleId.hashCode() : 0);
    result = 31 * result + (notifyingNumber != null ? notifyingNumber.hashCode() : 0);
    result = 31 * result + (cardPassbook != null ? cardPassbook.hashCode() : 0);
    result = 31 * result + (actionInProgress != null ? actionInProgress.hashCode() : 0);
    return result;
  }

  public boolean isBlocked() {
    return blocked;
  }

  /**
   * True only for card types 1 and 3; every other value gives false.
   */
  public boolean isPrepaidCard() {
    return getCardType() == 1
        || getCardType() == 3;
  }

  public void setActionInProgress(ActionInProgress actionInProgress) {
    this.actionInProgress = actionInProgress;
  }

  public void setBalance(double balance) {
    this.balance = balance;
  }

  public void setBlocked(boolean blocked) {
    this.blocked = blocked;
  }

  public void setCardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public void setCardPassbook(CardPassbook cardPassbook) {
    this.cardPassbook = cardPassbook;
  }

  public void setCardType(int cardType) {
    this.cardType = cardType;
  }

  public void setCreatedTs(Long createdTs) {
    this.createdTs = createdTs;
  }

  public void setLastTxnAmount(double lastTxnAmount) {
    this.lastTxnAmount = lastTxnAmount;
  }

  public void setLastTxnTs(Long lastTxnTs) {
    this.lastTxnTs = lastTxnTs;
  }

  public void setNotifyingNumber(String notifyingNumber) {
    this.notifyingNumber = notifyingNumber;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setTransactionLimit(Long transactionLimit) {
    this.transactionLimit = transactionLimit;
  }

  public void setVehicleIdList(Long vehicleIdList) {
    this.assignedVehicleId = vehicleIdList;
  }
}
