/*
 * Gson model of one card transaction with its amount, type, reference id, timestamp and status;
 * transactionType is meant to be compared against the CREDIT and DEBIT constants.
 */
package com.ixlevio.landing.cardfragment.model;

import com.google.gson.annotations.SerializedName;

public class CardTransaction {

    @SerializedName("transaction_amount")
    private double amount;

    @SerializedName("transaction_type")
    private int transactionType;

    @SerializedName("reference_id")
    private String refrenceId;

    /**
     * A boxed Long, so it stays null when the field is absent from the JSON.
     */
    @SerializedName("transacted_at")
    private Long transaction_ts;

    @SerializedName("transaction_status")
    private String transactionStatus;

    public double getAmount() {
        return amount;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getRefrenceId() {
        return refrenceId;
    }

    public Long getTransaction_ts() {
        return transaction_ts;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * Values for transactionType: 0 marks a credit and 1 a debit.
     */
    public static final int CREDIT = 0;
    public static final int DEBIT = 1;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setRefrenceId(String refrenceId) {
        this.refrenceId = refrenceId;
    }

    public void setTransaction_ts(Long transaction_ts) {
        this.transaction_ts = transaction_ts;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

}
