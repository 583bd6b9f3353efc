/*
 * Gson fills id and name, and an absent key leaves either null. id has only a getter, while name
 * also has a setter.
 */
package com.ixlevio.vehicle1.duty.model;

import com.google.gson.annotations.SerializedName;

/**
 * The consigner company of a vehicle's active duty.
 */
public class Company {
    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
