/*
 * Holds one vehicle sensor reading that Gson parses from a type code and a string value, and turns
 * it into display text. The type code picks both the localized label in getName and the unit
 * appended in getValue. Codes outside 0 to 7 fall back to the generic sensor label in both
 * methods.
 */
package com.ixlevio.landing.vehiclefragment.model;

import android.content.Context;

import com.ixlevio.R;

import com.google.gson.annotations.SerializedName;

public class VehicleSensor {

    /**
     * Type codes matched against the JSON type field. A new code needs a case in both getName and
     * getValue, or it shows the generic label.
     */
    public static final int FUEL = 0;
    public static final int IGNITION = 1;
    public static final int TEMPERATURE = 2;
    public static final int COMPRESSOR = 3;
    public static final int AC = 4;
    public static final int DOOR = 5;
    public static final int DRUM = 6;
    public static final int TRIP_BUTTON = 7;

    @SerializedName("type")
    public int type;

    @SerializedName("value")
    public String value;

    /**
     * Marked transient, so Gson skips it when reading and writing. getName builds its label from
     * type instead.
     */
    public transient String name;

    public String getName(Context context) {
        switch (type) {
            case FUEL:
                return context.getString(R.string.fuel_text);

            case IGNITION:
                return context.getString(R.string.ign_text);

            case TEMPERATURE:
                return context.getString(R.string.temp_text);

            case COMPRESSOR:
                return context.getString(R.string.compr_text);

            case AC:
                return context.getString(R.string.ac_text);

            case DOOR:
                return context.getString(R.string.door_text);

            case DRUM:
                return context.getString(R.string.drum_text);

            case TRIP_BUTTON:
                return context.getString(R.string.trip_button);

            default:
                return context.getString(R.string.sensor_text);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * For example, FUEL with value 42 gives 42%, and TEMPERATURE with 25 gives 25°C. A null value
     * is concatenated as null%. An unknown type returns the generic label rather than the value.
     */
    public String getValue(Context context) {
        switch (type) {
            case FUEL:
                return value + "%";

            case TEMPERATURE:
                return value + "°C";

            case IGNITION:
            case COMPRESSOR:
            case AC:
            case DOOR:
            case DRUM:
            case TRIP_BUTTON:
                return value;

            default:
                return context.getString(R.string.sensor_text);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
