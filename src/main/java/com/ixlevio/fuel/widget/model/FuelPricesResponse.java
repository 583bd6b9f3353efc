package com.ixlevio.fuel.widget.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * FuelPricesResponse will be used to store the response
 * Response contains :
 * 0. History : it will store list of Datasets and labels
 * 1. Date : to store the date for which fuel price is valid
 * 2. Districts: to store list of all districts and their current fuel prices
 * 3. Location : city name
 */
public class FuelPricesResponse {

    /**
     * Kept as the raw server string; nothing here parses or validates it.
     */
    @SerializedName("date")
    public String date;
    /**
     * Stays null when the key is missing from the JSON, so callers must check before iterating.
     */
    @SerializedName("districts")
    public List<District> districts = null;
    /**
     * Also null when absent; do not call setFuelDayPrices on it then.
     */
    @SerializedName("history")
    public History history;
    @SerializedName("location")
    public String location;

    public String getDate() {
        return date;
    }

    public List<District> getDistricts() {
        return districts;
    }

    public History getHistory() {
        return history;
    }

    public String getLocation() {
        return location;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistricts(List<District> districts) {
        this.districts = districts;
    }

    public void setHistory(History history) {
        this.history = history;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
