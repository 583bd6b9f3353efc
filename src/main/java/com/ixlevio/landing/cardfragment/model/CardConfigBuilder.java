/*
 * Mutable holder for the same card fields as CardConfig, without the passbook and the action in
 * progress. It is filled either through the twelve-argument constructor or through twelve chained
 * setters, each of which returns this. It also implements Searchable, but doesSearchPresent is a
 * constant false, so a search never matches one of these.
 */
package com.ixlevio.landing.cardfragment.model;

import app.ui.base.Searchable;

public class CardConfigBuilder implements Searchable {


    private Long id;
    private String cardNumber;
    private int cardType;
    private Long createdTs;
    private Long lastTxnTs;
    private Double lastTxnAmount;
    private int state;
    private boolean blocked;
    private Long transactionLimit;
    private Double balance;
    private Long vehicleIdList;
    private String notifyingNumber;

    public CardConfigBuilder() {
    }

    /**
     * Takes a primitive double, so a balance set here is never null; it is boxed into the Double
     * field.
     */
    public CardConfigBuilder setBalance(double balance) {
        this.balance = balance;
        return this;
    }

    /**
     * Takes a Boolean but stores a boolean, so passing null throws NullPointerException on
     * unboxing.
     */
    public CardConfigBuilder setBlocked(Boolean blocked) {
        this.blocked = blocked;
        return this;
    }

    public CardConfigBuilder setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public CardConfigBuilder setCardType(int cardType) {
        this.cardType = cardType;
        return this;
    }

    public CardConfigBuilder setCreatedTs(Long createdTs) {
        this.createdTs = createdTs;
        return this;
    }

    public CardConfigBuilder setId(long id) {
        this.id = id;
        return this;
    }

    public CardConfigBuilder setLastTxnAmount(Double lastTxnAmount) {
        this.lastTxnAmount = lastTxnAmount;
        return this;
    }

    public CardConfigBuilder setLastTxnTs(Long lastTxnTs) {
        this.lastTxnTs = lastTxnTs;
        return this;
    }

    public CardConfigBuilder setNotifyingNumber(String notifyingNumber) {
        this.notifyingNumber = notifyingNumber;
        return this;
    }

    /**
     * Writes the state field, the counterpart of CardConfig.setState.
     */
    public CardConfigBuilder setStatus(int state) {
        this.state = state;
        return this;
    }

    public CardConfigBuilder setTransactionLimit(Long transactionLimit) {
        this.transactionLimit = transactionLimit;
        return this;
    }

    public CardConfigBuilder setVehicleIdList(Long vehicleIdList) {
        this.vehicleIdList = vehicleIdList;
        return this;
    }

    /**
     * Takes the id as a primitive long, so it cannot be null here, while the Long and Double
     * arguments may be.
     */
    public CardConfigBuilder(long id, String cardNumber, int cardType, Long createdTs, Long lastTxnTs,
                             Double lastTxnAmount, int state, boolean blocked,
                             Long transactionLimit, Double balance, Long vehicleIdList, String notifyingNumber) {
        this.id = id;
        this.cardNumber = cardNumber;
        this.cardType = cardType;
        this.createdTs = createdTs;
        this.lastTxnTs = lastTxnTs;
        this.lastTxnAmount = lastTxnAmount;
        this.state = state;
        this.blocked = blocked;
        this.transactionLimit = transactionLimit;
        this.balance = balance;
        this.vehicleIdList = vehicleIdList;
        this.notifyingNumber = notifyingNumber;

    }

    @Override
    public boolean doesSearchPresent(String searchString) {
        // Returns false for every search string, including an empty one.
        return false;
    }
}
