/*
 * A Gson-mapped route point: each SerializedName key binds a JSON name to a field, and the
 * accessors return the fields unchanged. Several getters are aliases. getLatitudeText and
 * getLongitudeText return the same strings as the plain getters, getRotation returns orientation,
 * and getTime returns the same value as getTimestamp.
 */
package app.history.coordinate;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.user.data.model.UnitModel;

/**
 * One point of a vehicle's route for history playback. Coordinates arrive as strings and the
 * timestamp is in epoch seconds.
 */
public class PolyLineData {
    @SerializedName("lat")
    private String latitude;
    /**
     * The JSON key "long" is bound to the longitude field.
     */
    @SerializedName("long")
    private String longitude;
    /**
     * Boxed types, so a point whose JSON lacks a key keeps null in that field rather than zero.
     */
    @SerializedName("orientation")
    private Float orientation;
    @SerializedName("speed_with_unit")
    private UnitModel speed;
    @SerializedName("received_ts")
    private Long timestamp;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitudeText() {
        return latitude;
    }

    public String getLongitudeText() {
        return longitude;
    }

    /**
     * Returns orientation unchanged; no getOrientation is declared.
     */
    public Float getRotation() {
        return orientation;
    }

    public void setOrientation(Float orientation) {
        this.orientation = orientation;
    }

    public UnitModel getSpeed() {
        return speed;
    }

    public void setSpeed(UnitModel speed) {
        this.speed = speed;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Same value as getTimestamp.
     */
    public Long getTime() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
