/*
 * Holds one history response read through Gson: the coordinate list, a distance and a time value.
 * It also keeps a polyline point list built from locations on demand.
 * InvalidateAndSetPolyLineDataList fills that list, and the getters return the stored objects
 * themselves.
 */
package com.ixlevio.vehicle1.history;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.landing.vehiclefragment.model.Location;

import java.util.ArrayList;
import java.util.List;

import app.history.coordinate.PolyLineData;

public class HistoryData {

    @SerializedName("coordinates")
    public List<Location> locationList;

    @SerializedName("distance")
    public float distance;

    @SerializedName("time")
    public long timeStamp;

    public ArrayList<PolyLineData> polyLineDataList = new ArrayList<>();

    /**
     * Rebuilds the point list from the given locations, which need not be the stored locationList.
     * The list is cleared first, so repeated calls replace rather than append. Neither the list
     * nor any received timestamp may be null.
     */
    public void InvalidateAndSetPolyLineDataList(List<Location> locationList) {
        final int size = locationList.size();
        if (!polyLineDataList.isEmpty()) {
            polyLineDataList.clear();
        }
        for (int i = 0; i < size; i++) {
            final PolyLineData data = new PolyLineData();
            data.setLatitude(locationList.get(i).getLatitude());
            data.setLongitude(locationList.get(i).getLongitude());
            data.setOrientation(Float.valueOf(locationList.get(i).getOrientation()));
            data.setSpeed(locationList.get(i).getSpeed());
            // received timestamp converted from milliseconds to seconds
            data.setTimestamp(Long.valueOf(locationList.get(i).getReceivedTs().longValue() / 1000L));
            polyLineDataList.add(data);
        }
    }

    public float getDistance() {
        return distance;
    }

    public List<Location> getLocationList() {
        return locationList;
    }

    public ArrayList<PolyLineData> getPolyLineDataList() {
        // Returns the live list, so callers see the next rebuild.
        return polyLineDataList;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setLocationList(List<Location> locationList) {
        this.locationList = locationList;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
