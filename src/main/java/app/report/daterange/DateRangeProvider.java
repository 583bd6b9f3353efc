package app.report.daterange;

import java.util.TimeZone;

import app.callback.TimeRange2;
import app.util.DateUtils3;

import v.b.a.b;
import v.b.a.f;
import v.b.a.k_2;

/**
 * Builds TimeRange2 pairs from getTime() values in the user's time zone. Each method reads the
 * clock again, except currentDateTime, which is fixed when the provider is built.
 */
public class DateRangeProvider {
    /**
     * These constants are public, static and mutable, so changing one affects every provider.
     */
    public static Integer unitCount = 1;
    public static Integer longDuration = 60;
    public static Integer mediumDuration = 30;
    public static Integer shortDuration = 15;
    public static Integer minimalDuration = 5;

    public TimeZone timeZone;
    public b currentDateTime;

    public DateRangeProvider() {
        timeZone = TimeZone.getTimeZone(DateUtils3.getUserTimeZone());
        // Computed once per instance. getTillNow uses it as its start, so
        // DateRangeAdapter.formatRange can recognise such a range by exact equality only with this
        // same provider.
        currentDateTime = b.a(f.a(timeZone)).e(4).c(11).w();
    }

    public TimeRange2<Long, Long> getDaysAgoRange(int daysAgo) {
        b local = b.a(f.a(timeZone));
        v.b.a.x.b start = local.b(daysAgo);
        return new TimeRange2<Long, Long>(start.f().getTime(), local.f().getTime());
    }


    public TimeRange2<Long, Long> getYesterdayToNow() {
        b local = b.a(f.a(timeZone));
        v.b.a.x.b yesterday = local.e(1);

        return new TimeRange2<Long, Long>(yesterday.f().getTime(), local.f().getTime());
    }

    public TimeRange2<Long, Long> getYesterdayFullDay() {
        b local = b.a(f.a(timeZone));
        v.b.a.x.b yesterday = local.e(1);
        v.b.a.x.b todayStart = local.a(1);
        return new TimeRange2<Long, Long>(yesterday.f().getTime(), todayStart.f().getTime());
    }

    public TimeRange2<Long, Long> getLastWeekRange() {
        v.b.a.x.b start = b.a(f.a(timeZone)).a(6).w();
        // Start and end each read the clock on their own, so they can differ by the time between
        // the two calls.
        v.b.a.x.b end = b.a(f.a(timeZone));

        return new TimeRange2<Long, Long>(start.f().getTime(), end.f().getTime());
    }

    public TimeRange2<Long, Long> getPreviousWeekRange() {
        v.b.a.x.b start = b.a(f.a(timeZone)).a(7).w();
        v.b.a.x.b end = b.a(f.a(timeZone))
                .a(1).w().h(23)
                .i(59);

        return new TimeRange2<Long, Long>(start.f().getTime(), end.f().getTime());
    }

    /**
     * Returns (15, 0): the first slot holds a duration, not a timestamp, so callers must not treat
     * it as epoch time.
     */
    public TimeRange2<Long, Long> getShortDurationRange() {
        return new TimeRange2<Long, Long>(shortDuration.longValue(), 0L);
    }

    public TimeRange2<Long, Long> getMinimalDurationRange() {
        return new TimeRange2<Long, Long>(minimalDuration.longValue(), 0L);
    }

    public TimeRange2<Long, Long> getTwoMonthRange() {
        b local = b.a(f.a(timeZone));
        v.b.a.x.b start = local.d(2).a(1).w();
        v.b.a.x.b end = local.a(1).w().h(23).i(59);

        return new TimeRange2<Long, Long>(start.f().getTime(), end.f().getTime());
    }

    public TimeRange2<Long, Long> getCurrentMonthRange() {
        b local = b.a(f.a(timeZone));
        v.b.a.x.b start = local.c(1).w();

        v.b.a.x.b end = local.a(1).w().h(23).i(59);
        return new TimeRange2<Long, Long>(start.f().getTime(), end.f().getTime());
    }

    public TimeRange2<Long, Long> getPreviousMonthRange() {
        b local = b.a(f.a(timeZone));
        v.b.a.x.b start = local.d(1).w();
        v.b.a.x.b end = local.a(1).w().h(23).i(59);

        return new TimeRange2<Long, Long>(start.f().getTime(), end.f().getTime());
    }

    public TimeRange2<Long, Long> getLastDayRange() {
        b local = b.a(f.a(timeZone));
        v.b.a.x.b lastDay = local.b(1);
        return new TimeRange2<Long, Long>(lastDay.f().getTime(), local.f().getTime());
    }



    public TimeRange2<Long, Long> getNextWeekRange() {
        k_2 local = new k_2(f.a(timeZone)).a(1);
        v.b.a.x.b start = local.a().l().a(f.a(timeZone));
        v.b.a.x.b end = local.a().k().a(f.a(timeZone)).h(23).i(59);
        return new TimeRange2<Long, Long>(start.f().getTime(), end.f().getTime());
    }

    public TimeRange2<Long, Long> getNextMonthRange() {
        k_2 local = new k_2(f.a(timeZone)).b(1);
        v.b.a.x.b start = local.b().l().a(f.a(timeZone));
        v.b.a.x.b end = local.b().k().a(f.a(timeZone)).h(23).i(59);
        return new TimeRange2<Long, Long>(start.f().getTime(), end.f().getTime());
    }

    public TimeRange2<Long, Long> getLongDurationRange() {
        return new TimeRange2<Long, Long>(longDuration.longValue(), 0L);
    }

    public TimeRange2<Long, Long> getMediumDurationRange() {
        return new TimeRange2<Long, Long>(mediumDuration.longValue(), 0L);
    }

    public TimeRange2<Long, Long> getCurrentMonthToDate() {
        v.b.a.x.b start = new k_2(f.a(timeZone)).c(1).a(f.a(timeZone));
        v.b.a.x.b today = b.a(f.a(timeZone));
        return new TimeRange2<Long, Long>(start.f().getTime(), today.f().getTime());
    }

    public TimeRange2<Long, Long> getCurrentWeekToDate() {
        v.b.a.x.b start = new k_2(f.a(timeZone)).b().l().a(f.a(timeZone));
        v.b.a.x.b today = b.a(f.a(timeZone));
        return new TimeRange2<Long, Long>(start.f().getTime(), today.f().getTime());
    }

    public TimeRange2<Long, Long> getTodayRange() {
        b local = b.a(f.a(timeZone));
        v.b.a.x.b start = local.w();
        return new TimeRange2<Long, Long>(start.f().getTime(), local.f().getTime());
    }

    public TimeRange2<Long, Long> getTomorrowRange() {
        b start = b.a(f.a(timeZone)).a(1).w();
        v.b.a.x.b end = start.h(23).i(59);
        return new TimeRange2<Long, Long>(start.f().getTime(), end.f().getTime());
    }

    /**
     * The start is the fixed construction-time value and the end is read now, so the range grows
     * as long as this provider lives.
     */
    public TimeRange2<Long, Long> getTillNow() {
        v.b.a.x.b local = b.a(f.a(timeZone));
        return new TimeRange2<Long, Long>(currentDateTime.f().getTime(), local.f().getTime());
    }
}
