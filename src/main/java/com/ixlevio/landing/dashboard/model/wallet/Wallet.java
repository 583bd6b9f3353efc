/*
 * Holds one wallet as parsed by Gson, with each snake_case JSON key mapped onto a public field
 * that the getters and setters read and write directly. The numeric type also serves as the
 * wallet's identity, so two wallets with the same type share one unique id.
 */
package com.ixlevio.landing.dashboard.model.wallet;

import app.model.Expirable;

import com.google.gson.annotations.SerializedName;

public class Wallet extends Expirable {
    public static final String WALLET_TYPE = "wallet_type";
    /**
     * Values for the type field.
     */
    public static final int FUEL_WALLET = 0;
    public static final int PREPAID_WALLET = 1;
    public static final int YES_WALLET = 2;
    /**
     * Compared with transactionType, not with type, so sharing the value 0 with FUEL_WALLET causes
     * no clash.
     */
    public static final int CREDIT = 0;

    @SerializedName("meta")
    public WalletMeta walletMeta;

    @SerializedName("type")
    public int type;

    @SerializedName("last_txn_ts")
    public long lastTxnTs;

    @SerializedName("last_txn_type")
    public int transactionType;

    @SerializedName("last_txn_amount")
    public double lastTxnAmount;

    @SerializedName("balance")
    public double balance;


    public double getBalance() {
        return balance;
    }

    public double getLastTxnAmount() {
        return lastTxnAmount;
    }

    public long getLastTxnTs() {
        return lastTxnTs;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getUniqueId() {
        // Builds the id from the type, so type 1 gives "1"; this id is the key used to refresh and
        // to look the wallet up again.
        return String.valueOf(type);
    }

    public WalletMeta getWalletMeta() {
        return walletMeta;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setLastTxnAmount(double lastTxnAmount) {
        this.lastTxnAmount = lastTxnAmount;
    }

    public void setLastTxnTs(long lastTxnTs) {
        this.lastTxnTs = lastTxnTs;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWalletMeta(WalletMeta walletMeta) {
        this.walletMeta = walletMeta;
    }
}
