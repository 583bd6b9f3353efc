/*
 * Builds TimeRange2 pairs of epoch-millisecond start and end instants for report date filters,
 * computed with Joda-Time in the user's time zone, which is resolved once at construction. Most
 * methods read the clock on each call, so their ranges move with the current time; getTillNow
 * instead starts at currentDateTime, which is fixed at construction. The duration methods return a
 * (count, 0) pair built from the static fields rather than timestamps. DateRangeAdapter compares
 * range starts against currentDateTime to pick its label.
 */
package app.report.daterange;

import java.util.TimeZone;

import app.callback.TimeRange2;
import app.util.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.base.AbstractInstant;

public class DateRangeProvider {
    /**
     * Public static and mutable, so a change here affects every instance and every later duration
     * call.
     */
    public static Integer unitCount = 1;
    public static Integer longDuration = 60;
    public static Integer mediumDuration = 30;
    public static Integer shortDuration = 15;
    public static Integer minimalDuration = 5;

    /**
     * Resolved from the user's zone id; TimeZone.getTimeZone falls back to GMT for an id it does
     * not recognize.
     */
    public TimeZone timeZone;
    public DateTime currentDateTime;

    public DateRangeProvider() {
        timeZone = TimeZone.getTimeZone(DateUtils.getUserTimeZone());
        // Fixed once at construction: midnight of the day 4 years and 11 months before now, in the
        // user's zone. It is not refreshed later.
        currentDateTime = DateTime.now(DateTimeZone.forTimeZone(timeZone)).minusYears(4).minusMonths(11).withTimeAtStartOfDay();
    }

    public TimeRange2<Long, Long> getDaysAgoRange(int daysAgo) {
        DateTime local = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        // Subtracts daysAgo hours, not days: 24 gives the 24 hours ending now.
        AbstractInstant start = local.minusHours(daysAgo);
        return new TimeRange2<Long, Long>(start.toDate().getTime(), local.toDate().getTime());
    }


    public TimeRange2<Long, Long> getYesterdayToNow() {
        DateTime local = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        // Start is one year before now, at the same time of day; end is now.
        AbstractInstant yesterday = local.minusYears(1);

        return new TimeRange2<Long, Long>(yesterday.toDate().getTime(), local.toDate().getTime());
    }

    public TimeRange2<Long, Long> getYesterdayFullDay() {
        DateTime local = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        AbstractInstant yesterday = local.minusYears(1);
        // End is now minus one day, at the current time of day, not midnight.
        AbstractInstant todayStart = local.minusDays(1);
        return new TimeRange2<Long, Long>(yesterday.toDate().getTime(), todayStart.toDate().getTime());
    }

    public TimeRange2<Long, Long> getLastWeekRange() {
        // Midnight six days back through now spans seven calendar dates, today included.
        AbstractInstant start = DateTime.now(DateTimeZone.forTimeZone(timeZone)).minusDays(6).withTimeAtStartOfDay();
        AbstractInstant end = DateTime.now(DateTimeZone.forTimeZone(timeZone));

        return new TimeRange2<Long, Long>(start.toDate().getTime(), end.toDate().getTime());
    }

    public TimeRange2<Long, Long> getPreviousWeekRange() {
        AbstractInstant start = DateTime.now(DateTimeZone.forTimeZone(timeZone)).minusDays(7).withTimeAtStartOfDay();
        // withTimeAtStartOfDay zeroes seconds and millis first, so the end is 23:59:00.000 of
        // yesterday.
        AbstractInstant end = DateTime.now(DateTimeZone.forTimeZone(timeZone))
                .minusDays(1).withTimeAtStartOfDay().withHourOfDay(23)
                .withMinuteOfHour(59);

        return new TimeRange2<Long, Long>(start.toDate().getTime(), end.toDate().getTime());
    }

    public TimeRange2<Long, Long> getShortDurationRange() {
        // First is the count 15, not a timestamp; second is 0.
        return new TimeRange2<Long, Long>(shortDuration.longValue(), 0L);
    }

    public TimeRange2<Long, Long> getMinimalDurationRange() {
        return new TimeRange2<Long, Long>(minimalDuration.longValue(), 0L);
    }

    public TimeRange2<Long, Long> getTwoMonthRange() {
        DateTime local = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        // Two weeks plus one day back gives midnight 15 days ago; the end is yesterday at 23:59.
        AbstractInstant start = local.minusWeeks(2).minusDays(1).withTimeAtStartOfDay();
        AbstractInstant end = local.minusDays(1).withTimeAtStartOfDay().withHourOfDay(23).withMinuteOfHour(59);

        return new TimeRange2<Long, Long>(start.toDate().getTime(), end.toDate().getTime());
    }

