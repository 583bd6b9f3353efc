package com.ixlevio.fuel.widget.model;

/** One day's row of the fuel price history: the day's label, its price and the change from the day before. */
public class FuelDayPrice {
    private String day;
    private String price;
    private double change;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }
}
