/*
 * One report entry with start and end times, mapped by Gson from the JSON fields start_time and
 * end_time.
 */
package app.report.input;

import com.google.gson.annotations.SerializedName;

public class ReportEntry {
    @SerializedName("end_time")
    public Long endTime;
    @SerializedName("start_time")
    public Long startTime;

    public Long getEndTime() {
        return endTime;
    }

    public Long getStartTime() {
        return startTime;
    }
}
