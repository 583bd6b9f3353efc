package app.util;

import android.content.Context;
import android.content.res.Resources;

import com.ixlevio.R;
import com.ixlevio.common.application.LocoApplication;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.dateformat.DateFormats;
import app.prefs.PrefsManager;

import org.joda.time.DateTime;

public class DateUtils {
  public static final long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);

  /** How long a screen must be used before it counts as a session worth a rating prompt. */
  public static final long SESSION_THRESHOLD_MILLIS = TimeUnit.SECONDS.toMillis(30);

  /** The date alone, e.g. "05 Mar 2024", in the user's time zone. */
  public static String formatDate(Long epochMillis) {
    return DateFormats.formatDateLong().format(new Date(epochMillis));
  }

  /** How long ago an epoch-seconds time was, e.g. "5 minutes"; "" when there is none. */
  public static String formatTime(Integer epochSeconds, Context context) {
    if (epochSeconds == null) {
      return "";
    }
    return formatElapsedTime(System.currentTimeMillis() - epochSeconds * 1000L, context);
  }

  // adds hours and minutes to a timestamp
  public static long addHoursAndMinutes(long time, int hours, int minutes) {
    // Calendar.add carries overflow into larger fields, so 90 minutes moves the hour too; negative
    // values go backwards.
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(time);
    cal.add(Calendar.HOUR_OF_DAY,hours);
    cal.add(Calendar.MINUTE,minutes);
    return cal.getTime().getTime();
  }
  public static double millisToHours(long millis) {
    return millis / (1000.0 * 60 * 60);
  }

  public static String formatDayOrdinalMonthYear(Long dateTime) {
    // The day is read in the user's time zone, and the month and year below use the same zone, so
    // the two parts agree near midnight.
    final int day = new DateTime(dateTime, org.joda.time.DateTimeZone.forTimeZone(TimeZone.getTimeZone(DateUtils.getUserTimeZone()))).toLocalDateTime().toDate().getDate();
    androidx.core.util.Preconditions.checkArgument(day >= 1 && day <= 31, "illegal day o2f month: " + day);
    // 11 to 19 always take "th", which covers 11, 12 and 13; otherwise the last digit decides,
    // e.g. 22 gives "22nd" and 23 gives "23rd".
    final String suffix = (day >= 11 && day <= 19) ? "th"
        : (day % 10 == 1) ? "st"
        : (day % 10 == 2) ? "nd"
            : (day % 10 == 3) ? "rd" : "th";
    // The leading space separates the month from the suffix. Locale.UK keeps month abbreviations
    // in English whatever the device locale.
    DateFormat format = new SimpleDateFormat(" MMM yyyy", Locale.UK);
    format.setTimeZone(TimeZone.getTimeZone(DateUtils.getUserTimeZone()));
    return day + suffix + format.format(new Date(dateTime));
  }

  public static long startOfDay(long dateTime) {
    // Calendar.getInstance() uses the device's default time zone, not the user time zone
    // preference used elsewhere in this class.
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(dateTime);
    cal.set(Calendar.HOUR_OF_DAY, 0); //set hours to zero
    cal.set(Calendar.MINUTE, 0); // set minutes to zero
    cal.set(Calendar.SECOND, 0); //set seconds to zero
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTime().getTime();
  }

  public static long minusDays(int days, long time) {
    // Subtracts fixed 24-hour days from local midnight, e.g. 2 days is 172800000 ms. The 24L keeps
    // the product in long arithmetic so large counts don't overflow int.
    return new Date(startOfDay(time) - (days * 24L * 60 * 60 * 1000)).getTime();
  }

  //endOfDayOffset sets the end of the day in the user's time zone, shifted by the given offset
  public static long endOfDayOffset(long dateTime, int minutesOffSet) {
    DateTime dt = new DateTime(dateTime, org.joda.time.DateTimeZone.forTimeZone(TimeZone.getTimeZone(DateUtils.getUserTimeZone())));
    dt = dt.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);
    if (minutesOffSet < 0) {
      dt = dt.minusMinutes(Math.abs(minutesOffSet));
    } else {
      dt = dt.plusMinutes(minutesOffSet);
    }
    return dt.toDate().getTime();
  }

  /**
   * Formats the absolute duration as a count of its largest whole unit
   * (years, months, weeks, days, hours, minutes or seconds).
   *
   * @param timeInMillis time
   */
  public static String formatElapsedTime(double timeInMillis, Context context) {
    // Sign is dropped so past and future spans format alike.
    if (timeInMillis < 0) {
      timeInMillis = -1 * timeInMillis;
    }
    long time = (long) timeInMillis;
    // Twelve 28-day months, 12 * 2419200000 ms, i.e. 336 days.
    final double TIME_IN_YEAR = 29030400000L;
    final double TIME_IN_MONTH = ONE_MINUTE_MILLIS * 60 * 24 * 28;
    final double TIME_IN_WEEKS = ONE_MINUTE_MILLIS * 60 * 24 * 7;
    final double TIME_IN_DAYS = ONE_MINUTE_MILLIS * 60 * 24;
    final double TIME_IN_HOURS = ONE_MINUTE_MILLIS * 60;
    final double TIME_IN_MINUTES = ONE_MINUTE_MILLIS;
    final double TIME_IN_SECONDS = ONE_MINUTE_MILLIS / 60;
    StringBuffer timeAgoStringBuffer = new StringBuffer("");
    // Picks the largest unit strictly exceeded and truncates, e.g. 10 days gives "1" weeks. Spans
    // of one second or less match no branch and return an empty string.
    if (time > TIME_IN_YEAR) {
      long years = (long) (time / TIME_IN_YEAR);
      timeAgoStringBuffer.append(years);
      timeAgoStringBuffer.append(context.getString(R.string.year));
    } else if (time > TIME_IN_MONTH) {
      long months = (long) (time / TIME_IN_MONTH);
      timeAgoStringBuffer.append(months);
      timeAgoStringBuffer.append(context.getString(R.string.months));
    } else if (time > TIME_IN_WEEKS) {
      long weeks = (long) (time / TIME_IN_WEEKS);
      timeAgoStringBuffer.append(weeks);
      timeAgoStringBuffer.append(context.getString(R.string.weeks));
    } else if (time > TIME_IN_DAYS) {
      long days = (long) (time / TIME_IN_DAYS);
      timeAgoStringBuffer.append(days);
      timeAgoStringBuffer.append(context.getString(R.string.days));
    } else if (time > TIME_IN_HOURS) {
      long hours = (long) (time / TIME_IN_HOURS);
      timeAgoStringBuffer.append(hours);
      timeAgoStringBuffer.append(context.getString(R.string.hours));
    } else if (time > TIME_IN_MINUTES) {
      long minutes = (long) (time / TIME_IN_MINUTES);
      timeAgoStringBuffer.append(minutes);
      timeAgoStringBuffer.append(context.getString(R.string.minutes));
    } else if (time > TIME_IN_SECONDS) {
      timeAgoStringBuffer.append(time / 1000);
      timeAgoStringBuffer.append(context.getString(R.string.seconds));
    }
    return timeAgoStringBuffer.toString();
  }

  /**
   * @param timeSeconds time in seconds
   * @return hours and minutes, e.g. for 3600, "1 hours 0 minutes" (unit texts from resources),
   * or "-" when the value is null
   */
  public static String formatHoursMinutes(Integer timeSeconds, Context context) {
    // Leftover seconds are dropped, e.g. 3700 gives 1 hour and 1 minute.
    if (null == timeSeconds) return "-";
    int hours = timeSeconds / 3600; //get hours
    int minutes = (timeSeconds % 3600) / 60; //get minutes
    return hours + " " + context.getString(R.string.hours) + " " + minutes + " " + context.getString(R.string.minutes);
  }

  public static String formatHoursMinutesRes(Long timeSeconds, Resources resources) {
    // time is in seconds
    if (null == timeSeconds) return "-";
    long hours = timeSeconds / 3600; //get hours
    long minutes = (timeSeconds % 3600) / 60; //get minutes
    // Unit texts are appended with no space before them, e.g. 5400 gives 1, hrs, space, 30, min.
    return hours + resources.getString(R.string.hrs) + " " + minutes + resources.getString(R.string.min);
  }

  public static String formatEpochString(String epochString) {
    try {
      final long timeInMillis = Long.parseLong(epochString);
      final Date dateTime = new Date(timeInMillis);
      DateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy HH:mm:ss", Locale.UK);
      dateFormat.setTimeZone(TimeZone.getTimeZone(DateUtils.getUserTimeZone()));
      return dateFormat.format(dateTime);
    } catch (Exception ex) {
      return "00:00";
    }
  }

  public static String formatDateTime(Long epochMillis) {
    try {
      final Date dateTime = new Date(epochMillis);
      DateFormat dateFormat = new SimpleDateFormat("hh:mm aa, EEEE, d MMM yyyy", Locale.UK);
      dateFormat.setTimeZone(TimeZone.getTimeZone(DateUtils.getUserTimeZone()));
      return dateFormat.format(dateTime);
    } catch (Exception ex) {
      return "00:00";
    }
  }

  public static String formatDurationString(String seconds, Boolean isMin, Boolean showSeconds) {
    //showSeconds means to show seconds everytime.
    Long timeInSeconds = Long.parseLong(seconds);
    if (isMin) {
      // Minute input is converted so the rest works in seconds.
      timeInSeconds = timeInSeconds * 60;
    }
    Long day = 0L;
    Long minutes = 0L;
    Long hours = timeInSeconds / 3600;
    if (hours != 0L) {
      if (hours >= 24) {
        // Example: 90061 s is 25 hours, giving day 1, hours 1, 61 s left, which splits into
        // minutes 1 and seconds 1.
        day = hours / 24;
        minutes = (timeInSeconds - (hours * 3600));
        hours = hours - (24 * day);
      } else {
        minutes = (timeInSeconds - (hours * 3600));
        day = 0L;
      }
      // remaining seconds below a minute
      timeInSeconds = minutes % 60;
      if (minutes != 0L) {
        minutes = minutes / 60;
      }
    } else {
      minutes = timeInSeconds / 60;
      if (minutes != 0L) {
        timeInSeconds = timeInSeconds % 60;
      }
      day = 0L;
    }
    StringBuffer durationString = new StringBuffer("");
    Context context = LocoApplication.getInstance();
    if (day != 0L) {
      durationString.append(day);
      durationString.append(context.getString(R.string.day_diif) + " ");
    }
    if (hours != 0L) {
      durationString.append(hours);
      durationString.append(context.getString(R.string.hrs) + " ");
    }
    if (minutes != 0L) {
      durationString.append(minutes);
      durationString.append(context.getString(R.string.min) + " ");
    }
    if (showSeconds) {
      if (timeInSeconds != 0L) {
        durationString.append(timeInSeconds);
        durationString.append(context.getString(R.string.sec) + " ");
      }
    } else {
      // Without showSeconds, seconds appear only when there is no larger unit.
      if (timeInSeconds != 0L && day == 0L && hours == 0L && minutes == 0L) {
        durationString.append(timeInSeconds);
        durationString.append(context.getString(R.string.sec) + " ");
      }
    }
    // A zero duration yields "0". Otherwise each unit is followed by a space, so the result ends
    // with one.
    if (durationString.toString().isEmpty()) {
      durationString.append(0);
    }
    return durationString.toString();
  }

  //startOfDayOffset sets the start of the day in the user's time zone, shifted by the given offset
  public static long startOfDayOffset(long dateTime, int minutesOffSet) {
    DateTime dt = new DateTime(dateTime, org.joda.time.DateTimeZone.forTimeZone(TimeZone.getTimeZone(DateUtils.getUserTimeZone())));
    dt = dt.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0);
    if (minutesOffSet < 0) {
      dt = dt.minusMinutes(Math.abs(minutesOffSet));
    } else {
      dt = dt.plusMinutes(minutesOffSet);
    }
    return dt.toDate().getTime();
  }

  public static String getUserTimeZone() {
    // Empty string when the user time zone preference has not been stored.
    return PrefsManager.getDefault().getString("USER_TIMEZONE", "");
  }

  public static String formatElapsedBetween(Long from, Long to, Resources resources) {
    final Date starting = new Date(from);
    final Date ending = new Date(to);
    long duration = ending.getTime() - starting.getTime();
    // A seconds remainder over 30 rounds the duration up to the next minute.
    if (TimeUnit.MILLISECONDS.toSeconds(duration) - (TimeUnit.MILLISECONDS.toMinutes(duration) * 60) > 30) {
      duration += TimeUnit.SECONDS.toMillis(30);
    }
    int days = (int) TimeUnit.MILLISECONDS.toDays(duration);
    int hours = (int) (TimeUnit.MILLISECONDS.toHours(duration) - (days * 24));
    int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(duration) - (TimeUnit.MILLISECONDS.toHours(duration) * 60));
    String daysText = MessageFormat.format(String.valueOf(resources.getText(R.string.day)), days);
    String hoursText = MessageFormat.format(String.valueOf(resources.getText(R.string.hour)), hours);
    String minutesText = MessageFormat.format(String.valueOf(resources.getText(R.string.minute)), minutes);
    // When all three resource texts come out empty, a one-minute text is shown instead.
    if (daysText.isEmpty() && hoursText.isEmpty() && minutesText.isEmpty()) {
      minutesText = MessageFormat.format(String.valueOf(resources.getText(R.string.minute)), 1);
    }

    return daysText + hoursText + minutesText;
  }
}
