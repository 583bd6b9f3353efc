/*
 * Holds a value and its unit as Gson fills them from JSON; an absent key leaves that field null.
 */
package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;

/**
 * The period the distance travelled covers.
 */
public class DistanceTravelledIn {
    @SerializedName("value")
    public Double value;
    @SerializedName("unit")
    public String unit;

    public Double getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
