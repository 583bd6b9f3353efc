/*
 * Holds one district's petrol and diesel prices for today and the day before, parsed by Gson from
 * the snake_case keys named in each SerializedName.
 */
package com.ixlevio.fuel.widget.model;

import com.google.gson.annotations.SerializedName;

/**
 * District will be used to store the petrol/diesel price for a particular city/district for a particular day
 */

public class District {

    /**
     * Prices stay the strings received, with no parsing or checks here, so a key absent from the
     * JSON leaves its field null. Arithmetic on them must parse first, as Dataset does for its
     * history.
     */
    @SerializedName("diesel")
    public String diesel;
    @SerializedName("diesel_yesterday")
    public String dieselYesterday;
    @SerializedName("district")
    public String district;
    @SerializedName("petrol")
    public String petrol;
    @SerializedName("petrol_yesterday")
    public String petrolYesterday;

    public String getDiesel() {
        return diesel;
    }

    public String getDieselYesterday() {
        return dieselYesterday;
    }

    public String getDistrict() {
        return district;
    }

    public String getPetrol() {
        return petrol;
    }

    public String getPetrolYesterday() {
        return petrolYesterday;
    }

    public void setDiesel(String diesel) {
        this.diesel = diesel;
    }

    public void setDieselYesterday(String dieselYesterday) {
        this.dieselYesterday = dieselYesterday;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPetrol(String petrol) {
        this.petrol = petrol;
    }

    public void setPetrolYesterday(String petrolYesterday) {
        this.petrolYesterday = petrolYesterday;
    }
}
