package app.report.daterange;

import n.b;

public final class DateRangeAdapterInjector implements b<DateRangeAdapter> {
    /**
     * Must be set before formatRange runs, because formatRange reads
     * rangeProvider.currentDateTime.
     */
    public static void injectRangeProvider(DateRangeAdapter target, DateRangeProvider o) {
        target.rangeProvider = o;
    }
}
