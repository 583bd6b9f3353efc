/*
 * Gson model of one card as the server returns it: number, type, state, balance, limits, passbook,
 * assigned vehicle and any action in progress. Besides plain accessors it implements Searchable.
 * doesSearchPresent lower-cases the query once and reports a hit when any of four checks matches:
 * the balance text, the card number, a fuel or prepaid category derived from the type, or the
 * number of the vehicle that VehicleManager finds for the stored id. getUniqueId turns the id into
 * the string key.
 */
package com.ixlevio.landing.cardfragment.model;

import com.ixlevio.cards.model.CardPassbook;

import com.google.gson.annotations.SerializedName;
import app.model.Expirable;
import app.ui.base.Searchable;
import app.vehicle.manager.VehicleManager;

public class CardConfig extends Expirable implements Searchable {
    /**
     * Values of cardType; isPrepaidCard counts only CARD_TYPE_ITZCASH and CARD_TYPE_TRANSERV as
     * prepaid, and search treats every other type as fuel.
     */
    public static final int CARD_TYPE_FUEL = 0;
    public static final int CARD_TYPE_ITZCASH = 1;
    public static final int CARD_TYPE_HPCL_FUEL = 2;
    public static final int CARD_TYPE_TRANSERV = 3;
    public static final int CARD_TALTAZO = 5;
    public static final int CARD_LOCO_CARD = 6;
    public static final int CARD_STATE_ASSIGNED = 0;
    public static final int CARD_STATE_UNASSIGNED = 1;

    @SerializedName("id")
    private Long id;

    public CardPassbook getCardPassbook() {
        return cardPassbook;
    }

    public void setCardPassbook(CardPassbook cardPassbook) {
        this.cardPassbook = cardPassbook;
    }

    @SerializedName("passbook")
    private CardPassbook cardPassbook;

    @SerializedName("number")
    private String cardNumber;

    @SerializedName("type")
    private int cardType;

    @SerializedName("created_at")
    private Long createdTs;

    @SerializedName("last_transaction_ts")
    private Long lastTxnTs;

    @SerializedName("last_transaction_amount")
    private Double lastTxnAmount;

    @SerializedName("state")
    private int state;

    @SerializedName("blocked")
    private boolean blocked;

    @SerializedName("transaction_limits")
    private Long transactionLimit;

    @SerializedName("balance")
    private Double balance;

    /**
     * Holds one vehicle id as a single Long; a null value makes the vehicle check in search return
     * false.
     */
    @SerializedName("assigned_to")
    private Long vehicleIdList;

    @SerializedName("notifying_msisdn")
    private String notifyingNumber;

    @SerializedName("action_in_progress")
    private ActionInProgress actionInProgress;


    public Long getId() {
        return id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getCardType() {
        return cardType;
    }

    public Long getCreatedTs() {
        return createdTs;
    }

    public Long getLastTxnTs() {
        return lastTxnTs;
    }

    public Double getLastTxnAmount() {
        return lastTxnAmount;
    }

    public int getState() {
        return state;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public Long getTransactionLimit() {
        return transactionLimit;
    }

    public Double getBalance() {
        return balance;
    }

    public Long getVehicleIdList() {
        return vehicleIdList;
    }

    public String getNotifyingNumber() {
        return notifyingNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCreatedTs(Long createdTs) {
        this.createdTs = createdTs;
    }

    public void setLastTxnTs(Long lastTxnTs) {
        this.lastTxnTs = lastTxnTs;
    }

    public void setLastTxnAmount(Double lastTxnAmount) {
        this.lastTxnAmount = lastTxnAmount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setTransactionLimit(Long transactionLimit) {
        this.transactionLimit = transactionLimit;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setVehicleIdList(Long vehicleIdList) {
        this.vehicleIdList = vehicleIdList;
    }

    public void setNotifyingNumber(String notifyingNumber) {
        this.notifyingNumber = notifyingNumber;
    }

    @Override
    public String getUniqueId() {
        // String.valueOf on the boxed Long gives "42" for id 42 and the text "null" when id is
        // null.
        return String.valueOf(id);
    }

    @Override
    public boolean doesSearchPresent(String searchString) {
            // The query must be non-null; it is lower-cased once so that every check compares
            // lower-case text.
            String query = searchString.toLowerCase();

            return (doesBalanceMatches(query) || doesCardNumberMatches(query) ||
                    doesCardTypeMatches(query) || doesVehicleNumberMatches(query));
    }

    private boolean doesBalanceMatches(String query) {
        // Matches against the Double's toString form: a balance of 1250.0 becomes "1250.0", so the
        // queries "250" and "1250.0" hit but "1,250" does not, and a null balance becomes the text
        // "null".
        return String.valueOf(balance).contains(query);
    }

    private boolean doesCardNumberMatches(String query) {
        // cardNumber is lower-cased without a null check, so it must be set before searching.
        return cardNumber.toLowerCase().contains(query);
    }

    private boolean doesCardTypeMatches(String query) {
        // The category word must contain the query, not the other way round. For a type 1 card,
        // "pre" matches because it is part of "prepaid", while "prepaid card" does not. && binds
        // tighter than ||, so each word is paired only with its own category, and an empty query
        // matches every card.
        return ("fuel".contains(query) && !isPrepaidCard() || "prepaid".contains(query) && isPrepaidCard());
    }

    private boolean doesVehicleNumberMatches(String query) {
        // Checks the id first, then looks the vehicle up and, if it is found, looks it up a second
        // time to read its number.
        return (vehicleIdList != null && VehicleManager.getInstance()
                .getItemFromId(vehicleIdList) != null
                && VehicleManager.getInstance()
                .getItemFromId(vehicleIdList)
                .getVehicleNumber()
                .toLowerCase()
                .contains(query));
    }

    public boolean isPrepaidCard() {
        return (getCardType() == CardConfig.CARD_TYPE_ITZCASH || getCardType() == CardConfig.CARD_TYPE_TRANSERV);

    }

    public ActionInProgress getActionInProgress() {
        return actionInProgress;
    }

    public void setActionInProgress(ActionInProgress actionInProgress) {
        this.actionInProgress = actionInProgress;
    }
}
