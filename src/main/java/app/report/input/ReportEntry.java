package app.report.input;

import m.h.e.v.c;

/**
 * Both times are boxed and may be null; callers that subtract them unbox and throw on null.
 */
public class ReportEntry {
    @c("end_time")
    public Long endTime;
    @c("start_time")
    public Long startTime;

    public Long getEndTime() {
        return endTime;
    }

    public Long getStartTime() {
        return startTime;
    }
}
