/*
 * Holds the price history Gson reads as labelled Datasets, and turns one fuel's Dataset into seven
 * FuelDayPrice rows for display. setFuelDayPrices builds the wanted label, finds the Dataset whose
 * label equals it and refills fuelDayPrices. getFuelDayPrices then returns that same shared list.
 */
package com.ixlevio.fuel.widget.model;

import android.content.Context;

import com.ixlevio.R;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * History will be used to store the list of datasets and labels.
 * In addition it will store a list object of fuel day prices
 */


public class History {
    /**
     * Each row's change also reads the day before it, so the chosen Dataset needs at least eight
     * entries. With 8 entries, i = 6 reads index 8-1-7 = 0. With 7, that index is -1 and get
     * throws.
     */
    public final int MAX_DAYS = 7;
    @SerializedName("datasets")
    public List<Dataset> datasets = null;

    @SerializedName("labels")
    public List<String> labels = null;

    public List<FuelDayPrice> fuelDayPrices = new ArrayList<>();

    public List<Dataset> getDatasets() {
        return datasets;
    }

    public List<FuelDayPrice> getFuelDayPrices() {
        return fuelDayPrices;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setDatasets(List<Dataset> datasets) {
        this.datasets = datasets;
    }

    /*
    setFuelDayPrices sets the fuelDayPrices list
     */
    public void setFuelDayPrices(String fuelName, Context context){
        // The wanted label is the fuel name, a space, then the localized price_text string, and it
        // must equal a Dataset label exactly, case included.
        fuelName = fuelName + " " + context.getString(R.string.price_text);
        // Every matching Dataset runs setList, which clears first, so with duplicate labels the
        // last match wins. With no match the list keeps its earlier rows.
        for (Dataset dataset : datasets){
            if(fuelName.equals(dataset.getLabel())){
                setList(dataset, context);
            }
        }
    }

    /*
    setList adds fuelDayPrice object values in the list
     */
    private void setList(Dataset dataset, Context context) {
        // Without clearing, a repeated call would append a second set of rows.
        fuelDayPrices.clear();
        for (int i = 0; i < MAX_DAYS; i++) {
            FuelDayPrice fuelDayPrice = new FuelDayPrice();
            fuelDayPrice.setChange(dataset.getLastNChange(i));
            fuelDayPrice.setPrice(dataset.getLastNDayPrice(i));
            // Row 0 is labelled with the localized today text; row 3, for example, reads "3 "
            // followed by the day_ago text.
            if (i == 0) {
                fuelDayPrice.setDay(context.getString(R.string.today));
            } else {
                fuelDayPrice.setDay(i + " " + context.getString(R.string.day_ago));
            }
            fuelDayPrices.add(fuelDayPrice);
        }
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