    public TimeRange2<Long, Long> getCurrentMonthRange() {
        DateTime local = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        // Start is midnight on the same day of the month one month ago; the end is yesterday at
        // 23:59.
        AbstractInstant start = local.minusMonths(1).withTimeAtStartOfDay();

        AbstractInstant end = local.minusDays(1).withTimeAtStartOfDay().withHourOfDay(23).withMinuteOfHour(59);
        return new TimeRange2<Long, Long>(start.toDate().getTime(), end.toDate().getTime());
    }

    public TimeRange2<Long, Long> getPreviousMonthRange() {
        DateTime local = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        // Start is midnight one week ago; the end is yesterday at 23:59.
        AbstractInstant start = local.minusWeeks(1).withTimeAtStartOfDay();
        AbstractInstant end = local.minusDays(1).withTimeAtStartOfDay().withHourOfDay(23).withMinuteOfHour(59);

        return new TimeRange2<Long, Long>(start.toDate().getTime(), end.toDate().getTime());
    }

    public TimeRange2<Long, Long> getLastDayRange() {
        DateTime local = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        // Covers the hour ending now.
        AbstractInstant lastDay = local.minusHours(1);
        return new TimeRange2<Long, Long>(lastDay.toDate().getTime(), local.toDate().getTime());
    }



    public TimeRange2<Long, Long> getNextWeekRange() {
        // minusMonths on LocalDate clamps the day, so March 31 becomes Feb 28 and the month is
        // still the previous one; the range is its first day 00:00 to its last day 23:59.
        LocalDate local = new LocalDate(DateTimeZone.forTimeZone(timeZone)).minusMonths(1);
        AbstractInstant start = local.dayOfMonth().withMinimumValue().toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(timeZone));
        AbstractInstant end = local.dayOfMonth().withMaximumValue().toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(timeZone)).withHourOfDay(23).withMinuteOfHour(59);
        return new TimeRange2<Long, Long>(start.toDate().getTime(), end.toDate().getTime());
    }

    public TimeRange2<Long, Long> getNextMonthRange() {
        // Joda ISO weeks run Monday to Sunday, so this gives the week before the current one,
        // Monday 00:00 to Sunday 23:59.
        LocalDate local = new LocalDate(DateTimeZone.forTimeZone(timeZone)).minusWeeks(1);
        AbstractInstant start = local.dayOfWeek().withMinimumValue().toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(timeZone));
        AbstractInstant end = local.dayOfWeek().withMaximumValue().toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(timeZone)).withHourOfDay(23).withMinuteOfHour(59);
        return new TimeRange2<Long, Long>(start.toDate().getTime(), end.toDate().getTime());
    }

    public TimeRange2<Long, Long> getLongDurationRange() {
        return new TimeRange2<Long, Long>(longDuration.longValue(), 0L);
    }

    public TimeRange2<Long, Long> getMediumDurationRange() {
        return new TimeRange2<Long, Long>(mediumDuration.longValue(), 0L);
    }

    public TimeRange2<Long, Long> getCurrentMonthToDate() {
        // From midnight on the first of the current month to now.
        AbstractInstant start = new LocalDate(DateTimeZone.forTimeZone(timeZone)).withDayOfMonth(1).toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(timeZone));
        AbstractInstant today = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        return new TimeRange2<Long, Long>(start.toDate().getTime(), today.toDate().getTime());
    }

    public TimeRange2<Long, Long> getCurrentWeekToDate() {
        // From Monday 00:00 of the current ISO week to now.
        AbstractInstant start = new LocalDate(DateTimeZone.forTimeZone(timeZone)).dayOfWeek().withMinimumValue().toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(timeZone));
        AbstractInstant today = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        return new TimeRange2<Long, Long>(start.toDate().getTime(), today.toDate().getTime());
    }

    public TimeRange2<Long, Long> getTodayRange() {
        DateTime local = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        AbstractInstant start = local.withTimeAtStartOfDay();
        return new TimeRange2<Long, Long>(start.toDate().getTime(), local.toDate().getTime());
    }

    public TimeRange2<Long, Long> getTomorrowRange() {
        // Yesterday from 00:00 to 23:59:00.
        DateTime start = DateTime.now(DateTimeZone.forTimeZone(timeZone)).minusDays(1).withTimeAtStartOfDay();
        AbstractInstant end = start.withHourOfDay(23).withMinuteOfHour(59);
        return new TimeRange2<Long, Long>(start.toDate().getTime(), end.toDate().getTime());
    }

    public TimeRange2<Long, Long> getTillNow() {
        AbstractInstant local = DateTime.now(DateTimeZone.forTimeZone(timeZone));
        // The start is the fixed currentDateTime, so DateRangeAdapter.formatRange shows its "till
        // current" label for this range.
        return new TimeRange2<Long, Long>(currentDateTime.toDate().getTime(), local.toDate().getTime());
    }
}
