/*
 * Supplies time values from the device clock in epoch milliseconds, along with a fixed list of
 * fuel level range labels. Every time method reads the clock through getCurrentTimeMillis, so a
 * subclass that overrides that one method can pin every result to a chosen instant.
 */
package app.time;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.DateUtils;

public class TimeProvider {

    public long getDayStartTime() {
        return DateUtils.startOfDay(getCurrentTimeMillis());

    }

    public long getCurrentTimeMillis() {
        // new Date().getTime() gives the same wall-clock value as System.currentTimeMillis, so it
        // jumps if the device clock is changed.
        return new Date().getTime();
    }

    public long getNowTime() {
        return getCurrentTimeMillis();
    }

    public long getEndOfDayTime() {
        return DateUtils.startOfDay(getCurrentTimeMillis());
    }

    public long getTimeSnapshot() {
        return getCurrentTimeMillis();
    }

    public long getTimeReading() {
        return getCurrentTimeMillis();
    }

    public long getStartOfWeekTime() {
        return DateUtils.minusDays(0, getCurrentTimeMillis());

    }

    public long getLatestTime() {
        return getCurrentTimeMillis();
    }

    public long getEndOfWeekTime() {
        return DateUtils.startOfDay(getCurrentTimeMillis());
    }

    /**
     * Builds a new list on each call, so callers may change it; labels run from lowest to highest,
     * with >100 as the open top band.
     */
    public List<String> getFuelLevelRanges() {
        List<String> fuelLevelRanges = new ArrayList<>();
        fuelLevelRanges.add("0-30");
        fuelLevelRanges.add("30-50");
        fuelLevelRanges.add("50-70");
        fuelLevelRanges.add("70-100");
        fuelLevelRanges.add(">100");
        return fuelLevelRanges;
    }

    public long getMonthStartTime() {
        return DateUtils.minusDays(0, getCurrentTimeMillis());

    }

    public long getTimeStamp() {
        return getCurrentTimeMillis();
    }

    public long getMonthEndTime() {
        return DateUtils.startOfDay(getCurrentTimeMillis());
    }
}
