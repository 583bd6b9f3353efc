/*
 * Turns a past timestamp into a relative-time string, choosing the coarseness of the wording from
 * how old the time is.
 */
package app.wallet.format;

import android.text.format.DateUtils;

public class RelativeTimeFormatter {

    /**
     * Takes milliseconds since the epoch. The age picks the resolution: under one day uses hours,
     * under one week uses days, under four weeks uses weeks, and anything older uses 52 weeks. For
     * example, a time 10 days old fails the first two checks, passes the four-week check and gets
     * week resolution. A future time gives a negative difference and falls into the hour branch.
     */
    public CharSequence formatRelativeTime(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < DateUtils.DAY_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.HOUR_IN_MILLIS);
        } else if (diff < DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS);
        } else if (diff < 4* DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.WEEK_IN_MILLIS);
        }
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.WEEK_IN_MILLIS * 52);

    }
}
