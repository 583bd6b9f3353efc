/*
 * A report type constructed from a long timestamp value.
 */
package app.report.time;

public class ReportTimestamp {
    public ReportTimestamp(long timestamp) {
    }
}
