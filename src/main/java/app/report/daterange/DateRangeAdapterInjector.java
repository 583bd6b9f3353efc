/*
 * Static helper that stores the given DateRangeProvider in the adapter's rangeProvider field.
 */
package app.report.daterange;

import dagger.MembersInjector;

public abstract class DateRangeAdapterInjector implements MembersInjector<DateRangeAdapter> {
    public static void injectRangeProvider(DateRangeAdapter target, DateRangeProvider o) {
        target.rangeProvider = o;
    }
}
