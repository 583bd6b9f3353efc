package com.ixlevio.fuel.widget.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import app.util.AmountFormatter;

/**
 * Dataset will store the data for a particular fuel type such as Petrol/Diesel with data from past days
 */

public class Dataset {
    @SerializedName("data")
    public List<String> data = null; //This is used to store the data from server
    @SerializedName("label")
    public String label; //This will be used to store the label for the fuel type
    public List<FuelDayPrice> fuelDayPrices = new ArrayList<>(); //this will be used to store list of FuelDayPrices

    public List<String> getData() {
        return data;
    }

    /*
    This method is used to get the label for the fuel type such as Petrol/Diesel
     */
    public String getLabel() {
        return label;
    }

    /*
    This is used to get the price change on the Nth day from current day,
    compared with the day before it.
    n = 0 is the current day, n = 1 is yesterday.
     */
    public double getLastNChange(int n) {
        // Needs day n + 1, so n may be at most data.size() - 2. Example: data ["95.1", "95.4"]
        // with n = 0 gives 95.4 - 95.1 before formatting. Non-numeric entries throw
        // NumberFormatException.
        return Math.round((Double.parseDouble(getLastNDayPrice(n)) - Double.parseDouble(getLastNDayPrice(n + 1))) * 100) / 100.0;
    }

    /*
    used to get the price on the Nth day from current day.
     */

    public String getLastNDayPrice(int n) {
        // Counts back from the end, so the last entry is today. With 8 entries, n = 0 reads index
        // 7 and n = 7 reads index 0; n >= size gives a negative index and throws.
        int dataIndex = data.size() - 1 - n;
        return data.get(dataIndex);
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
