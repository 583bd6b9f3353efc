/*
 * Plain holder pairing a name with an int id, both filled by its constructor.
 */
package com.ixlevio.landing.vehiclefragment.model;

public class VehicleChipModel {
    public String name;
    public int id;

    public VehicleChipModel(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
