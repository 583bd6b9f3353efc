/*
 * Plain holder for a date-range choice: a type code, a title, an optional subtitle, a range and an
 * optional fallback range.
 */
package app.report.daterange;

import app.callback.TimeRange2;

public class DateRangeItem {
    public int type;
    public String title;
    public TimeRange2<Long, Long> range;
    /**
     * Set only by the five-argument constructor; the other constructors leave it null.
     */
    public TimeRange2<Long, Long> fallbackRange;
    public String subtitle;

    public DateRangeItem(int type, String title, TimeRange2<Long, Long> range, TimeRange2<Long, Long> fallbackRange, String subtitle) {
        this.type = type;
        this.title = title;
        this.range = range;
        this.fallbackRange = fallbackRange;
        this.subtitle = subtitle;
    }

    public TimeRange2<Long, Long> getFallbackRange() {
        return fallbackRange;
    }

    /**
     * Leaves fallbackRange null, so getFallbackRange returns null for items built here.
     */
    public DateRangeItem(int type, String title, TimeRange2<Long, Long> range, String subtitle) {
        this.type = type;
        this.title = title;
        this.range = range;
        this.subtitle = subtitle;
    }

    /**
     * Leaves every field at its default: type 0 and null references, so getRange returns null
     * until setRange is called.
     */
    public DateRangeItem() {
    }

    public int getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public TimeRange2<Long, Long> getRange() {
        return range;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRange(TimeRange2<Long, Long> range) {
        this.range = range;
    }
}
