/*
 * Extra details of a passbook entry, filled by Gson from the "meta" object. Which fields carry
 * data depends on the entry's type code, such as a polygon name, a transaction amount and kind, a
 * speed or a duration.
 */
package com.ixlevio.vehicle1.model;

import com.google.gson.annotations.SerializedName;

public class VehiclePassbookMeta {

    @SerializedName("polygon_name")
    public String polygonName;

    /**
     * A primitive field, so a missing amount reads as 0.0, just as it would for a real zero-value
     * transaction.
     */
    @SerializedName("transaction_amount")
    public double amount;

    /**
     * Reads 0 when unset, the same value as VehiclePassbookEntry.CREDIT.
     */
    @SerializedName("transaction_type")
    public int transactionType;

    /**
     * Boxed, like duration, so these stay null when the JSON leaves them out, unlike the primitive
     * amount and type.
     */
    @SerializedName("speed")
    public Long speed;

    @SerializedName("duration")
    public Long duration;

    public double getAmount() {
        return amount;
    }

    public Long getDuration() {
        return duration;
    }

    public String getPolygonName() {
        return polygonName;
    }

    public Long getSpeed() {
        return speed;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setPolygonName(String polygonName) {
        this.polygonName = polygonName;
    }

    public void setSpeed(Long speed) {
        this.speed = speed;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }
}
