/*
 * Fills one child row from a ReportEntry. The start time and end time are shown with the shared
 * time format, and the duration is the end minus the start, formatted by DateUtils with the stored
 * context. Views must be bound by the constructor before bind is called.
 */
package com.ixlevio.reports.input;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quicktrack24.R;

import java.util.Date;

import app.dateformat.DateFormats;
import app.util.DateUtils;
import app.report.input.ReportEntry;

public class InputChildViewHolder {

    @BindView(R.id.start_time)
    public TextView startTime;

    @BindView(R.id.end_time)
    public TextView endTime;

    @BindView(R.id.duration)
    public TextView duration;

    /**
     * Kept only for formatting the elapsed time in bind.
     */
    public Context context;

    public InputChildViewHolder(Context context, View view) {
        this.context = context;
        ButterKnife.bind(this, view);
    }

    public void bind(ReportEntry reportEntry) {
        startTime.setText(DateFormats.INSTANCE.formatTime().format(reportEntry.getStartTime()));
        endTime.setText(DateFormats.INSTANCE.formatTime().format(new Date(reportEntry.getEndTime())));
        // Raw difference of the two values; e.g. start 1800000 and end 5400000 pass 3600000 to the
        // formatter.
        final String durationString = DateUtils.formatElapsedTime(reportEntry.getEndTime() - reportEntry.getStartTime(), context);
        duration.setText(durationString);

    }
}
